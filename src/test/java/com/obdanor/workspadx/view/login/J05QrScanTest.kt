/*
 * Taps the login screen's QR button and checks that it starts the scanner activity for a result.
 * It then hands back the gateway's URI as that result, and the server field must end up holding
 * exactly that URI.
 */
package com.obdanor.workspadx.view.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.EditText
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.QrScannerCameraActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J05: the QR button opens the scanner; the text it scanned fills the server field. */
class J05QrScanTest : AppHost() {

    @Test
    fun scannedTextFillsTheServerField() {
        // The device is given a camera and the camera permission before launch. The button is
        // expected to start the scanner in this state.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        launch()
        val login = waitForScreen<LoginFragment>().requireView()
        login.findViewById<android.view.View>(R.id.qrCodeButton).performClick()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrScannerCameraActivity::class.java.name, scanner.intent.component?.className)
        // The URI is returned under the QR_CODE_RESULT extra, as if it had been scanned, and the
        // login screen reads it from there.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("QR_CODE_RESULT", gateway.uri()))
        waitFor("scanned server") { login.findViewById<EditText>(R.id.loginServerUriEdit).text.toString() == gateway.uri() }
    }
}
