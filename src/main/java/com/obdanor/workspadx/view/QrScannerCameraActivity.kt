package com.obdanor.workspadx.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.obdanor.workspadx.databinding.ActivityQrScannerCameraBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Shows the back camera and reads every frame for a QR code. The first text found is returned
 * to the caller as the "QR_CODE_RESULT" extra with RESULT_OK. Back, or a camera that can't be
 * started, returns RESULT_CANCELED. The caller asks for the CAMERA permission before starting it.
 */
class QrScannerCameraActivity : AppCompatActivity() {

    private var binding: ActivityQrScannerCameraBinding? = null

    private var cameraController: LifecycleCameraController? = null

    private lateinit var analysisExecutor: ExecutorService

    /**
     * Frames keep coming after the first hit; only the first result is returned.
     */
    private val isScanned = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScannerCameraBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        analysisExecutor = Executors.newSingleThreadExecutor()
        setResult(RESULT_CANCELED)
        startCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraController?.unbind()
        analysisExecutor.shutdown()
        binding = null
    }

    private fun startCamera() {
        try {
            cameraController = LifecycleCameraController(this).apply {
                setEnabledUseCases(CameraController.IMAGE_ANALYSIS)
                setImageAnalysisAnalyzer(analysisExecutor) { image -> analyze(image) }
                bindToLifecycle(this@QrScannerCameraActivity)
            }
            binding?.viewFinder?.controller = cameraController
        } catch (e: Exception) {
            // No camera service on this device (or no CameraX implementation in the build).
            Timber.e(e, "startCamera: ")
            finish()
        }
    }

    private fun analyze(image: ImageProxy) {
        // The first plane of the YUV_420_888 frame is the luminance, which is all a QR code needs.
        val text = image.use {
            val plane = it.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            decodeQrCode(bytes, plane.rowStride, it.width, it.height)
        }
        if (text != null && isScanned.compareAndSet(false, true)) {
            runOnUiThread {
                setResult(RESULT_OK, Intent().putExtra(QR_CODE_RESULT, text))
                finish()
            }
        }
    }

    companion object {
        const val QR_CODE_RESULT = "QR_CODE_RESULT"

        /**
         * Decodes a QR code from a grey image, one byte per pixel, rows rowStride bytes apart.
         * Returns the code's text, or null when no QR code is found.
         */
        fun decodeQrCode(luminance: ByteArray, rowStride: Int, width: Int, height: Int): String? {
            val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)
            val reader = MultiFormatReader().apply {
                setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
            }
            return try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: NotFoundException) {
                null
            }
        }
    }
}
