/*
 * Plugs into the Android account framework as the authenticator behind AuthenticatorService, which
 * hands its binder to the system. Every override that returns a Bundle gives back the shared
 * Bundle.EMPTY, so no account, credential or token data reaches callers through it.
 */
package com.obdanor.workspadx.security

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

/**
 * The Context is passed only to the superclass, which requires one; nothing here keeps it.
 */
class Authenticator(context: Context) : AbstractAccountAuthenticator(context) {

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
            Bundle.EMPTY

    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<String>?, options: Bundle?): Bundle =
            Bundle.EMPTY

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle =
            Bundle.EMPTY

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle =
            Bundle.EMPTY

    override fun getAuthTokenLabel(authTokenType: String?): String = ""

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle =
            Bundle.EMPTY

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<String>?): Bundle =
            Bundle.EMPTY
}
