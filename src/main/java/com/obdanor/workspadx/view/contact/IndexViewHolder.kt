/*
 * Wraps an index row of a contact list and exposes its text view; ContactListSwipeCallback skips
 * swipe drawing for these holders.
 */
package com.obdanor.workspadx.view.contact

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.databinding.LayoutContactIndexBinding

class IndexViewHolder(binding: LayoutContactIndexBinding) : RecyclerView.ViewHolder(binding.root) {
    val index: TextView = binding.index
}
