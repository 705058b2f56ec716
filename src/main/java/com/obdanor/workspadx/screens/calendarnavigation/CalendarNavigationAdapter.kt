/*
 * Shows the child calendars of all folders as one flat, clickable list and bolds the selected one.
 * setCalendars rebuilds the flat list. setActiveCalendar stores the selected entry's index, and
 * each bind compares that index with the holder's position to choose bold or normal text. A click
 * returns the row's last bound calendar through the constructor callback.
 */
package com.obdanor.workspadx.screens.calendarnavigation

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild
import com.obdanor.workspadx.databinding.ItemCalendarNavigationCalendarBinding
import com.obdanor.workspadx.screens.calendarnavigation.utils.CalendarNavigationViewType
import com.obdanor.workspadx.screens.calendarnavigation.utils.CalendarType

class CalendarNavigationAdapter(
    private val onClickCalendar: (CalendarFolderChildEntity) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the child calendars of all folders in folder order; the folder entries themselves
     * never appear here.
     */
    private val flatCalendars = mutableListOf<CalendarNavigationViewType>()
    /**
     * Index into flatCalendars of the bold row, or -1 when nothing matched. setCalendars leaves it
     * unchanged, so call setActiveCalendar after new data arrives to keep it pointing at the right
     * row.
     */
    private var activeCalendarPosition = -1

    companion object {
        const val TYPE_CALENDAR = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Both branches return TYPE_CALENDAR, so every row uses the same holder.
        return when (flatCalendars[position]) {
            is CalendarType -> TYPE_CALENDAR
            else -> TYPE_CALENDAR
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CALENDAR -> CalendarViewHolder.from(parent, onClickCalendar)
            else -> CalendarViewHolder.from(parent, onClickCalendar)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both types are checked before the cast, so any other kind of entry is left unbound.
        if (holder is CalendarViewHolder && flatCalendars[position] is CalendarType) {
            val type: CalendarType = flatCalendars[position] as CalendarType
            holder.bind(type.calendar, activeCalendarPosition)
        }
    }

    override fun getItemCount(): Int {
        return flatCalendars.size
    }

    fun setCalendars(calendars: List<CalendarFolderWithChild>) {
        applyFlatCalendars(calendars)
        notifyDataSetChanged()
    }

    fun setActiveCalendar(calendarId: String = "") {
        // An empty id selects the base calendar
        activeCalendarPosition =
            flatCalendars.indexOf<CalendarNavigationViewType?>(flatCalendars.filterIsInstance<CalendarType>().firstOrNull {
                // The first matching entry wins. If none matches, firstOrNull returns null and
                // indexOf then gives -1, so no row is bold.
                if (calendarId.isEmpty())
                    it.calendar.baseCalendar
                else
                    it.calendar.calendarId == calendarId
            })

        // A full refresh is used because both the old bold row and the new one must be redrawn.
        notifyDataSetChanged()
    }

    private fun applyFlatCalendars(calendars: List<CalendarFolderWithChild>) {
        flatCalendars.clear()
        // Example: folder A with a1 and a2, then folder B with b1, gives positions 0 a1, 1 a2, 2
        // b1.
        flatCalendars.addAll(calendars.flatMap { it.childList.map { CalendarType(it) } })
    }

    class CalendarViewHolder private constructor(
        private val binding: ItemCalendarNavigationCalendarBinding,
        private val onClickCalendar: (CalendarFolderChildEntity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound calendar. It is null until the first bind, so a click before then
         * does nothing.
         */
        var calendar: CalendarFolderChildEntity? = null

        init {
            // The listener is set once per holder. Because it reads the field at click time, it
            // reports whichever calendar the recycled row shows now.
            binding.root.setOnClickListener {
                calendar?.let { onClickCalendar(it) }
            }
        }

        fun bind(item: CalendarFolderChildEntity, positionActive: Int) {
            bindCalendar(item)
            bindUI(item, positionActive)
        }

        private fun bindCalendar(item: CalendarFolderChildEntity) {
            calendar = item
        }

        private fun bindUI(item: CalendarFolderChildEntity, positionActive: Int) {
            binding.name.apply {
                text = item.displayName
                // Both branches set the typeface, so a recycled row never keeps an old bold style.
                if (positionActive == this@CalendarViewHolder.adapterPosition) {
                    setTypeface(null, Typeface.BOLD)
                } else {
                    setTypeface(null, Typeface.NORMAL)
                }
            }


        }

        companion object {
            fun from(
                parent: ViewGroup,
                onClickCalendar: (CalendarFolderChildEntity) -> Unit
            ): CalendarViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the view to the parent itself.
                val binding = ItemCalendarNavigationCalendarBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return CalendarViewHolder(binding, onClickCalendar)
            }
        }
    }
}
