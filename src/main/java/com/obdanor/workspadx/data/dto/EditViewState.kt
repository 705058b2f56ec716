/*
 * Mutable pair of an active flag and the id of the focused item.
 */
package com.obdanor.workspadx.data.dto

data class EditViewState(
    var isActive: Boolean,
    var focusedId: Int
)
