/*
 * Each action carries its capitalized text form, e.g. READ_FLAG_CHANGE is "ReadFlagChange".
 */
package com.obdanor.workspadx.data.dto

enum class SyncAction(val string: String) {
    CREATE("Create"),
    UPDATE("Update"),
    DELETE("Delete"),
    READ_FLAG_CHANGE("ReadFlagChange") ;

}
