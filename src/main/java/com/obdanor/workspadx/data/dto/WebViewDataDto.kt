/*
 * Pairs an HTML string with a string-to-string map of inline CIDs and paths.
 */
package com.obdanor.workspadx.data.dto

data class WebViewDataDto(
    val html: String,
    val inlineCidAndPaths: Map<String, String>,
)
