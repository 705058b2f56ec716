/*
 * String error code constant, exposed to Java under the EmwErrorItemNotFoundKt class name.
 */
@file:JvmName("EmwErrorItemNotFoundKt")

package com.obdanor.workspadx.data.dto

const val EMW_ERROR_ITEM_NOT_FOUND = "4044"
