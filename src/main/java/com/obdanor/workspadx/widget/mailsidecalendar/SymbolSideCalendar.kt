/*
 * A side calendar that lists strings instead of dates. It wires a SymbolSideCalendarAdapter to an
 * optional dispatcher and an outside change listener. init(symbols) must run first, because the
 * adapter starts empty. Programmatic moves set the scroll-from-feed flag and clear it in a
 * runnable posted to the view's queue, so the flag spans the positioning work. Item clicks go to
 * the dispatcher first and then smooth-scroll the list to the clicked row.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.obdanor.workspadx.R

class SymbolSideCalendar(context: Context, attrs: AttributeSet) : SideCalendar(context, attrs) {

    /**
     * This starts empty and is replaced in init; sideCalendarAdapter always returns the current
     * instance.
     */
    private var adapter = SymbolSideCalendarAdapter(context, emptyList())

    var symbols = emptyList<String>()

    var dispatcher: SideCalendarDispatcher? = null

    var symbolSideCalendarChangeListener: SymbolSideCalendarChangeListener? = null

    /**
     * The same listener object is exposed to the base class as its scroll listener.
     */
    override val sideCalendarScrollListener: SideCalendarScrollListener?
        get() = symbolSideCalendarChangeListener

    override val sideCalendarAdapter: SideCalendarAdapter<*>
        get() = adapter

    override val sideCalendarDispatcher: SideCalendarDispatcher?
        get() = dispatcher

    fun init(symbols: List<String>) {
        this.setScrollFromFeed(true)
        this.symbols = symbols
        // A new adapter instance has no listener yet, so setAdapter must follow to attach one.
        adapter = SymbolSideCalendarAdapter(context, symbols)
        this.setAdapter()
        // This runs once queued work is done, so the first fully visible row can become the
        // selection; only then is the flag cleared and the row coloured.
        this.post {
            this.sideCalendarAdapter.selectedPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            this.setScrollFromFeed(false)
            this.sideCalendarAdapter.colorizeSelectedItem(this.recyclerView)
        }
    }

    fun setCurrentSymbol(symbol: String) {
        // indexOf returns -1 for an unknown symbol, and that -1 is used as the position as it
        // stands.
        val position = this.adapter.getPositionOfSymbol(symbol)
        this.setScrollFromFeed(true)
        // The adapter's setter adds extraDays, so with extraDays 3, position 5 is stored as 8.
        this.sideCalendarAdapter.selectedPosition = position
        this.scrollToPositionWithOffset(position)
        this.post {
            this.setScrollFromFeed(false)
        }
    }

    fun setCurrentSymbolWithoutSelect(symbol: String) {
        val position = this.adapter.getPositionOfSymbol(symbol)
        // The list moves only when the symbol is not already the first fully visible row; the
        // selection is left unchanged.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != position) {
            this.adapter.changeItemColorToDefault(this.recyclerView)
            this.post {
                layoutManager.scrollToPositionWithOffset(position, 0)
                this.sideCalendarAdapter.colorizeSelectedItem(this.recyclerView)
            }
        }
    }

    fun setLastSymbol() {
        // last() throws NoSuchElementException when symbols is empty, for example before init.
        this.setCurrentSymbol(this.symbols.last())
    }

    override fun setAdapter() {
        // The adapter's events are forwarded to the dispatcher first and then to the outside
        // listener.
        this.adapter.symbolSideCalendarChangeListener = object : SymbolSideCalendarChangeListener {

            override fun onSymbolChanged(symbol: String, positionInAdapter: Int) {
                dispatcher?.dispatchOffsetAction(ActionItemClicked(positionInAdapter))
                symbolSideCalendarChangeListener?.onSymbolChanged(symbol, positionInAdapter)
            }

            override fun onItemClicked(positionInAdapter: Int, position: Int) {
                // The clicked position is shifted by extraDays to match the stored selection. With
                // extraDays 3, clicking row 2 matches a stored 5 and does nothing.
                if (position + this@SymbolSideCalendar.sideCalendarAdapter.extraDays != this@SymbolSideCalendar.sideCalendarAdapter.selectedPosition) {
                    dispatcher?.dispatchOffsetAction(ActionItemClicked(positionInAdapter))
                    dispatcher?.dispatchScrollingAction(ActionSideCalendarItemClicked)
                    this@SymbolSideCalendar.sideCalendarAdapter.colorizeSelectedViewHolder()
                    this@SymbolSideCalendar.recyclerView.smoothScrollToPosition(position)
                }
            }

            override fun onItemPicked(position: Int) {
                adapter.onItemPicked(position)
            }

            override fun onExtraDaysValueChanged(newValue: Int) {
                // The highlight sits at the top margin plus one row height per extra day; a 10
                // margin and 40 row height with extraDays 2 give y = 90.
                this@SymbolSideCalendar.highlightCircleImageView.y =
                    resources.getDimension(R.dimen.recycler_view_top_margin) + resources.getDimension(R.dimen.calendar_side_scroller) * sideCalendarAdapter.extraDays
            }

            override fun onSwipeRight() {
                this@SymbolSideCalendar.calendarPanelTouchListener?.onSwipeRight()
            }
        }
        super.setAdapter()
    }

    init {
        this.highlightCircleImageView.y =
            resources.getDimension(R.dimen.recycler_view_top_margin) + resources.getDimension(R.dimen.calendar_side_scroller) * sideCalendarAdapter.extraDays
        // The month label is hidden for this calendar.
        findViewById<TextView>(R.id.monthTextView).visibility = View.GONE
    }
}
