package com.obdanor.workspadx.view.activity

import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.view.navigation.NavigationFragment
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J01: the app starts (DI graph, file logger, session flags) into the main screen with its drawer. */
class J01AppStartTest : AppHost() {

    @Test
    fun appStartsIntoTheMainScreen() {
        launch()
        assertTrue(File(app.externalCacheDir, "log.txt").exists())
        assertTrue(app.isNewSession() && Workspad.isMainActivityVisible)
        assertTrue(activity.supportFragmentManager.fragments.any { it is NavigationFragment })
        controller.pause().stop()
        assertFalse(app.isNewSession() || Workspad.isMainActivityVisible)
        controller.start().resume()
    }
}
