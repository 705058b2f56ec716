/*
 * Lets each request proceed unchanged, then returns a copy of the real response with its status
 * code replaced by 1111, keeping the headers and body.
 */
package com.obdanor.workspadx.data.api

import okhttp3.Interceptor
import okhttp3.Response

class EmwNotConnectionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request()
        val response = chain.proceed(url)
        return response.
        newBuilder().
        code(1111).
        build()
    }
}
