/*
 * Implements Encryptor over an RSA key pair that KeyStoreWrapper keeps under Encryptor.ALIAS.
 * Construction makes sure the pair exists. encrypt looks the pair up and uses its public half,
 * decrypt uses its private half, and both pass the work to CipherWrapper. Text encrypted here can
 * be read back only while the same pair is still stored.
 */
package com.obdanor.workspadx.security

import android.content.Context
import java.security.InvalidKeyException
import java.security.KeyStoreException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class CryptoWrapper(context: Context) : Encryptor {

    private val keyStoreWrapper: KeyStoreWrapper = KeyStoreWrapper(context)
    private val cipherWrapper: CipherWrapper = CipherWrapper()

    /**
     * This check runs only once per instance, so this instance does not undo removeKey unless
     * createKey is called.
     */
    init {
        if (!keyStoreWrapper.hasAsymmetricKeyPairInAndroidKeyStore(Encryptor.ALIAS))
            keyStoreWrapper.createAndroidKeyStoreAsymmetricKey(Encryptor.ALIAS)
    }

    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    override fun encrypt(data: String): String {
        val androidKeyStoreAsymmetricKeyPair = keyStoreWrapper
                .getAndroidKeyStoreAsymmetricKeyPair(Encryptor.ALIAS)
        return cipherWrapper.encrypt(data, androidKeyStoreAsymmetricKeyPair?.public)
    }

    override fun decrypt(data: String): String {
        val androidKeyStoreAsymmetricKeyPair = keyStoreWrapper
                .getAndroidKeyStoreAsymmetricKeyPair(Encryptor.ALIAS)
        return cipherWrapper.decrypt(data, androidKeyStoreAsymmetricKeyPair?.private)
    }

    override fun createKey() {
        keyStoreWrapper.createAndroidKeyStoreAsymmetricKey(Encryptor.ALIAS)
    }

    @Throws(KeyStoreException::class)
    override fun removeKey() {
        keyStoreWrapper.removeAndroidKeyStoreKey(Encryptor.ALIAS)
    }

}
