/*
 * Holds the inflated row's views and the date bound to it. The adapters set dayOfWeekNumber to -1
 * for padding rows and to the Joda weekday otherwise.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.databinding.ItemMailSideCalendarBinding

class MailViewHolder(binding: ItemMailSideCalendarBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val dateTextView: TextView = binding.mailSideItemDate
    val dayOfWeekTextView: TextView = binding.mailSideItemDayOfWeek
    val layout: LinearLayout = binding.mailSideItemLayout
    var dayOfWeekNumber = 1
    var day = 0
    var month = 0
    var year = 0
}
