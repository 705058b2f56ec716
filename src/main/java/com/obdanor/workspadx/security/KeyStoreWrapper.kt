package com.obdanor.workspadx.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.util.Calendar
import javax.security.auth.x500.X500Principal

/**
 * Keeps the RSA key pairs of the app in the Android keystore, by alias. The private key never
 * leaves the keystore; the public key is read from the self-signed certificate stored with it.
 */
class KeyStoreWrapper(private val context: Context) {

    private val keyStore: KeyStore = KeyStore.getInstance(Encryptor.ANDROID_KEY_STORE).apply { load(null) }

    fun hasAsymmetricKeyPairInAndroidKeyStore(alias: String): Boolean = keyStore.containsAlias(alias)

    /**
     * Creates a new RSA pair for PKCS#1 encryption under alias, replacing any pair stored there.
     */
    fun createAndroidKeyStoreAsymmetricKey(alias: String): KeyPair {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, Encryptor.ANDROID_KEY_STORE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            generator.initialize(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            )
        } else {
            // Before M the keystore takes the older spec, which needs the certificate fields.
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance().apply { add(Calendar.YEAR, 20) }
            @Suppress("DEPRECATION")
            generator.initialize(
                KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(X500Principal("CN=$alias"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(startDate.time)
                    .setEndDate(endDate.time)
                    .build()
            )
        }
        return generator.generateKeyPair()
    }

    /**
     * Null when no pair is stored under alias.
     */
    fun getAndroidKeyStoreAsymmetricKeyPair(alias: String): KeyPair? {
        val privateKey = keyStore.getKey(alias, null) as PrivateKey?
        val publicKey = keyStore.getCertificate(alias)?.publicKey
        return if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
    }

    @Throws(KeyStoreException::class)
    fun removeAndroidKeyStoreKey(alias: String) = keyStore.deleteEntry(alias)
}
