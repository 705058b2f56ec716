/*
 * Change kinds, each carrying the exact string form held in value.
 */
package com.obdanor.workspadx.data.dto

enum class ChangeType (val value: String) {
    CREATE             ("Create"),
    UPDATE             ("Update"),
    DELETE             ("Delete"),
    READ_FLAG_CHANGE   ("ReadFlagChange")
}
