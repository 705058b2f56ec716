/*
 * Three origins a piece of data can be tagged with: memory, database or server.
 */
package com.obdanor.workspadx.data.dto

enum class Source {
    IN_MEMORY, DB, SERVER
}
