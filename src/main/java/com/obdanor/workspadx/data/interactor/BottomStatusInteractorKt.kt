/*
 * Holds the delay constants in milliseconds and two small list and array helpers used by the
 * interactor.
 */
@file:JvmName("BottomStatusInteractorKt")

package com.obdanor.workspadx.data.interactor

internal const val SHOW_REFRESHING_TIME = 3000L

internal const val TIMEOUT = 5000L

fun <T> List<T>.getNextToLast(): T {
    return this[size - 2]
}

fun IntArray.makeAllValuesZero() {
    forEachIndexed { index, _ ->
        this[index] = 0
    }
}
