/*
 * Sort orders for files: by name, by type or by date.
 */
package com.obdanor.workspadx.data.dto

enum class FileSortType {
    BY_NAME, BY_TYPE, BY_DATE
}
