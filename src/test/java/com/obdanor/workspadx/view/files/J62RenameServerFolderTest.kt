package com.obdanor.workspadx.view.files

import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** J62: a downloaded server folder (the code renames only folders on the device) renamed through the rename dialog is renamed on the gateway. */
class J62RenameServerFolderTest : FilesHost() {

    @Test
    fun renameFolder() {
        openFiles()
        openServerFolder("Team share", "Templates")
        row(serverFiles(), "Templates").performLongClick()
        menu(serverFiles(), R.id.download)
        waitFor("Templates downloaded") { deviceFile("letter.txt") != null && nameColored("Templates", UIUtils.getTextPrimaryColor(activity)) }
        row(serverFiles(), "Templates").performLongClick()
        menu(serverFiles(), R.id.rename)
        waitFor("the rename dialog") { dialog().takeIf { it.isShowing } }
        typeName("Forms")
        waitFor("the renamed folder on the gateway") { gateway.files("Team share", "").takeIf { "Forms\\" in it && "Templates\\" !in it } }
        assertEquals(listOf("letter.txt"), gateway.files("Team share", "Forms"))
        waitFor("the renamed folder in the list") { names(serverFiles()).takeIf { "Forms" in it } }
    }
}
