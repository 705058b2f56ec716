package com.obdanor.workspadx.widget.mailsidecalendar

/**
 * In milliseconds, typed Long to match Android animation duration setters.
 */
const val ANIMATION_DURATION = 200L
