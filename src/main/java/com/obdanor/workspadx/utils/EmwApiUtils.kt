/*
 * Reads the X-EMW-Code and X-EMW-Details response headers into an ApiError.
 */
package com.obdanor.workspadx.utils

import com.obdanor.workspadx.data.dto.ApiError
import okhttp3.Headers

class EmwApiUtils {


    companion object {

        fun getDetail(headers: Headers): String {
            return headers.get("X-EMW-Details")?:""
        }

        fun getCode(headers: Headers): Int {
            // A missing code header gives -1. A present but non-numeric value makes toInt throw
            // NumberFormatException.
            if(headers.get("X-EMW-Code") == null){
                return -1
            }else{
                return headers.get("X-EMW-Code")!!.toInt()
            }
        }

        fun getApiError(headers: Headers):ApiError{
            return ApiError(getCode(headers), getDetail(headers))
        }

        fun headersContainsEmwErrorCode(headers: Headers):Boolean{
            return headers.names().contains("X-EMW-Code")
        }

    }


}
