/*
 * Shows a run of calendar days in which adapter position p is the date localDate minus p days, so
 * dates go back in time as the position grows. Real days fill positions extraDays to extraDays +
 * dayCount. The padding rows on either side are drawn dark. minDay and maxDay are set from
 * timestamps as whole days back from today. Scrolls and picks go out as day, month and year to a
 * MailSideCalendarChangeListener, which also acts as the base adapter's SideCalendarInterface. The
 * selected row turns white only if its local midnight is in MailsInteractor.messageTimesSet or
 * that set is empty.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.databinding.ItemMailSideCalendarBinding
import com.obdanor.workspadx.utils.getDayOfWeekName
import com.obdanor.workspadx.utils.UIUtils

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

class MailSideCalendarAdapter(private val context: Context) :
    SideCalendarAdapter<MailViewHolder>() {
    var mailSideCalendarChangeListener: MailSideCalendarChangeListener? = null
    override var minDay = 0
    override var maxDay = 50
    /**
     * The setter takes an offset from the first real day and stores it shifted by extraDays, so
     * reading it back gives the adapter position. For example, with extraDays 5, assigning 3
     * stores 8 and reports localDate minus 8 days. onDateScrolled fires only when the stored value
     * changes.
     */
    override var selectedPosition = extraDays
        set(value) {
            if (extraDays + value != field) {
                field = value + extraDays
                val localDate = localDate.minusDays(field)
                mailSideCalendarChangeListener?.onDateScrolled(
                    localDate.dayOfMonth,
                    localDate.monthOfYear,
                    localDate.year
                )
            }
        }
    /**
     * The date at position 0. It starts extraDays ahead of today, so position extraDays shows
     * today.
     */
    private var localDate = LocalDate.now().plusDays(extraDays)
    private val localDateNow = LocalDate.now()

    override val sideCalendarInterface: SideCalendarInterface?
        get() = mailSideCalendarChangeListener

    /**
     * Makes position extraDays show the day minDay days before today. For example, minDay 3 and
     * extraDays 5 set localDate to today + 2, so position 5 is today - 3. The refresh is posted to
     * the current thread's looper and runs after this call returns.
     */
    fun setMinDay(time: Long) {
        minDay = convertLongToNumberOfDays(time = time)
        localDate = localDateNow.minusDays(minDay).plusDays(extraDays)

        Handler().post {
            notifyDataSetChanged()
        }
    }

    fun setMaxDay(time: Long) {
        maxDay = convertLongToNumberOfDays(time = time)

        Handler().post {
            notifyDataSetChanged()
        }
    }

    /*Returns number of days from now to time*/
    fun convertLongToNumberOfDays(time: Long): Int {
        // Counts from the local midnight that starts localDateNow and rounds a partial day up. A
        // time 36 hours before that midnight gives 2. For later times the difference is negative:
        // division truncates toward zero and the negative remainder skips the round-up, so 12
        // hours later gives 0.
        val numberOfDays =
            (localDateNow.toDate().time - time) / TimeUnit.DAYS.toMillis(1)
        return when {
            (localDateNow.toDate().time - time) % TimeUnit.DAYS.toMillis(1) > 0 -> numberOfDays + 1
            else -> numberOfDays
        }.toInt()
    }

    fun onItemPicked(position: Int) {
        val localDate = this.localDate.minusDays(position)
        mailSideCalendarChangeListener?.onDateChanged(
            localDate.dayOfMonth,
            localDate.monthOfYear,
            localDate.year,
            position,
            isScrollUp
        )
    }

    /**
     * Acts only on the first measurement. localDate must change before super runs, because super
     * sets selectedPosition to 0, whose setter reads localDate. For example, value 9 gives
     * extraDays 4, and the setter then reports today - minDay.
     */
    override fun setVisibleItemCountValue(value: Int) {
        if (visibleItemCount == 0) {
            localDate = localDateNow.minusDays(minDay).plusDays((value - 1) / 2)
            super.setVisibleItemCountValue(value)
        }
    }

    override fun changeViewHolderColorToDefault(viewHolder: MailViewHolder) {
        when {
            viewHolder.dayOfWeekNumber == -1 -> {
                viewHolder.dateTextView.setTextColor(UIUtils.getDarkTextColor(context))
                viewHolder.dayOfWeekTextView.setTextColor(UIUtils.getDarkTextColor(context))
            }
            viewHolder.dayOfWeekNumber == DateTimeConstants.SATURDAY ||
                    viewHolder.dayOfWeekNumber == DateTimeConstants.SUNDAY -> {
                viewHolder.dateTextView.setTextColor(UIUtils.getWeekendDateColor(context))
                viewHolder.dayOfWeekTextView.setTextColor(UIUtils.getWeekendDateColor(context))
            }
            else -> {
                viewHolder.dateTextView.setTextColor(UIUtils.getDefaultDateColor(context))
                viewHolder.dayOfWeekTextView.setTextColor(UIUtils.getDefaultDateColor(context))
            }
        }
    }

    override fun changeViewHolderColorToWhite(viewHolder: MailViewHolder) {
        // Builds local midnight of the holder's date. Calendar months start at 0 and the Joda
        // month at 1, and milliseconds are cleared so the value can exactly match a set entry.
        val calendar =
            Calendar.getInstance().also {
                it.set(
                    viewHolder.year,
                    viewHolder.month - 1,
                    viewHolder.day,
                    0,
                    0,
                    0
                )
                it.set(Calendar.MILLISECOND, 0)
            }
        // Days without a stored time keep their current color, but super still records the holder.
        if (MailsInteractor.messageTimesSet.contains(calendar.timeInMillis)
            || MailsInteractor.messageTimesSet.isEmpty()
        ) {
            viewHolder.dateTextView.setTextColor(Color.WHITE)
            viewHolder.dayOfWeekTextView.setTextColor(Color.WHITE)
        }
        super.changeViewHolderColorToWhite(viewHolder)
    }


    override fun onBindViewHolder(holder: MailViewHolder, position: Int) {
        val localDate = localDate.minusDays(position)
        holder.dateTextView.text = localDate.dayOfMonth.toString()
        holder.dayOfWeekTextView.text = getDayOfWeekName(localDate.dayOfWeek, context)
        holder.dayOfWeekNumber = localDate.dayOfWeek
        holder.day = localDate.dayOfMonth
        holder.month = localDate.monthOfYear
        holder.year = localDate.year

        // The range includes both ends, giving dayCount + 1 real days. While isDragging, the
        // selected row gets the plain weekday color.
        if (position in extraDays..(extraDays + dayCount)) {
            if (position == selectedPosition && !isDragging) {
                changeViewHolderColorToWhite(holder)
            } else {
                if (localDate.dayOfWeek == DateTimeConstants.SATURDAY || localDate.dayOfWeek == DateTimeConstants.SUNDAY) {
                    holder.dateTextView.setTextColor(UIUtils.getWeekendDateColor(context))
                    holder.dayOfWeekTextView.setTextColor(UIUtils.getWeekendDateColor(context))
                } else {
                    holder.dateTextView.setTextColor(UIUtils.getDefaultDateColor(context))
                    holder.dayOfWeekTextView.setTextColor(UIUtils.getDefaultDateColor(context))
                }
            }
        } else {
            holder.dateTextView.setTextColor(UIUtils.getDarkTextColor(context))
            holder.dayOfWeekTextView.setTextColor(UIUtils.getDarkTextColor(context))
            holder.dayOfWeekNumber = -1
        }
        super.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        // Before the height is known, 100 rows are offered. After that the list holds dayCount + 1
        // real rows, extraDays leading rows and visibleItemCount - extraDays trailing rows; for
        // example, 50 + 11 + 1 = 62.
        return if (visibleItemCount == 0) {
            100
        } else {
            dayCount + visibleItemCount + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailViewHolder {
        return MailViewHolder(
            ItemMailSideCalendarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
