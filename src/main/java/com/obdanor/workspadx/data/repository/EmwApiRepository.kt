/*
 * Declares two ways to unwrap a Retrofit Response into its body or an error: an RxJava transformer
 * and a Result-returning extension.
 */
package com.obdanor.workspadx.data.repository

import io.reactivex.rxjava3.core.SingleTransformer

import retrofit2.Response

interface EmwApiRepository {
    fun <T> emwApiResponseTransformer(): SingleTransformer<Response<T>, T>
    fun <T> Response<T>.emwApiResponseTransformer(): Result<T>
}
