/*
 * Wraps a map from Int keys to ContactCard values in one data object.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.data.repository.entities.ContactCard

data class ContactMap(var map: Map<Int, ContactCard>)
