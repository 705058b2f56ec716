package com.obdanor.workspadx.view.activity

import android.os.Looper
import com.obdanor.workspadx.R
import com.obdanor.workspadx.TestWorkspad
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.navigation.NavigationFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J01/J02: the app starts (Workspad, DI graph, MainScreenActivity with its drawer) and, with no
 * stored account, the session check puts the server login screen at the root.
 * MainScreenActivity loads the viewer's native libraries; an instrumented package makes
 * System.loadLibrary a no-op under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWorkspad::class, instrumentedPackages = ["com.obdanor.workspadx.view.activity"])
class J02StartShowsLoginTest {

    @Test
    fun freshStartShowsServerLogin() {
        val controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val activity = controller.get()
        // The credential check runs on the io scheduler and navigates through the main looper.
        var screen = activity.supportFragmentManager.findFragmentById(R.id.container)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            screen = activity.supportFragmentManager.findFragmentById(R.id.container)
            if (screen is LoginFragment) break
            Thread.sleep(50)
        }
        assertTrue("root screen is $screen", screen is LoginFragment)
        // The drawer's navigation fragment is placed by layout_drawer.
        assertTrue(activity.supportFragmentManager.fragments.any { it is NavigationFragment })
    }
}
