package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.Contacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer

import retrofit2.Response

/**
 * A successful response without a body yields emptyObj instead of an error. Failures carry only
 * the HTTP status message.
 */
fun <T> addEmwErrorHandler(emptyObj: T): SingleTransformer<Response<T>, T> =
    SingleTransformer { upstream ->
        upstream.flatMap { resp ->
            if (resp.isSuccessful) {
                Single.just(resp.body() ?: emptyObj)
            } else {
                Single.error(Throwable(resp.message()))
            }
        }
    }

/**
 * A non-empty errorText in the payload becomes an error even though the HTTP call succeeded.
 */
fun addContactErrorHandler(): SingleTransformer<Contacts, Contacts> =
    SingleTransformer {
        it.flatMap { contacts ->
            if (contacts.errorText.isNullOrEmpty()) {
                Single.just(contacts)
            } else {
                Single.error(Throwable(contacts.errorText))
            }
        }
    }
