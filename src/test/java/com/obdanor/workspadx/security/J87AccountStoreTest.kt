/*
 * Checks what logging in leaves behind. There must be exactly one account of the app's account
 * type, and its name, password and server URI user data must match the login. The authenticator
 * service must also return a binder for the authenticator intent.
 */
package com.obdanor.workspadx.security

import android.accounts.AccountManager
import android.content.Intent
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

/** J87: the login keeps the credentials as an account of the app's own authenticator in the AccountManager. */
class J87AccountStoreTest : AppHost() {

    @Test
    fun loginKeepsTheAccount() {
        loginAs("alice")
        val accounts = AccountManager.get(app)
        // single() fails on zero or on several accounts of this type.
        val account = accounts.getAccountsByType(app.getString(R.string.accountType)).single()
        assertEquals("alice", account.name)
        assertEquals("alice-pw", accounts.getPassword(account))
        assertEquals(gateway.uri(), accounts.getUserData(account, "CREDENTIALS_SERVER_URI"))
        assertNotNull(Robolectric.buildService(AuthenticatorService::class.java).create().get().onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
    }
}
