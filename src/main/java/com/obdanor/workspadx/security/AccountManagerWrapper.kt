/*
 * Wraps the platform AccountManager to keep named accounts of one account type, each with a
 * password and string user data. The constructor parses the authenticator XML and, when it meets
 * an account-authenticator tag, reads the type from resources into a companion field shared by all
 * instances. Every lookup goes through getAccount; setters and getters by name do nothing or
 * return null when no account matches, while getAccountOrCreate and the map-based setData add the
 * account first.
 */
package com.obdanor.workspadx.security

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import com.obdanor.workspadx.R
import io.reactivex.rxjava3.core.Completable
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber

class AccountManagerWrapper(context: Context) {

    private val accountManager: AccountManager = AccountManager.get(context)

    /**
     * Each new instance rewrites the shared accountType; if the tag is never found it keeps its
     * earlier value, and a parse or read error resets it to the empty string.
     */
    init {
        try {
            val xml = context.resources.getXml(R.xml.authenticator)
            var eventType = xml.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xml.name == "account-authenticator") {
                        accountType = context.resources.getString(R.string.accountType)
                    }
                }
                eventType = xml.next()
            }
        } catch (e: XmlPullParserException) {
            Timber.e("Init: $e")
            accountType = ""
        } catch (e: IOException) {
            Timber.e("Init: $e")
            accountType = ""
        }
    }

    fun getAccountOrCreate(name: String): Account {
        var account: Account? = getAccount(name)
        if (account == null) {
            account = Account(name, accountType)
            // The account is added with no password and no user data, and a false result from the
            // platform is turned into an exception.
            if (!accountManager.addAccountExplicitly(account, null, null))
                throw Exception("Adding account to Account Manager exception")
        }
        return account
    }

    @Suppress("unused")
    fun createAccount(name: String) {
        val account = Account(name, accountType)
        accountManager.addAccountExplicitly(account, null, null)
    }

    @Suppress("unused")
    fun hasAccount(name: String): Boolean {
        return getAccount(name) != null
    }

    private fun getAccount(name: String): Account? {
        val list: Array<Account> = accountManager.getAccountsByType(accountType)
        for (account in list) {
            // Matching ignores case, so "User" and "user" resolve to the same account, and the
            // first match in the platform's list wins.
            if (account.name.equals(name, true))
                return account
        }

        return null
    }

    fun setPassword(name: String, password: String) {
        val account: Account? = getAccount(name)
        account?.let { accountManager.setPassword(it, password) }
    }

    @Suppress("unused")
    fun getPassword(name: String): String? {
        val account: Account? = getAccount(name)
        return account?.let { accountManager.getPassword(it) }
    }

    fun setData(name: String, key: String, value: String) {
        val account: Account? = getAccount(name)
        account?.let { accountManager.setUserData(it, key, value) }
    }

    @Suppress("unused")
    fun getData(name: String, key: String): String? {
        val account: Account? = getAccount(name)
        return account?.let { accountManager.getUserData(it, key) }
    }

    fun removeAccount(name: String) {
        val account = getAccount(name)
        if(account != null) {
            if (Build.VERSION.SDK_INT < 22) {
                // we can't use removeAccountExplicitly because it is introduced in SDKv22
                val future = accountManager.removeAccount(account, null, null)
                // Waits up to 3 seconds on the future; the returned bundle is discarded, so only
                // an exception from getResult signals a failure.
                @Suppress("UNUSED_VARIABLE")
                val bundle = future.getResult(3, TimeUnit.SECONDS)
            } else {
                accountManager.removeAccountExplicitly(account)
            }
        }
    }

    @Suppress("unused")
    fun removeAllAccounts() {
        val list: Array<Account> = accountManager.getAccountsByType(accountType)
        for (account in list) {
            // Removal goes back through the name, so each account is looked up again, ignoring
            // case, before it is removed.
            removeAccount(account.name)
        }
    }

    @Suppress("unused")
    fun removeAllAccountsAsync(): Completable {
        // fromCallable defers the work until subscription and reports any thrown exception, such
        // as a removal timeout, as an error.
        return Completable.fromCallable {
            val list: Array<Account> = accountManager.getAccountsByType(accountType)
            for (account in list) {
                removeAccount(account.name)
            }
        }
    }

    fun setData(name: String, dataMap: Map<String, String>) { //set multiple data elements to Account Manager at once
        // Unlike the single-key setData, this creates the account when it is missing.
        val account = getAccountOrCreate(name)
        for((key, value) in dataMap) {
            accountManager.setUserData(account, key, value)    //cannot delete any data element from Account Manager
        }
    }

    fun getData(name:String, keyList: List<String>): Map<String, String>? { //get multiple data elements from Account Manager at once
        var dataMap: MutableMap<String, String>? = null
        val account: Account? = getAccount(name)
        // Returns null when the account is absent or any requested key has no value, so keys [a,
        // b] with b unset give null, not a partial map; otherwise the LinkedHashMap keeps keyList
        // order.
        if (account != null) {
            dataMap = LinkedHashMap()
            for(key in keyList) {
                val value = accountManager.getUserData(account, key)
                if (value != null) {
                    dataMap!![key] = value
                } else {
                    dataMap = null
                    break
                }
            }
        }
        return dataMap
    }

    companion object {
        private var accountType: String = ""
    }
}
