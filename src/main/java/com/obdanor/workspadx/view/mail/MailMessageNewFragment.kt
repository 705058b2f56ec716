package com.obdanor.workspadx.view.mail

import android.os.Parcelable

import java.util.ArrayList

fun <E> List<E?>.parcelableArrayList(): java.util.ArrayList<out Parcelable?> {
    return this as java.util.ArrayList<out Parcelable?>
}

/**
 * Keeps only Parcelable items, the first of each by equals. Nulls and non-Parcelable items are
 * dropped.
 */
fun <E> List<E?>.parcelableDistinctArrayList(): ArrayList<out Parcelable?> {
    val list = ArrayList<Parcelable>()
    for (item in this) {
        if (item is Parcelable && !list.contains(item)) {
            list.add(item)
        }
    }
    return list
}
