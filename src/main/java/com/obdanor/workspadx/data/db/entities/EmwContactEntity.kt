package com.obdanor.workspadx.data.db.entities

/**
 * Earlier name of the contact_card table's entity, kept for WorkspadXDatabase's entity list.
 */
typealias EmwContactEntity = ContactEntity
