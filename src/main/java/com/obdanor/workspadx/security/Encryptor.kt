/*
 * Defines string encryption bound to one stored key, along with calls to create and remove that
 * key; ALIAS names the key entry and ANDROID_KEY_STORE names the Android keystore provider.
 */
package com.obdanor.workspadx.security

import java.security.InvalidKeyException
import java.security.KeyStoreException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

interface Encryptor {

    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun encrypt(data: String): String

    fun decrypt(data: String): String

    fun createKey()

    @Throws(KeyStoreException::class)
    fun removeKey()

    companion object {
        const val ALIAS = "WPX"
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
