/*
 * Stateless scrolling action; being an object, every dispatch shares one instance.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

object ActionSideCalendarScrolledByUser : SideCalendarDispatcherScrollingAction()
