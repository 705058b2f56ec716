/*
 * The three kinds of contact data that a ContactCursorData can be tagged with.
 */
package com.obdanor.workspadx.data.dto

enum class ContactDataType {
    NAME, ORGANIZATION, NOTE
}
