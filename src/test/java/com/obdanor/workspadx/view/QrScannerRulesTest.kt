package com.obdanor.workspadx.view

import android.app.Activity
import android.app.Application
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The QR scanner behind J05: its decoding step reads a server address from a camera frame; with no camera it gives up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrScannerRulesTest {

    @Test
    fun frameWithQrCodeGivesItsText() {
        val url = "https://127.0.0.1:8443/"
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240)
        // A camera luminance plane: one byte per pixel, rows padded past the width.
        val rowStride = matrix.width + 32
        val frame = ByteArray(rowStride * matrix.height) { 0xFF.toByte() }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix[x, y]) frame[y * rowStride + x] = 0
        }
        assertEquals(url, QrScannerCameraActivity.decodeQrCode(frame, rowStride, matrix.width, matrix.height))
        assertNull(QrScannerCameraActivity.decodeQrCode(ByteArray(100 * 100), 100, 100, 100))
    }

    @Test
    fun noCameraReturnsCanceled() {
        val controller = Robolectric.buildActivity(QrScannerCameraActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        controller.setup()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
    }
}
