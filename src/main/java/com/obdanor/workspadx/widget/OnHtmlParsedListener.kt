/*
 * Lambda-friendly callback handing a WebViewDataDto to its listener.
 */
package com.obdanor.workspadx.widget

import com.obdanor.workspadx.data.dto.WebViewDataDto

fun interface OnHtmlParsedListener {
    fun onHtmlParsed(webViewDataDto: WebViewDataDto)
}
