/*
 * Bundles a numeric error code with a text description of the error.
 */
package com.obdanor.workspadx.data.dto

data class ApiError (val code: Int, val details: String)
