package com.obdanor.workspadx.screens.calendarlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment
import com.obdanor.workspadx.view.navigation.NavigationFragment
import org.joda.time.LocalDate
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The calendar jobs' part: the calendar button, the toolbar's actions, the day list's rows as a person reads them. */
@Config(qualifiers = "h2000dp")
abstract class CalendarHost : AppHost() {

    /** Logs in, presses the calendar button, waits for the appointments and jumps to today. */
    fun openCalendar(user: String): CalendarAppointmentsFragment {
        loginAs(user)
        val navigation = waitFor("navigation") { activity.supportFragmentManager.fragments.firstOrNull { it is NavigationFragment } }
        navigation.requireView().findViewById<View>(R.id.calendarButton).performClick()
        waitFor("appointments") { list().adapter?.let { a -> (0 until a.itemCount).any { a.getItemViewType(it) == CalendarAppointmentsAdapter.VIEW_TYPE_APPOINTMENT } } }
        toolbarAction(R.id.menu_action_today)
        return screen() as CalendarAppointmentsFragment
    }

    fun list(): RecyclerView = (screen() as CalendarAppointmentsFragment).requireView().findViewById(R.id.recyclerView)

    /** Presses a toolbar action of the shown screen and lets its delayed work run. */
    fun toolbarAction(id: Int) {
        screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        settle()
    }

    /** Runs the main looper on, past the list's delayed scrolls. */
    fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Taps an appointment's row in the day list and waits for its details. */
    fun openAppointment(subject: String): CalendarDetailsFragment {
        list().children.first { it.findViewById<TextView>(R.id.subject)?.text?.toString() == subject }.performClick()
        return waitFor("details of $subject") { (screen() as? CalendarDetailsFragment)?.takeIf { it.view != null } }
    }

    /** A date as the day list heads it (the year is added outside this year). */
    fun header(day: LocalDate): String = day.toString("EEEE, d MMMM")

    /** The shown rows under a day's date. */
    fun under(day: LocalDate): List<String> =
        rows().dropWhile { !it.startsWith(header(day)) }.drop(1).takeWhile { !it.startsWith(header(day.plusDays(1))) }

    /** The day list's shown rows, top to bottom: a date, an appointment's subject, or "No events". */
    fun rows(): List<String> = (0 until list().childCount).map { list().getChildAt(it) }.map { row ->
        listOf(R.id.date, R.id.subject, R.id.textNoEvents).firstNotNullOf { row.findViewById<TextView>(it) }.text.toString()
    }
}
