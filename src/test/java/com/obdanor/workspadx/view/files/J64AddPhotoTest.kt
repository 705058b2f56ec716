package com.obdanor.workspadx.view.files

import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Test

/** J64: the camera button asks the camera for a photo into the app's FileProvider; the photo taken shows in the server folder. */
class J64AddPhotoTest : FilesHost() {

    @Test
    fun photoFromTheCamera() {
        openFiles()
        openServerFolder("Team share", "readme.txt")
        val camera = takePhoto(serverFiles())
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        assertEquals("com.obdanor.workspadx.fileprovider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        val name = waitFor("the photo in the list") { names(serverFiles()).firstOrNull { it.endsWith(".jpg") } }
        assertEquals(4L, app.filesDir.walk().first { it.name == name }.length())
    }
}
