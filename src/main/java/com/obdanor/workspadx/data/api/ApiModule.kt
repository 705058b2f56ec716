/*
 * Builds the ApiInterface implementation once per ApiModule on the given OkHttpClient, so every
 * call shares that client's interceptors and settings. The localhost base URL serves only the "."
 * endpoints, since @Url calls replace it.
 */
package com.obdanor.workspadx.data.api

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApiModule(httpClient: OkHttpClient) {
    private val apiInterface: ApiInterface

    init {
        val retrofit =
            Retrofit.Builder()
                .baseUrl("https://localhost/")
                .client(httpClient)
                .addConverterFactory(XmlOrJsonConverterFactory())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()

        apiInterface = retrofit.create(ApiInterface::class.java)
    }

    fun getApiInterface(): ApiInterface = apiInterface
}
