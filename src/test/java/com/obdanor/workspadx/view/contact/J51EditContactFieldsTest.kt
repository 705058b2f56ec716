/*
 * Builds an EditViewFactory for view type 1 over a bare LinearLayout in a themed activity, then
 * checks the list the factory reports through its callback after each edit: loading, starring,
 * adding and typing, clearing and dropping blank rows, removing, and picking a type. Only the
 * latest reported list is kept in sent, so each assertion sees the state after the step just
 * before it.
 */
package com.obdanor.workspadx.view.contact

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.databinding.LayoutEditContactFieldViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J51/J52: the editable e-mail and phone rows of the contact editor (EditViewFactory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class J51EditContactFieldsTest {

    @Test
    fun rowsEditStarRemoveAndClear() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set so the field rows can be inflated with the app's attributes.
        activity.setTheme(R.style.BaseAppTheme)
        val container = LinearLayout(activity)
        activity.setContentView(container)
        var sent: List<ContactField> = emptyList()
        // Work and Home are the types the type dialog offers; the callback checks that each report
        // carries the view type 1 given here.
        val factory = EditViewFactory(1, activity, listOf("Work", "Home"), container,
            object : EditViewFactory.EditContactActionCallback {
                override fun setNewList(viewType: Int, fields: List<ContactField>) {
                    assertEquals(1, viewType)
                    sent = fields
                }
            })
        factory.loadTextView(listOf(ContactField("b@x.test", "Home", false, 1), ContactField("a@x.test", "Work", true, 0)))
        assertEquals(2, container.childCount)
        fun row(i: Int) = LayoutEditContactFieldViewBinding.bind(container.getChildAt(i))
        assertEquals("a@x.test", row(0).newContact.text.toString())
        assertEquals("Home", row(1).typeTextView.text.toString())

        // Starring row 1 takes the star off row 0, giving [false, true].
        row(1).activeImageButton.performClick()
        assertEquals(listOf(false, true), sent.map { it.starred })

        factory.addEmptyTextView()
        // Typing into the new row reports at once, renumbered 0 to 2, and "bad" is kept as typed.
        row(2).newContact.setText("bad")
        assertEquals(listOf("a@x.test", "b@x.test", "bad"), sent.map { it.content })
        assertEquals(listOf(0, 1, 2), sent.map { it.position })

        // Clearing empties row 2 but keeps it; removeBlankFields then drops it.
        factory.clearFields(listOf(2))
        assertEquals("", row(2).newContact.text.toString())
        factory.removeBlankFields()
        assertEquals(2, container.childCount)
        assertEquals(listOf("a@x.test", "b@x.test"), sent.map { it.content })

        row(0).removeBtn.performClick()
        // Removal takes two clicks, removeBtn then finallyRemove; the remaining field is
        // renumbered to position 0.
        row(0).finallyRemove.performClick()
        assertEquals(listOf("b@x.test"), sent.map { it.content })
        assertEquals(listOf(0), sent.map { it.position })

        row(0).typeTextView.performClick()
        // Idling lets the type dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val recycler = dialog.findViewById<RecyclerView>(R.id.typesRecycler)
        assertEquals(2, recycler.adapter!!.itemCount)
        // Choosing item 0 sets the row's type to Work.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Work", row(0).typeTextView.text.toString())
        assertEquals(listOf("Work"), sent.map { it.type })
    }
}
