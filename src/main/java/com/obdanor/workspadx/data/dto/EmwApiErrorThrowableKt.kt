/*
 * Integer error code constant, exposed to Java under the EmwApiErrorThrowableKt class name.
 */
@file:JvmName("EmwApiErrorThrowableKt")

package com.obdanor.workspadx.data.dto

const val EMW_ERROR_OPERATION_NOT_SUPPORTED = 4044
