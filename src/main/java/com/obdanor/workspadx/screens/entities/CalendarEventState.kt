package com.obdanor.workspadx.screens.entities

import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R

/**
 * What the calendar list shows in its snackbar: loading and updating stay until End hides them.
 */
sealed class CalendarEventState {

    class Loading(
        val resId: Int = R.string.loading,
        val durationMsec: Int = Snackbar.LENGTH_INDEFINITE
    ) : CalendarEventState()

    class Updating(
        val resId: Int = R.string.updating,
        val durationMsec: Int = Snackbar.LENGTH_INDEFINITE
    ) : CalendarEventState()

    class Error(
        val resId: Int = R.string.loading_error,
        val durationMsec: Int = Snackbar.LENGTH_LONG
    ) : CalendarEventState()

    object End : CalendarEventState()
}
