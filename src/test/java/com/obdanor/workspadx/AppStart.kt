package com.obdanor.workspadx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import com.obdanor.workspadx.view.login.LoginFragment
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start (not a test; surefire runs it only when asked with -Dtest=AppStart): the gateway
 * stand-in, the real app launched in Robolectric with the gateway's URI in the login screen's server
 * field, a PNG of the screen in target/start-screen.png and the screen's texts printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppHost() {

    @Test
    fun start() {
        println("gateway: ${gateway.uri()}")
        launch()
        waitForScreen<LoginFragment>().requireView().findViewById<EditText>(R.id.loginServerUriEdit).setText(gateway.uri())
        waitFor("layout") { activity.window.decorView.takeIf { it.width > 0 } }
        val root = activity.window.decorView
        val png = File("target/start-screen.png").apply { parentFile.mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath}")
        visibleTexts().forEach { println("  $it") }
    }
}
