package com.obdanor.workspadx

import com.obdanor.workspadx.data.db.WorkspadXDatabase
import device.AndroidKeyStoreProvider
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.robolectric.Shadows.shadowOf
import java.security.KeyStore
import java.security.Security

/**
 * The real application, on a host that has the device's keystores: the stand-in provider is
 * installed before Workspad.onCreate builds the DI graph (the Encryptor opens the keystore), and
 * the default keystore type is the device's (BKS, from Bouncy Castle); the host's own trust store keeps its type.
 */
class TestWorkspad : Workspad() {

    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) Security.addProvider(BouncyCastleProvider())
        if (System.getProperty("javax.net.ssl.trustStoreType") == null) System.setProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType())
        Security.setProperty("keystore.type", "BKS")
        // A fresh install in a new process: the package's install time is now, and the database
        // singleton of the test before is gone.
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).firstInstallTime = System.currentTimeMillis()
        WorkspadXDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }

    override fun isInUnitTests() = true
}
