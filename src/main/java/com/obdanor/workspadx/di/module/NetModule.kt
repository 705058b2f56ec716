/*
 * Builds the app's HTTP stack: an OkHttpClient that the API interface and other network helpers
 * are injected with. The client is limited to TLS 1.2 or 1.3 with selected cipher suites and uses
 * its own X509TrustManager. That manager first accepts chains anchored in the Android CA store or
 * in WebCertsProvider, then falls back to the platform default manager. On failure it informs the
 * Application through optional callback interfaces. A custom hostname verifier applies the same
 * WebCertsProvider trust when the normal host-name check fails.
 */
package com.obdanor.workspadx.di.module

import android.app.Application
import android.content.Context
import com.obdanor.workspadx.data.CertPathValidatorExceptionCallback
import com.obdanor.workspadx.data.CertificateExpiredExceptionCallback
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.api.ApiModule
import com.obdanor.workspadx.data.exception.UntrustedCertificateException
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.ServerFilesRepository
import com.obdanor.workspadx.security.WebCertsProvider
import com.obdanor.workspadx.utils.ConnectivityUtils
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.EmwDownloaderImpl
import com.obdanor.workspadx.utils.FileUtils
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.X509Certificate
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Dependency injection module for API calls.
 */
@Module
class NetModule {

    @Provides
    @Singleton
    internal fun provideApiInterface(httpClient: OkHttpClient): ApiInterface {
        // The API interface is built on the injected OkHttpClient, so its calls get the TLS, trust
        // and timeout setup defined below.
        return ApiModule(httpClient).getApiInterface()
    }

    @Provides
    @Singleton
    fun provideHttpClient(application: Application, webCertsProvider: WebCertsProvider): OkHttpClient {
        // The interceptor is added with level NONE, so it logs nothing. Raising the level here is
        // enough to log traffic.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE

        // This spec allows only TLS 1.2 and 1.3 and four AES-GCM suites with DHE or ECDHE key
        // exchange.
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                .cipherSuites(
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384
                )
                .build()

        // The strict spec is listed first and MODERN_TLS and COMPATIBLE_TLS follow it, so servers
        // that reject the strict suites can still negotiate with a broader spec.
        val builder = OkHttpClient.Builder()
                .connectionSpecs(arrayListOf(spec, ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .addInterceptor(logging)

        createTrustedSslContext(builder, application, webCertsProvider)

        createCustomHostnameVerifier(builder, webCertsProvider)

        // A connect or read that stalls for 60 seconds, or a write for 30, fails the call with a
        // timeout.
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)

        return builder.build()
    }

    /**
     * Sets a HostnameVerifier which accepts matching host names or peer certificates trusted by [WebCertsProvider].
     */
    private fun createCustomHostnameVerifier(builder: OkHttpClient.Builder, webCertsProvider: WebCertsProvider): OkHttpClient.Builder =
        builder.hostnameVerifier { hostname, session ->
            try {
                // If the standard verifier rejects the host name, the session is still accepted
                // when its first peer certificate passes WebCertsProvider.checkTrusted. Any
                // exception, such as a session without peer certificates, yields false.
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) ||
                    (session.peerCertificates.firstOrNull()?.let { webCertsProvider.checkTrusted(it) } ?: false)
            } catch (e: Exception) {
                false
            }
        }

    /**
     * Sets an SSL socket factory whose TrustManager accepts device CA certificates, certificates trusted by
     * [WebCertsProvider] or those accepted by the system default TrustManager.
     */
    private fun createTrustedSslContext(builder: OkHttpClient.Builder, application: Application, webCertsProvider: WebCertsProvider): OkHttpClient.Builder {
        val sslContext = SSLContext.getInstance("TLS")

        val trustManagerFactory = TrustManagerFactory.getInstance("X509")
        //not pass a KeyStore - use Android system default trusted CA certificates
        trustManagerFactory.init(null as KeyStore?)

        val trustManagers: Array<out TrustManager> = trustManagerFactory.trustManagers
        var trustManager: X509TrustManager? = null

        // The first factory manager is kept as the fallback. It stays null when the factory
        // returns none.
        if (trustManagers.isNotEmpty()) {
            trustManager = trustManagers[0] as X509TrustManager
        }

        val defaultTrustManager: X509TrustManager? = trustManager

        trustManager = object : X509TrustManager {

            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                // Each certificate is tried as the trust anchor. For the chain [leaf,
                // intermediate, root], index 0 accepts a trusted leaf with no signature checks.
                // Index 2 accepts a trusted root once the leaf and intermediate are valid and each
                // is signed by its successor.
                chain.forEachIndexed { index, certificate ->

                    if (checkAndroidDeviceCertificates(certificate) && isChainSignedUpTo(chain, index)) {
                        Timber.d("checkServerTrusted: checkAndroidDeviceCertificates true = $certificate")

                        return
                    }

                    if (webCertsProvider.checkTrusted(certificate) && isChainSignedUpTo(chain, index)) {
                        Timber.d("checkServerTrusted: webCertsProvider.checkTrusted true = $certificate")

                        return
                    }
                }

                // This runs only when no certificate in the chain matched the device store or
                // WebCertsProvider. The default manager's success ends the check.
                if (defaultTrustManager != null) {
                    try {
                        defaultTrustManager.checkServerTrusted(chain, authType)

                        return
                    } catch (e: CertificateException) {
                        Timber.e(e, "checkServerTrusted: ")

                        // An expired certificate reaches this point as a CertificateException
                        // wrapping CertPathValidatorException wrapping
                        // CertificateExpiredException. The Application is notified only if it
                        // implements the callback.
                        if (e.cause is CertPathValidatorException && e.cause?.cause is CertificateExpiredException) {
                            val certificateExpiredExceptionCallback =
                                if (application is CertificateExpiredExceptionCallback) application else null
                            certificateExpiredExceptionCallback?.onCertificateExpiredException()
                        }

                        // This matches the exact message text of the default manager's "no trust
                        // anchor" failure. Both this callback and the expiry callback can fire for
                        // the same exception.
                        if (e.cause is CertPathValidatorException
                            && e.message == "Trust anchor for certification path not found."
                        ) {
                            Timber.e("checkServerTrusted: CertPathValidatorExceptionCallback cause = " + e.cause?.cause)

                            val certPathValidatorExceptionCallback =
                                if (application is CertPathValidatorExceptionCallback) application else null
                            certPathValidatorExceptionCallback?.onCertPathValidatorException(
                                UntrustedCertificateException(chain[0])
                            )
                        }
                    }
                }
                // This is reached whenever nothing accepted the chain, including when there is no
                // default manager. The exception carries the leaf certificate.
                throw UntrustedCertificateException(chain[0])
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()

        }
        val secureRandom = SecureRandom()

        // Only the custom manager is installed, so it decides trust for every connection made by
        // this client.
        sslContext.init(null, arrayOf(trustManager), secureRandom)

        val socketFactory = sslContext.socketFactory

        // OkHttp needs the trust manager alongside the socket factory to clean certificate chains,
        // so both must come from the same setup.
        builder.sslSocketFactory(socketFactory, trustManager)

        return builder
    }

    /**
     * Checks that every certificate of the chain below [index] is valid and signed by the next one,
     * and that every intermediate issuer is a CA certificate.
     */
    private fun isChainSignedUpTo(chain: Array<X509Certificate>, index: Int): Boolean =
        try {
            // For index 0 the loop does not run and the result is true. Otherwise chain[i] must be
            // currently valid and verify against chain[i + 1]'s public key.
            for (i in 0 until index) {
                chain[i].checkValidity()
                // basicConstraints returns -1 for a non-CA certificate. This rejects issuers that
                // sit between the leaf and chain[index].
                if (i + 1 < index && chain[i + 1].basicConstraints < 0) {
                    throw CertificateException("Issuer is not a CA certificate")
                }
                chain[i].verify(chain[i + 1].publicKey)
            }
            true
        } catch (e: Exception) {
            Timber.e(e, "isChainSignedUpTo: ")
            // Any failure, including an expired certificate, a bad signature or an index past the
            // chain, makes this chain position unacceptable rather than throwing.
            false
        }

    /**
     * Checks whether the certificate is present in the Android CA store.
     */
    private fun checkAndroidDeviceCertificates(serverCert: X509Certificate): Boolean {
        try {
            // The AndroidCAStore keystore lists the device's system and user-installed CA
            // certificates. It must be loaded before its aliases can be read.
            val ks = KeyStore.getInstance("AndroidCAStore")
            if (null != ks) {
                ks.load(null, null)
                val aliases = ks.aliases()
                while (aliases.hasMoreElements()) {
                    val cert = ks.getCertificate(aliases.nextElement())
                    // A match requires certificate equality, which compares encoded forms, so only
                    // a certificate that is itself in the store returns true.
                    if (cert == serverCert) {
                        return true
                    }
                    try {
                        serverCert.verify(cert.publicKey)
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: KeyStoreException) {
            Timber.e(e, "checkAndroidDeviceCertificates: ")
        } catch (e: CertificateException) {
            Timber.e(e, "checkAndroidDeviceCertificates: ")
        } catch (e: IOException) {
            Timber.e(e, "checkAndroidDeviceCertificates: ")
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e, "checkAndroidDeviceCertificates: ")
        }
        // The result is false when no alias matched or one of the listed keystore or certificate
        // exceptions occurred.
        return false
    }

    @Provides
    @Singleton
    fun provideConnectivityUtils(context: Context, authRepository: AuthRepository): ConnectivityUtils {
        // ConnectivityUtils is created once per component with the app Context and AuthRepository.
        return ConnectivityUtils(context, authRepository)
    }

    @Provides
    @Singleton
    fun provideEmwDownloader(
        fileUtils: FileUtils,
        authRepository: AuthRepository,
        attachmentsRepository: AttachmentsRepository,
        serverFilesRepository: ServerFilesRepository
    ): EmwDownloader {
        // The downloader interface is bound to EmwDownloaderImpl, so injection sites receive one
        // shared instance built from these repositories.
        return EmwDownloaderImpl(fileUtils, authRepository, attachmentsRepository, serverFilesRepository)
    }
}
