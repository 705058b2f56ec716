/*
 * Encrypts and decrypts byte arrays with AES-GCM, using a fresh random 12-byte IV and a 128-bit
 * tag for each encryption. The output packs the IV length, the IV and the ciphertext with its tag
 * into one array, which decrypt splits back apart; one Cipher instance is reinitialized on every
 * call.
 */
package com.obdanor.workspadx.security

import java.security.Key
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesGcmEncryption {

    companion object {
        private const val IV_LENGTH_BYTE = 12
        private const val TAG_LENGTH_BIT = 128
        private const val ALGORITHM = "AES/GCM/NoPadding"
    }

    private val secureRandom = SecureRandom()
    private val cipher = Cipher.getInstance(ALGORITHM)

    fun encrypt(rawEncryptionKey: ByteArray, rawData:ByteArray): ByteArray {
        require(rawEncryptionKey.size in arrayOf(16, 24, 32)) { "Key length must be 16, 24 or 32 bytes" }
        val iv = ByteArray(IV_LENGTH_BYTE)
        secureRandom.nextBytes(iv)
        val keySpec: Key = SecretKeySpec(rawEncryptionKey, "AES")
        val parameterSpec: AlgorithmParameterSpec = GCMParameterSpec(TAG_LENGTH_BIT, iv)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, parameterSpec)

        val cipherText = cipher.doFinal(rawData)
        // The layout is [IV length][IV][ciphertext+tag]; 5 plaintext bytes give 21 from GCM, so
        // the array is 21 + 12 + 1 = 34 bytes.
        val cipherTextWithArrayInfo = ByteArray(cipherText.size + IV_LENGTH_BYTE + 1)
        cipherTextWithArrayInfo[0] = IV_LENGTH_BYTE.toByte()
        var x = 0
        for (element in iv) {
            cipherTextWithArrayInfo[++x] = element
        }
        for (element in cipherText) {
            cipherTextWithArrayInfo[++x] = element
        }
        // Overwrites the local IV and ciphertext buffers with random bytes once they have been
        // copied into the output.
        secureRandom.nextBytes(iv)
        secureRandom.nextBytes(cipherText)
        return cipherTextWithArrayInfo
    }

    fun decrypt(rawEncryptionKey: ByteArray, encryptedData:ByteArray): ByteArray {
        // The first byte gives the IV length, so with 12 the IV is bytes 1..12 and everything from
        // 13 on is ciphertext plus tag; doFinal throws if the tag doesn't verify.
        val iv = encryptedData.sliceArray(1..encryptedData[0].toInt())
        val cipherText = encryptedData.sliceArray(iv.size+1..encryptedData.size-1)

        val keySpec: Key = SecretKeySpec(rawEncryptionKey, "AES")
        val parameterSpec: AlgorithmParameterSpec = GCMParameterSpec(TAG_LENGTH_BIT, iv)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, parameterSpec)

        val result = cipher.doFinal(cipherText)
        secureRandom.nextBytes(iv)
        secureRandom.nextBytes(cipherText)
        return result
    }
}
