/*
 * Pairs a value of any type `T` with a `Source`, and gets data-class equality and copying over
 * both.
 */
package com.obdanor.workspadx.data.dto

data class LoadingDto <T>(
    val data: T,
    val source: Source
)
