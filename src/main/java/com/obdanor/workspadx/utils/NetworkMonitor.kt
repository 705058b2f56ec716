package com.obdanor.workspadx.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Keeps Variables.isNetworkConnected up to date while the callback is registered. The activity
 * starts it in onStart and stops it in onStop.
 */
class NetworkMonitor(private val application: Application) {

    private val connectivityManager: ConnectivityManager
        get() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var isRegistered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Variables.isNetworkConnected = true
        }

        override fun onLost(network: Network) {
            Variables.isNetworkConnected = false
        }
    }

    /**
     * The current state is stored at once; the callback then follows every change. A second call
     * while registered does nothing.
     */
    fun startNetworkCallback() {
        if (isRegistered) return
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        Variables.isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        isRegistered = true
    }

    fun stopNetworkCallback() {
        if (!isRegistered) return
        connectivityManager.unregisterNetworkCallback(networkCallback)
        isRegistered = false
    }
}
