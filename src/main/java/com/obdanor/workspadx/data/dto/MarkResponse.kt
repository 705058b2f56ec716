/*
 * Shared shape for per-message results: an id plus optional error text and code.
 */
package com.obdanor.workspadx.data.dto

interface MarkResponse {

    var id: String

    var errorText: String?
    var errorCode: String?
}
