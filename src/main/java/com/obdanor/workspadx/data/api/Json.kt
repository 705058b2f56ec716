package com.obdanor.workspadx.data.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Indicates that the [ApiInterface] request with given body would be serialized as JSON.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Json
