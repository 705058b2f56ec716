/*
 * Recycler view holder that caches the symbol text view from an inflated item binding for later
 * binding.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.databinding.ItemSymbolSideCalendarBinding

class SymbolViewHolder(binding: ItemSymbolSideCalendarBinding)
    : RecyclerView.ViewHolder(binding.root) {

    val symbolTextView: TextView = binding.symbolTextView
}
