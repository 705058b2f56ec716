/*
 * Maps adapter rows to symbols, with the list padded by blank rows. Rows from extraDays to maxDay
 * + extraDays show symbols[position - extraDays], and every other row is empty. The
 * selectedPosition setter takes a symbol index but stores the adapter row, so reading it back
 * returns index plus extraDays.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.obdanor.workspadx.databinding.ItemSymbolSideCalendarBinding
import com.obdanor.workspadx.utils.UIUtils

class SymbolSideCalendarAdapter(private val context: Context, private val symbols: List<String>) : SideCalendarAdapter<SymbolViewHolder>() {
    /**
     * This is the last symbol index, or -1 when the list is empty.
     */
    override var maxDay = symbols.size - 1
    override var selectedPosition = extraDays
        set(value) {
            // The value is stored as index plus extraDays. The listener fires only on a change and
            // only for a valid index; with extraDays 3, setting 2 stores 5 and reports symbols[2].
            if (value + this.extraDays != field) {
                field = value + this.extraDays
                if (value in 0 until symbols.size) {
                    symbolSideCalendarChangeListener?.onSymbolScrolled(symbols[value])
                }
            }
        }

    var symbolSideCalendarChangeListener: SymbolSideCalendarChangeListener? = null

    override val sideCalendarInterface: SideCalendarInterface?
        get() = symbolSideCalendarChangeListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolViewHolder {
        return SymbolViewHolder(ItemSymbolSideCalendarBinding.inflate(LayoutInflater.from(parent.context),parent, false))
    }

    override fun onBindViewHolder(holder: SymbolViewHolder, position: Int) {
        // Rows outside the symbol range are blank padding.
        if (position in extraDays..maxDay + extraDays) {
            // The selected row is white unless the list is being dragged.
            if (position == selectedPosition && !isDragging) {
                holder.symbolTextView.text = symbols[position - extraDays]
                changeViewHolderColorToWhite(holder)
            } else {
                holder.symbolTextView.text = symbols[position - extraDays]
                holder.symbolTextView.setTextColor(UIUtils.getDefaultDateColor(context))
            }
        } else {
            holder.symbolTextView.text = ""
        }
        super.onBindViewHolder(holder, position)
    }

    override fun changeViewHolderColorToDefault(viewHolder: SymbolViewHolder) {
        viewHolder.symbolTextView.setTextColor(UIUtils.getDefaultDateColor(context))
    }

    override fun changeViewHolderColorToWhite(viewHolder: SymbolViewHolder) {
        viewHolder.symbolTextView.setTextColor(Color.WHITE)
        super.changeViewHolderColorToWhite(viewHolder)
    }

    /**
     * For example, 10 symbols with visibleItemCount 7 give 9 + 7 + 1 = 17 rows.
     */
    override fun getItemCount(): Int = maxDay + visibleItemCount + 1

    fun getPositionOfSymbol(symbol: String) = symbols.indexOf(symbol)

    fun onItemPicked(position: Int) {
        // This local maxDay is the symbol count, not the last index, so the range covers every
        // symbol.
        val maxDay = symbols.size
        // The adapter row is turned back into a symbol index, and the original row is passed on as
        // positionInAdapter.
        if (position - extraDays in 0 until maxDay) {
            symbolSideCalendarChangeListener?.onSymbolChanged(symbols[position - extraDays], position)
        }
    }
}
