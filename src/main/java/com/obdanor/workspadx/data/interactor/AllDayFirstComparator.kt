/*
 * Sorts all-day appointments first, because negating the flag turns true into false and
 * compareValues orders false before true.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.AppointmentEntity

class AllDayFirstComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AppointmentEntity).flags.allDayEvent.not(),
            (o2 as AppointmentEntity).flags.allDayEvent.not())
    }
}
