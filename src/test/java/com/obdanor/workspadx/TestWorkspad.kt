package com.obdanor.workspadx

import device.AndroidKeyStoreProvider
import org.bouncycastle.jce.provider.BouncyCastleProvider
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
        super.onCreate()
    }

    override fun isInUnitTests() = true
}
