/*
 * Delegates to the wrapped comparator first and, only when it returns 0, orders the two
 * appointments by their start values instead.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.AppointmentEntity

class StartTimeComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val compare = comparator.compare(o1, o2)
        if (compare == 0) {
            return compareValues((o1 as AppointmentEntity).start, (o2 as AppointmentEntity).start)
        }
        return compare
    }
}
