/*
 * Enumerates contact events: removed, inserted, changed and starred.
 */
package com.obdanor.workspadx.data.dto

enum class Operation {
    CONTACT_REMOVED_EVENT, CONTACT_INSERTED_EVENT, CONTACT_CHANGED_EVENT, CONTACT_STAR_EVENT
}
