package com.obdanor.workspadx.view.files

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.navigation.NavigationFragment
import com.privenex.viewer.ViewerManager
import com.privenex.viewer.api.PolarisViewer
import com.privenex.viewer.api.PolarisViewerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The files area's part of the job tests: the files button in the drawer, the folder tree and the file lists. */
abstract class FilesHost : AppHost() {

    /** FileProvider keeps the roots it read in a static cache, which would still point at an earlier test's data dir. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val drawer: NavigationFragment
        get() = activity.supportFragmentManager.fragments.firstNotNullOf { it as? NavigationFragment }

    /** The folder tree in the drawer. */
    val tree: FilesNavigationFragment
        get() = drawer.childFragmentManager.fragments.firstNotNullOf { it as? FilesNavigationFragment }

    /** Logs in and presses the files button of the drawer; returns once the tree shows the server sources. */
    fun openFiles(user: String = "alice", mailFirst: String? = null) {
        loginAs(user)
        // a message whose attachments the files screens are to list is loaded first
        if (mailFirst != null) waitFor("the message $mailFirst") { visibleTexts().takeIf { mailFirst in it } }
        waitFor("drawer") { drawer }.requireView().findViewById<View>(R.id.filesButton).performClick()
        waitFor("server sources in the tree") { rowTexts(tree.requireView()).takeIf { "Team share" in it } }
    }

    /** The texts of the rows of the (first) list in a view. */
    fun rowTexts(root: View): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filter { it.bindingAdapterPosition >= 0 }
            .sortedBy { it.bindingAdapterPosition }.flatMap { texts(it.itemView) }
    }

    /** The row of a list whose texts hold the name. */
    fun row(root: View, name: String): View {
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        rowTexts(root)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotBlank()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The names of a file list's rows, in their order. */
    fun names(root: View): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        rowTexts(root)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filter { it.bindingAdapterPosition >= 0 }
            .sortedBy { it.bindingAdapterPosition }.map { it.itemView.findViewById<TextView>(R.id.nameTextView).text.toString() }
    }

    /** Opens a source or folder of the tree and waits for its file list to show the names. */
    fun openServerFolder(name: String, vararg expected: String) {
        clickTreeName(name)
        waitFor("$name's files") { names(serverFiles()).takeIf { it.containsAll(expected.toList()) } }
    }

    /** The view of the server files list shown now. */
    fun serverFiles(): View = waitForScreen<ServerFilesListFragment>().requireView()

    /** The toolbar's navigation button (drawer, back arrow or close). */
    fun navigationButton(root: View): View {
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
    }

    /** Chooses an item of a screen's toolbar menu once it is shown and enabled. */
    fun menu(root: View, id: Int) {
        val menu = root.findViewById<Toolbar>(R.id.toolbar).menu
        waitFor("menu item ${app.resources.getResourceEntryName(id)}") { menu.findItem(id)?.takeIf { it.isVisible && it.isEnabled } }
        menu.performIdentifierAction(id, 0)
    }

    /** Taps a server file of the list shown and waits until it is on the device (its name turns from grey to the primary color). */
    fun downloadByTap(name: String) {
        row(serverFiles(), name).performClick()
        waitFor("$name downloaded") {
            deviceFile(name) != null && nameColored(name, UIUtils.getTextPrimaryColor(activity))
        }
    }

    /** Whether a row of the server list shows its name in the given color (grey: on the server only; primary: on the device too). */
    fun nameColored(name: String, color: Int, list: View = serverFiles()) = row(list, name).findViewById<TextView>(R.id.nameTextView).currentTextColor == color

    /** The text of a file kept on the device under the app's files, found by its name, or null. */
    fun deviceFile(name: String): String? = app.filesDir.walk().firstOrNull { it.isFile && it.name == name }?.readText()

    /** Another client of the user stores a new version of a file in a source (an upload in the gateway's own protocol). */
    fun otherClientUploads(user: String, sourceId: String, path: String, text: String, writtenSeconds: Long) {
        val xml = "<emw><user name=\"$user\" pwd=\"$user-pw\"/><service name=\"transfer\"/><action name=\"upload\"/>" +
                "<params param1=\"$sourceId\" param2=\"$path\" param4=\"$writtenSeconds\"/></emw>"
        val c = URL(gateway.uri()).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("X-EMW-Length", xml.length.toString())
        c.outputStream.use { it.write((xml + text).toByteArray()) }
        check(c.responseCode == 200) { "upload: ${c.responseCode}" }
    }

    /** The open dialog. */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Chooses an entry of the open list dialog. */
    fun chooseInDialog(position: Int) {
        dialog().listView.let { it.performItemClick(it, position, position.toLong()) }
    }

    /** Types a name into the open name dialog and presses its OK button. */
    fun typeName(name: String) {
        dialog().findViewById<EditText>(R.id.editText)!!.setText(name)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Makes a folder through the screen's floating buttons and the new-folder dialog. */
    fun newFolder(screen: View, name: String) {
        screen.findViewById<View>(R.id.floatingButton).performClick()
        screen.findViewById<View>(R.id.newFloatingButton).performClick()
        chooseInDialog(0)
        waitFor("the new-folder dialog") { dialog().findViewById<EditText>(R.id.editText)?.takeIf { dialog().isShowing } }
        typeName(name)
    }

    /** Takes a photo through a files screen's camera button: the camera writes four bytes to the URI it is given. */
    fun takePhoto(screen: View): Intent {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.findViewById<View>(R.id.floatingButton).performClick()
        screen.findViewById<View>(R.id.takePhotoFloatingButton).performClick()
        val camera = waitFor("the camera intent") { shadowOf(activity).nextStartedActivityForResult }
        app.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(-1, -40, -1, -39)) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        return camera.intent
    }

    /** The view of the local box list shown now. */
    fun localBox(): View = waitForScreen<LocalBoxListFragment>().requireView()

    /**
     * Opens Quarterly numbers' attachment from the attachments folder: a tap downloads it, and once the app has
     * stored its path (its name turns to the primary color; a tap before that stops the download) the next opens it.
     */
    fun openAttachmentInViewer() {
        openFiles(mailFirst = "Quarterly numbers")
        clickTreeName("Attachments")
        val list = { waitForScreen<FileAttachmentsListFragment>().requireView() }
        waitFor("the attachment") { rowTexts(list()).takeIf { it.containsAll(listOf("q3-figures.csv", "Quarterly numbers")) } }
        row(list(), "q3-figures.csv").performClick()
        waitFor("the attachment on the device") {
            deviceFile("q3-figures.csv")?.startsWith("region,total") == true && nameColored("q3-figures.csv", UIUtils.getTextPrimaryColor(activity), list())
        }
        row(list(), "q3-figures.csv").performClick()
        viewer()
    }

    /** Takes a photo into the local box root and selects it; returns its name. */
    fun selectedLocalBoxPhoto(): String {
        openFiles()
        clickTreeName("LocalBox")
        takePhoto(localBox())
        val photo = waitFor("the photo") { names(localBox()).firstOrNull { it.endsWith(".jpg") } }
        row(localBox(), photo).performLongClick()
        return photo
    }

    /** The viewer screen shown now. */
    fun viewer(): FileViewerFragment = waitForScreen<FileViewerFragment>()

    /** Lets the main looper's clock run on a frame, so posted layouts and animations happen. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Clicks a folder's name in the tree (selects it and opens its screen). */
    fun clickTreeName(name: String) {
        row(tree.requireView(), name).findViewById<View>(R.id.nameContainer).performClick()
    }
}

/** Whether the viewer's manager got the engine's load complete for the open document (what the viewer's listener is told). */
fun viewerLoaded(): Boolean {
    val facade = PolarisViewer::class.java.getDeclaredField("sThis").apply { isAccessible = true }.get(null) ?: return false
    val manager = PolarisViewer::class.java.getDeclaredField("mViewerManager").apply { isAccessible = true }.get(facade)
    return ViewerManager::class.java.getDeclaredField("mIsLoaded").apply { isAccessible = true }.getBoolean(manager)
}

/** Taps the freeze-panes button of a sheet's selection popup in a viewer screen; the viewer's panes freeze and the next popup offers to unfreeze them. */
fun assertFreezePanesReachesTheViewer(screen: Fragment) {
    fun field(name: String) = screen.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(screen)
    fun freezeButton(): Button {
        (field("polarisViewerListener") as PolarisViewerListener).onTextSelected("North", Rect(0, 200, 50, 220))
        return (shadowOf(screen.requireActivity().application).latestPopupWindow.contentView as ViewGroup).getChildAt(1) as Button
    }
    freezeButton().apply { assertEquals(screen.getString(R.string.freeze_panes), text) }.performClick()
    assertTrue((field("polarisViewer") as PolarisViewer).isSheetFreezePanes)
    assertEquals(screen.getString(R.string.unfreeze_panes), freezeButton().text)
}
