package com.obdanor.workspadx.data.db.entities

/**
 * Earlier name of the address_hints table's entity, kept for WorkspadXDatabase's entity list.
 */
typealias MailAddressHintsEntity = AddressEntity
