/*
 * Adapter callbacks for a side calendar, each with an empty default so implementers override only
 * the ones they need.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

interface SideCalendarInterface {

    fun onItemPicked(position: Int) {}

    fun onExtraDaysValueChanged(newValue: Int) {}

    fun onSwipeRight() {}

    fun onItemClicked(positionInAdapter: Int, position: Int) {}

}
