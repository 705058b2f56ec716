package com.obdanor.workspadx.security

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import device.AndroidKeyStoreProvider
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J88: local secrets are encrypted with the RSA pair kept in the (stand-in) Android keystore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class J88EncryptLocalSecretsTest {

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun installKeystore() = AndroidKeyStoreProvider.install()

    @Test
    fun encryptedSecretReadsBackOnlyWithItsPair() {
        val encryptor: Encryptor = CryptoWrapper(context)
        val stored = encryptor.encrypt("local-pass")
        assertNotEquals("local-pass", stored)
        assertEquals("local-pass", encryptor.decrypt(stored))
        // A second wrapper finds the same pair under the alias (another start of the app).
        assertEquals("local-pass", CryptoWrapper(context).decrypt(stored))
        assertEquals("", encryptor.decrypt(encryptor.encrypt("")))

        val keyStore = KeyStore.getInstance(Encryptor.ANDROID_KEY_STORE).apply { load(null) }
        assertTrue(keyStore.containsAlias(Encryptor.ALIAS))
        encryptor.removeKey()
        assertFalse(keyStore.containsAlias(Encryptor.ALIAS))
        assertNull(KeyStoreWrapper(context).getAndroidKeyStoreAsymmetricKeyPair(Encryptor.ALIAS))

        // A new pair can't read what the old one wrote.
        encryptor.createKey()
        assertTrue(runCatching { encryptor.decrypt(stored) }.let { it.isFailure || it.getOrNull() != "local-pass" })
    }
}
