/*
 * Carries a needWait flag and an integer position together as one result.
 */
package com.obdanor.workspadx.data.dto

data class ContactAddingResult (
    var needWait : Boolean,
    var position : Int
)
