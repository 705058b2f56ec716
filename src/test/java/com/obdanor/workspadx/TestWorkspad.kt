package com.obdanor.workspadx

import device.AndroidKeyStoreProvider

/**
 * The real application, on a host that has the device's keystore: the stand-in provider is
 * installed before Workspad.onCreate builds the DI graph (the Encryptor opens the keystore).
 */
class TestWorkspad : Workspad() {

    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        super.onCreate()
    }

    override fun isInUnitTests() = true
}
