/*
 * Encrypts a string with RSA under a key the caller supplies and returns the result as Base64
 * text. Decryption runs the same path backwards: Base64 decode, RSA, then UTF-8 decode.
 */
package com.obdanor.workspadx.security

import android.util.Base64
import java.security.InvalidKeyException
import java.security.Key
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

class CipherWrapper {
    companion object {
        private const val TRANSFORMATION_ASYMMETRIC = "RSA/ECB/PKCS1Padding"

        private val TAG = CipherWrapper::class.java.simpleName
    }

    /**
     * One Cipher is reused, and each call re-initialises it with its own mode and key, so calls on
     * one instance must not overlap.
     */
    private val cipher: Cipher = Cipher.getInstance(TRANSFORMATION_ASYMMETRIC)

    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun encrypt(data: String, key: Key?): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }

    fun decrypt(data: String, key: Key?): String {
        cipher.init(Cipher.DECRYPT_MODE, key)
        val encryptedData = Base64.decode(data, Base64.DEFAULT)
        val decodedData = cipher.doFinal(encryptedData)

        return String(decodedData, Charsets.UTF_8)
    }
}
