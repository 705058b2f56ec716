package com.obdanor.workspadx.data.db.dao

import com.obdanor.workspadx.data.db.entities.AddressEntity

/**
 * Head of the search query: every stored hint has been used at least once, so this selects all
 * rows and leaves the filtering to the conditions appended after it.
 */
internal const val matchRequest =
    "SELECT * FROM " + AddressEntity.DB_TABLE_NAME + " WHERE " + AddressEntity.Columns.COUNTER + " > 0 "
