/*
 * Checks the comparators and helpers in utils. These cover name order without case and with
 * numbers by value, the file list sorts that put folders first, and the stored sort choice. The
 * rest are folder order by type and the formatters for paths, plural counts, byte sizes, HTML text
 * and mailto links. Only the sort-choice test uses shared preferences.
 */
package com.obdanor.workspadx.utils

import android.app.Application
import androidx.preference.PreferenceManager
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FolderImpl
import com.obdanor.workspadx.view.files.entities.FileViewItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The orders the file lists (J58, J65) and the mail folder tree are shown in, and the stored
 * files sort.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortingRulesTest {

    /**
     * Only the name, type, date and folder flag vary; the other fields are fixed.
     */
    private fun file(name: String, type: String, date: Long, isFolder: Boolean = false) =
        FileViewItem(0, name, type, "", "", 0L, date, isFolder, FileLocationType.DEVICE_ONLY)

    @Test
    fun namesCompareWithoutCaseAndWithNumbersByValue() {
        val names = listOf("file10.txt", "File2.txt", "file1.txt", "b", "A", "a")
        // "file10" comes after "File2" because 10 > 2 by value. "A" precedes "a" when they are
        // equal without case.
        assertEquals(listOf("A", "a", "b", "file1.txt", "File2.txt", "file10.txt"), names.sortedWith(filesOrderComparator()))
        assertEquals(0, compareStringsWithFilesOrder("x", "x"))
        // "x01" and "x1" have the same number value yet still do not compare as equal.
        assertTrue(compareStringsWithFilesOrder("x01", "x1") != 0)
        assertEquals(listOf("archive", "Inbox", "inbox", "Work"),
            listOf("Work", "inbox", "archive", "Inbox").sortedWith(mailFoldersOrderComparator()))
    }

    @Test
    fun fileListsPutFoldersFirstThenSortByNameTypeOrDate() {
        val items = listOf(
            file("b.pdf", ".pdf", 3), file("Zeta", "", 1, isFolder = true), file("a.txt", ".txt", 1),
            file("c.doc", ".doc", 2), file("alpha", "", 9, isFolder = true)
        )
        // Every sort puts the folders first. By name, "alpha" precedes "Zeta" without regard to
        // case.
        assertEquals(listOf("alpha", "Zeta", "a.txt", "b.pdf", "c.doc"), SortingHelper.sortByName(items).map { it.name })
        // By type, the files run .doc, .pdf, .txt.
        assertEquals(listOf("alpha", "Zeta", "c.doc", "b.pdf", "a.txt"), SortingHelper.sortByType(items).map { it.name })
        // Dates descend: b.pdf 3, c.doc 2, a.txt 1. The folders alpha (9) and Zeta (1) agree with
        // that order.
        assertEquals(listOf("alpha", "Zeta", "b.pdf", "c.doc", "a.txt"), SortingHelper.sortByDate(items).map { it.name })
        // The given list is left as it was.
        assertEquals("b.pdf", items.first().name)
    }

    @Test
    fun chosenFilesSortIsKeptUntilReset() {
        val helper = SortingHelper(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        // With nothing stored, the choice reads as BY_NAME. The property and getFilesSort() return
        // the same value.
        assertEquals(FileSortType.BY_NAME, helper.filesSort)
        helper.filesSort = FileSortType.BY_DATE
        assertEquals(FileSortType.BY_DATE, helper.getFilesSort())
        helper.resetFilesSort()
        assertEquals(FileSortType.BY_NAME, helper.filesSort)
    }

    @Test
    fun mailFoldersSortByTypeThenName() {
        fun folder(name: String, type: Folder.Type) = FolderImpl(name, 0, "", name, type, 0, "", 0L)
        val folders = listOf(
            folder("zeta", Folder.Type.UNKNOWN), folder("Sent", Folder.Type.SENT_ITEMS),
            folder("Alpha", Folder.Type.UNKNOWN), folder("Inbox", Folder.Type.INBOX)
        )
        // Folder type decides first (INBOX, then SENT_ITEMS, then UNKNOWN), and the name orders
        // folders of the same type.
        assertEquals(listOf("Inbox", "Sent", "Alpha", "zeta"), folders.sorted().map { it.displayName })
    }

    @Test
    fun helpersForPathsCountsAndSizes() {
        assertEquals("A/B/C", "C/B/A".reversePath())
        // The count is prefixed to the chosen form, and 1 picks the first form.
        assertEquals("Minimum 1 character", "Minimum " + getFormattedString(1, "character", "characters", "characters"))
        assertEquals("3 few", getFormattedString(3, "one", "few", "many"))
        assertEquals("11 many", getFormattedString(11, "one", "few", "many"))
        // The form follows the last digits: 3 gives the second form, 11 the third, and 21, ending
        // in 1 but not 11, the first.
        assertEquals("21 one", getFormattedString(21, "one", "few", "many"))
        assertEquals("512 B", 512.getSizeAsString())
        // 1536 / 1024 = 1.5, shown with one decimal. 2 × 1024 × 1024 bytes likewise gives 2.0 MB.
        assertEquals("1.5 KB", getSizeAsString(1536L))
        assertEquals("2.0 MB", (2L * 1024 * 1024).getSizeAsString())
        assertEquals("a &lt;b&gt;<br>c", "a <b>\nc".convertPlainTextToHtml())
    }

    @Test
    fun mailToLinksGiveAddressesSubjectAndBody() {
        val link = "mailto:ann@corp?cc=bob@corp&BCC=eve@corp&subject=Hi%20there&body=Line&to=joe@corp"
        assertTrue(WpxMailTo.isMailTo("MAILTO:x@y"))
        val mailTo = WpxMailTo.parse(link)
        // The address in the path and the to parameter are joined by a comma. Parameter names such
        // as BCC match without regard to case.
        assertEquals("ann@corp,joe@corp", mailTo.to)
        assertEquals("bob@corp", mailTo.cc)
        assertEquals("eve@corp", mailTo.bcc)
        assertEquals("Hi there", mailTo.subject)
        assertEquals("Line", mailTo.body)
        // A link with nothing after the scheme gives a null recipient.
        assertEquals(null, WpxMailTo.parse("mailto:").to)
    }
}
