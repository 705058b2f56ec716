/*
 * Shows a calendar as one scrolling list that mixes date separator rows, appointment rows and
 * empty-day placeholder rows, built from per-day groups of appointments. setAppointments flattens
 * the groups into flatAppointments, the one list every other method reads. getItemViewType maps
 * each element's class to a view type, onCreateViewHolder builds the matching holder and
 * onBindViewHolder fills it. Response changes edit that list in place and send narrow
 * notifications so only the affected row redraws. The scroll helpers return the index of a date
 * separator, so callers should call setAppointments first.
 */
package com.obdanor.workspadx.screens.calendarlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.dto.DayWithAppointments
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.databinding.ItemCalendarAppointmentBinding
import com.obdanor.workspadx.databinding.ItemCalendarAppointmentSeparatorBinding
import com.obdanor.workspadx.databinding.ItemCalendarNoAppointmentBinding
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.CalendarViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.DateViewDto
import com.obdanor.workspadx.screens.calendarlist.utils.NoAppointmentsViewDto
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.attrToColorInt
import com.obdanor.workspadx.utils.DateUtils
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.extensions.bindWithAppointmentResponseType
import com.obdanor.workspadx.utils.extensions.toCalendarViewTypeFlat
import com.obdanor.workspadx.widget.AvatarViewGradient

import org.joda.time.DateTime

import timber.log.Timber

class CalendarAppointmentsAdapter(private val onClickAppointment: (AppointmentViewDto) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index straight into this list, so every mutation must be followed by the
     * matching notify call or RecyclerView's view of the data goes stale.
     */
    private val flatAppointments = mutableListOf<CalendarViewDto>()

    /**
     * Returns true only for date separator positions. It indexes the list directly, so a position
     * outside 0 until getItemCount() throws.
     */
    val isHeader: (Int) -> Boolean = { position ->
        flatAppointments[position] is DateViewDto
    }

    override fun getItemViewType(position: Int): Int {
        // Any element that is neither an appointment nor a date falls to the empty-day type, which
        // covers NoAppointmentsViewDto.
        return when (flatAppointments[position]) {
            is AppointmentViewDto -> VIEW_TYPE_APPOINTMENT
            is DateViewDto -> VIEW_TYPE_DATE
            else -> VIEW_TYPE_NO_APPOINTMENTS
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch covers VIEW_TYPE_NO_APPOINTMENTS and any other value.
        return when (viewType) {
            VIEW_TYPE_DATE -> DateViewHolder.from(parent)
            VIEW_TYPE_APPOINTMENT -> AppointmentViewHolder.from(parent, onClickAppointment)
            else -> NoAppointmentsViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = flatAppointments[position]
        // The is-checks on the item guard against a holder and element of different kinds; on a
        // mismatch the holder is left showing whatever it last displayed.
        when (holder) {
            is AppointmentViewHolder -> {
                if (item is AppointmentViewDto) {
                    holder.bind(item)
                }
            }
            is DateViewHolder -> {
                if (item is DateViewDto) {
                    holder.bind(item.date)
                }
            }
            is NoAppointmentsViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun getItemCount() = flatAppointments.size

    fun setAppointments(appointments: List<DayWithAppointments>) {
        // Clearing first makes this a full replacement rather than an append, and since no diff is
        // computed the whole list is redrawn by notifyDataSetChanged.
        this.flatAppointments.clear()
        this.flatAppointments.addAll(appointments.toCalendarViewTypeFlat())
        notifyDataSetChanged()
    }

    fun getTodayPosition(currentTimeInSeconds: Long): Int {
        // Seconds are turned into milliseconds for DateTime and cut to midnight, e.g.
        // 1_700_000_000 s becomes 1_700_000_000_000 ms and then the start of that day.
        val todayInHours = DateTime(currentTimeInSeconds * 1000L).withTimeAtStartOfDay()
        return findDay(todayInHours)
    }

    fun getNearlyDayPosition(currentTimeInSeconds: Long): Int {
        // Same as getTodayPosition but targets the separator PADDING_SCROLL_TO_TODAY (5) days
        // later; if that day has no separator, findDay gives 0.
        val todayInHours =
            DateTime(currentTimeInSeconds * 1000L).withTimeAtStartOfDay().plusDays(PADDING_SCROLL_TO_TODAY)
        return findDay(todayInHours)
    }

    fun updateElement(id: String, memberResponse: Int) {
        // Finds the first appointment whose id matches; indexOf then turns it into a list
        // position, and a result of -1 leaves the list and the view untouched.
        val element = flatAppointments.filterIsInstance<AppointmentViewDto>().firstOrNull { it.id == id }
        val position = flatAppointments.indexOf(element ?: AppointmentViewDto())
        if (position != -1) {
            updateItemByPosition(position, memberResponse)
        }
    }

    private fun updateItemByPosition(position: Int, memberResponse: Int) {
        // Accept and tentative only change the stored response and redraw that one row; decline
        // removes the row; any other value changes nothing.
        if (memberResponse == ResponseType.ACCEPT.value || memberResponse == ResponseType.TENTATIVE.value) {
            (flatAppointments[position] as? AppointmentViewDto)?.myResponseType = memberResponse
            notifyItemChanged(position)
        } else if (memberResponse == ResponseType.DECLINE.value) {
            (flatAppointments[position] as? AppointmentViewDto)?.myResponseType = ResponseType.DECLINE.value
            // Checks whether the row just above is the date separator that opens this
            // appointment's day.
            val isPreviousSeparator = flatAppointments[position - 1] is DateViewDto
            // At the end of the list there is no following item, so the end of the list counts as
            // the boundary of the day.
            val isNextSeparator = if (flatAppointments.size > position + 1) {
                flatAppointments[position + 1] is DateViewDto
            } else {
                true
            }

            // The declined appointment was the only one of its day: show the empty-day placeholder instead
            if (isPreviousSeparator && isNextSeparator) {
                // Replacing rather than removing keeps the count unchanged, so notifyItemChanged
                // is enough and the row rebinds as the empty-day type. Example: [Date, A, Date]
                // with A declined becomes [Date, NoAppointments, Date].
                flatAppointments.removeAt(position)
                flatAppointments.add(position, NoAppointmentsViewDto)
                notifyItemChanged(position)
            } else {
                // Other appointments remain on that day, so the row is simply dropped. Example:
                // [Date, A, B, Date] with A declined becomes [Date, B, Date] and
                // notifyItemRemoved(1) is sent.
                flatAppointments.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Compares each separator's seconds-based date, cut to the start of its day, with the target
     * day. It returns the index of the first match, or 0 (the top of the list) when no separator
     * matches or the list is empty.
     */
    private fun findDay(todayInHours: DateTime): Int {
        val findToday = flatAppointments.firstOrNull {
            it is DateViewDto && DateTime(it.date * 1000L).withTimeAtStartOfDay() == todayInHours
        }

        return if (findToday != null) {
            flatAppointments.indexOf(findToday)
        } else {
            0
        }
    }

    /**
     * Built only through from(). The click listener is set once in init and reads the appointment
     * stored by the latest bind, so a recycled holder reports the item it currently shows.
     */
    class AppointmentViewHolder private constructor(
        private val binding: ItemCalendarAppointmentBinding,
        val onCLick: (AppointmentViewDto) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a click before that does nothing.
         */
        private var appointment: AppointmentViewDto? = null

        init {
            binding.root.setOnClickListener {
                appointment?.let { appointment ->
                    onCLick.invoke(appointment)
                }
            }
        }

        fun bind(appointment: AppointmentViewDto) {
            setAppointment(appointment)
            // recurrenceType arrives as a string; a non-numeric value is logged and leaves 0,
            // which hides the repeat icon.
            var recurrenceType = 0
            try {
                recurrenceType = appointment.recurrenceType.toInt()
            } catch (e: NumberFormatException) {
                Timber.e(e,"bind: ")
            }

            bindFog(appointment.end)
            bindRepeatIcon(recurrenceType)
            bindTimer(
                appointment.isAllDayEvent,
                appointment.start,
                appointment.end,
                appointment.myResponseType,
                appointment.isCanceled
            )
            bindSubject(
                appointment.subject,
                appointment.myResponseType,
                appointment.isCanceled
            )
            bindUserAvatar(appointment.organizerName)
            bindUserName(appointment.organizerName)
            bindMemberCount(appointment.requiredAttendees, appointment.optionalAttendees)
            bindLocation(appointment.location)
        }

        /**
         * The fog overlay shows once DateUtils.now() is past the end value, so both must use the
         * same time unit.
         */
        private fun bindFog(end: Long) {
            val now = DateUtils.now()
            binding.fog.visibility = if (now > end) View.VISIBLE else View.GONE
        }

        private fun bindRepeatIcon(recurrenceType: Int) {
            binding.iconRepeat.visibility = if (recurrenceType != 0) View.VISIBLE else View.GONE
        }

        private fun setAppointment(appointment: AppointmentViewDto) {
            this.appointment = appointment
        }

        /**
         * All-day events show two fixed strings split across the two lines; others show start on
         * top and end below. Response styling is applied after the text is set.
         */
        private fun bindTimer(allDayEvent: Boolean, start: Long, end: Long, myResponseType: Int, isCancelled: Boolean) {
            with(binding.timerTop) {
                text = if (allDayEvent) {
                    context.getString(R.string.calendar_appointment_all_day_part_one)
                } else {
                    DateUtils.convertEpochToHoursAndMinutes(start)
                }
            }
            with(binding.timerBottom) {
                text = if (allDayEvent) {
                    context.getString(R.string.calendar_appointment_all_day_part_two)
                } else {
                    DateUtils.convertEpochToHoursAndMinutes(end)
                }
            }

            binding.timerTop.bindWithAppointmentResponseType(myResponseType, isCancelled)
            binding.timerBottom.bindWithAppointmentResponseType(myResponseType, isCancelled)
        }

        private fun bindSubject(
            subject: String,
            myResponseType: Int,
            isCancelled: Boolean
        ) {
            with(binding.subject) {
                // Text and colour are set in both branches because recycled holders would
                // otherwise keep the previous row's colour.
                if (subject.isEmpty()) {
                    text = context.getString(R.string.calendar_appointment_no_subject)
                    setTextColor(
                        R.attr.textColorSecondary.attrToColorInt(context.theme)
                    )
                } else {
                    text = subject
                    setTextColor(
                        R.attr.textColorPrimary.attrToColorInt(context.theme)
                    )
                }
            }
            // Runs after the text colour is set, so whatever it changes is applied last.
            binding.subject.bindWithAppointmentResponseType(myResponseType,isCancelled)
        }

        private fun bindUserAvatar(name: String) {
            val initials = StringUtils.toInitials(name)
            // The avatar drawable is rebuilt on each bind from the organizer's initials and
            // gradient colours derived from the same name.
            binding.userAvatarView.background = AvatarViewGradient(initials, ColorGenerator.getGradientColors(name))
        }

        private fun bindUserName(name: String) {
            binding.userName.text = name
        }

        private fun bindMemberCount(
            requiredAttendees: List<AppointmentEntity.Attendee>,
            optionalAttendees: List<AppointmentEntity.Attendee>
        ) {
            with(binding.memberCount) {
                // Required and optional attendees are counted together, e.g. 2 required plus 1
                // optional shows 3; with none at all the count is hidden.
                val attendees = requiredAttendees + optionalAttendees
                if (attendees.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.calendar_appointment_member_count, attendees.size)
                }
            }
        }

        private fun bindLocation(location: String) {
            with(binding.location) {
                // An empty location gets a placeholder in a secondary colour; both branches set
                // the colour for the same recycling reason as the subject.
                if (location == "") {
                    text = context.getString(R.string.calendar_appointment_no_location)
                    setTextColor(
                        R.attr.contentTextColorSecondary.attrToColorInt(context.theme)
                    )
                } else {
                    text = location
                    setTextColor(
                        R.attr.textColorSecondary.attrToColorInt(context.theme)
                    )
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup, onCLick: (AppointmentViewDto) -> Unit): AppointmentViewHolder {
                // Inflated with attachToRoot false because RecyclerView attaches the item view
                // itself.
                val layoutInflater = LayoutInflater.from(parent.context)
                return AppointmentViewHolder(
                    ItemCalendarAppointmentBinding.inflate(layoutInflater, parent, false),
                    onCLick
                )
            }
        }
    }

    class DateViewHolder private constructor(private val binding: ItemCalendarAppointmentSeparatorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(date: Long) {
            with(binding.date) {
                // The checks run in order, so a day that is both today and a weekend gets the
                // today colour.
                if (DateUtils.isToday(date, DateUtils.TimeFormat.SECOND)) {
                    setTextColor(
                        R.attr.localFolderColor.attrToColorInt(context.theme)
                    )
                } else if (DateUtils.isWeekend(date, DateUtils.TimeFormat.SECOND)) {
                    setTextColor(
                        R.attr.contentTextColorSecondary.attrToColorInt(context.theme)
                    )
                } else {
                    setTextColor(
                        R.attr.contentTextColor.attrToColorInt(context.theme)
                    )
                }

                // Dates in the current year use the simple format, and all other dates the full
                // one.
                val dateFormat = if (DateUtils.isTimeOfCurrentYear(date, DateUtils.TimeFormat.SECOND)) {
                    context.getString(R.string.calendar_date_format_simple)
                } else {
                    context.getString(R.string.calendar_date_format_full)
                }
                text = DateUtils.toDateString(date, dateFormat)
            }
        }

        companion object {
            fun from(parent: ViewGroup): DateViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return DateViewHolder(
                    ItemCalendarAppointmentSeparatorBinding.inflate(layoutInflater, parent, false)
                )
            }
        }
    }

    class NoAppointmentsViewHolder(
        private val binding: ItemCalendarNoAppointmentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The empty-day layout is static, so there is nothing to bind.
         */
        fun bind() {

        }

        companion object {
            fun from(parent: ViewGroup): NoAppointmentsViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return NoAppointmentsViewHolder(
                    ItemCalendarNoAppointmentBinding.inflate(layoutInflater, parent, false)
                )
            }
        }
    }

    companion object {
        /**
         * These values must stay distinct, because getItemViewType and onCreateViewHolder match on
         * them.
         */
        const val VIEW_TYPE_APPOINTMENT = 0
        const val VIEW_TYPE_DATE = 1
        const val VIEW_TYPE_NO_APPOINTMENTS = 2

        /**
         * Number of days added to the current day in getNearlyDayPosition.
         */
        const val PADDING_SCROLL_TO_TODAY = 5
    }
}
