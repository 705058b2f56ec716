/*
 * Five positions, FIRST through LAST, each mapped to a zero-based integer from 0 to 4.
 */
package com.obdanor.workspadx.data.dto

enum class DayWeekIndex(val value: Int) {
    FIRST(0),
    SECOND(1),
    THIRD(2),
    FOURTH(3),
    LAST(4)
}
