/*
 * A side calendar backed by MailSideCalendarAdapter, where a timestamp's position is the adapter's
 * day number for it minus minDay. Adapter events are relayed to a SideCalendarDispatcher and to an
 * external MailSideCalendarChangeListener. The init block places the highlight circle according to
 * extraDays and shows the current month name. It then installs the adapter listener and, in a
 * posted runnable, selects and colours the first fully visible item. setCurrentDay and init
 * bracket their programmatic scrolls with setScrollFromFeed(true) and a posted
 * setScrollFromFeed(false), so the flag is cleared only on a later turn of the main thread.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.getMonthName
import org.joda.time.LocalDate

class MailSideCalendar(context: Context, attrs: AttributeSet) : SideCalendar(context, attrs) {

    /**
     * These overrides are getters rather than stored values, so the superclass always sees the
     * current adapter, listener and dispatcher, even after the vars are reassigned.
     */
    override val sideCalendarAdapter: SideCalendarAdapter<*>
        get() = adapter
    private val adapter = MailSideCalendarAdapter(context)
    override val sideCalendarScrollListener: SideCalendarScrollListener?
        get() = mailSideCalendarChangeListener
    override val sideCalendarDispatcher: SideCalendarDispatcher?
        get() = dispatcher

    var mailSideCalendarChangeListener: MailSideCalendarChangeListener? = null
    var dispatcher: SideCalendarDispatcher? = null

    /**
     * For example, if minDay is 18000 and time falls on day 18010, position is 10, and it becomes
     * both selected and scrolled to.
     */
    fun setCurrentDay(time: Long) {
        val position = adapter.convertLongToNumberOfDays(time) - adapter.minDay
        setScrollFromFeed(true)
        sideCalendarAdapter.selectedPosition = position
        scrollToPositionWithOffset(position)
        post {
            setScrollFromFeed(false)
        }
    }

    /**
     * Scrolls without changing selectedPosition, and does nothing when position is already the
     * first fully visible item. Colours are reset immediately, but the scroll and recolour wait
     * for the posted runnable.
     */
    fun setCurrentDayWithoutSelect(time: Long) {
        val position = adapter.convertLongToNumberOfDays(time) - adapter.minDay
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != position) {
            adapter.changeItemColorToDefault(recyclerView)
            post {
                layoutManager.scrollToPositionWithOffset(position, 0)
                sideCalendarAdapter.colorizeSelectedItem(recyclerView)
            }
        }
    }

    fun setMinDate(time: Long) {
        adapter.setMinDay(time)
    }

    fun setMaxDate(time: Long) {
        adapter.setMaxDay(time)
    }

    /**
     * Wraps the adapter's events before super.setAdapter runs, sending them to the dispatcher and
     * the external listener.
     */
    override fun setAdapter() {
        adapter.mailSideCalendarChangeListener = object : MailSideCalendarChangeListener {

            override fun onLastElementReached() {
                mailSideCalendarChangeListener?.onLastElementReached()
            }

            override fun onDateChanged(day: Int, month: Int, year: Int, positionInAdapter: Int, isScrollUp: Boolean) {
                sideCalendarDispatcher?.dispatchOffsetAction(ActionItemClicked(positionInAdapter))
                mailSideCalendarChangeListener?.onDateChanged(day, month, year, positionInAdapter, isScrollUp)
            }

            override fun onDateScrolled(day: Int, month: Int, year: Int) {
                // Only the month label is updated; this event is not forwarded.
                findViewById<TextView>(R.id.monthTextView).text = getMonthName(month, context)
            }

            override fun onItemClicked(positionInAdapter: Int, position: Int) {
                // Clicking the selected day does nothing: with extraDays 3, position 7 gives 10,
                // which matches a selectedPosition of 10 and is ignored.
                if (position + sideCalendarAdapter.extraDays != sideCalendarAdapter.selectedPosition) {
                    sideCalendarDispatcher?.dispatchOffsetAction(ActionItemClicked(positionInAdapter))
                    sideCalendarDispatcher?.dispatchScrollingAction(ActionSideCalendarItemClicked)
                    sideCalendarAdapter.colorizeSelectedViewHolder()
                    recyclerView.smoothScrollToPosition(position)
                }
            }

            override fun onItemPicked(position: Int) {
                adapter.onItemPicked(position)
            }

            override fun onSwipeRight() {
                // Lets a swipe on a calendar item close the panel through the touch listener.
                calendarPanelTouchListener?.onSwipeRight()
            }

            override fun onExtraDaysValueChanged(newValue: Int) {
                // Reads sideCalendarAdapter.extraDays: with a 16 px margin, 40 px items and
                // extraDays of 2, the circle sits at y 96.
                highlightCircleImageView.y = resources.getDimension(R.dimen.recycler_view_top_margin) +
                    resources.getDimension(R.dimen.calendar_side_scroller) * sideCalendarAdapter.extraDays
            }
        }
        super.setAdapter()
    }

    init {
        highlightCircleImageView.y =
            resources.getDimension(R.dimen.recycler_view_top_margin) + resources.getDimension(
                R.dimen.calendar_side_scroller
            ) * sideCalendarAdapter.extraDays
        val date = findViewById<TextView>(R.id.monthTextView)
        val currentDate = LocalDate.now()
        date.text = getMonthName(currentDate.monthOfYear, context)

        // The flag stays set until the posted runnable below has run, covering the first layout.
        setScrollFromFeed(true)
        setAdapter()

        post {
            // This is posted because no item is laid out, and so none is fully visible, until the
            // RecyclerView has completed a layout pass.
            sideCalendarAdapter.selectedPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            setScrollFromFeed(false)
            sideCalendarAdapter.colorizeSelectedItem(recyclerView)
        }
    }
}
