package com.obdanor.workspadx.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.obdanor.workspadx.data.interactor.BottomStatusInteractorInterface
import com.obdanor.workspadx.data.repository.AuthRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import timber.log.Timber

class ConnectivityUtils(val context: Context, val authRepository: AuthRepository) {

    /**
     * Non-null exactly while a receiver is registered; it guards against registering twice.
     */
    private var connectivityReceiver: BroadcastReceiver? = null


    fun isNetworkEnabled(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which counts as disabled.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun isNetworkEnabledObserver(): Single<Boolean> {
        return Single.fromCallable {
            isNetworkEnabled()
        }
    }

    fun isGoogleEnabled(): Single<Boolean> {
        return Single.fromCallable {
            pingGoogle()
        }
    }

    fun isEMWEnabled(): Single<Boolean> {
        // The server URI is fetched on the io scheduler and pinged on the shared main pool, and
        // the result is delivered on the Android main thread. Any error, including a malformed
        // URI, is logged and becomes false.
        return authRepository.getServerUriSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .map {
                pingWebsite(it)
            }.doOnError {
                Timber.e(it, "isEMWEnabled: ")
            }.onErrorReturn {
                false
            }.observeOn(AndroidSchedulers.mainThread())
    }

    fun isWebsiteEnabled(url: String): Single<Boolean> {
        return Single.fromCallable {
            pingWebsite(url)
        }
    }

    private fun pingGoogle(): Boolean {
        return try {
            val socket = Socket()
            // Port 53 is DNS; connect waits at most TIMEOUT (5000 ms).
            socket.connect(InetSocketAddress("8.8.8.8", 53), TIMEOUT)
            socket.close()
            true
        } catch (e: IOException) {
            Timber.e(e, "Can't open socket connection with Google")
            false
        }
    }

    fun registerConnectivityReceiver(bottomStatusInteractor: BottomStatusInteractorInterface) {
        // A second call while a receiver is registered does nothing.
        if (connectivityReceiver != null) {
            return
        }

        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each broadcast starts a new check; a false result or an error leaves the
                // receiver registered for the next change.
                isEMWEnabled()
                    .doOnSuccess { isEMWAvailable ->
                        if (isEMWAvailable) {
                            bottomStatusInteractor.onNetworkOperationFinished(true)
                            // Here `this` is the receiver itself, unregistered through the outer
                            // context.
                            this@ConnectivityUtils.context.unregisterReceiver(this)
                            // Clearing the field lets a later registerConnectivityReceiver call
                            // register again.
                            connectivityReceiver = null
                        }
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(connectivityReceiver, intentFilter)
    }

    companion object {
        fun pingWebsite(link: String): Boolean {
            // A malformed link throws from toUrl before the try block, so the exception reaches
            // the caller instead of returning false.
            val connection = link.toUrl().openConnection() as HttpURLConnection
            return try {
                connection.connectTimeout = TIMEOUT
                connection.readTimeout = TIMEOUT
                connection.connect()
                // Any code below 500 counts as reachable, including 4xx. Both the connect and read
                // timeouts are set here.
                connection.responseCode < SERVER_RESPONSE_CODES
            } catch (e: Exception) {
                Timber.e(e, "Can't connect to the $link")
                false
            } finally {
                // Runs after both success and failure, so the connection is always released.
                connection.disconnect()
            }
        }
    }

}
