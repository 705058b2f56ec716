/*
 * Hosts an Authenticator in a bound Service: onCreate builds it, and onBind, which the system
 * calls only after onCreate, returns its binder.
 */
package com.obdanor.workspadx.security

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {

    private lateinit var authenticator: Authenticator

    override fun onCreate() {
        super.onCreate()
        authenticator = Authenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder = authenticator.iBinder
}
