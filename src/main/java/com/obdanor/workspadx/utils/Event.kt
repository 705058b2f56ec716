package com.obdanor.workspadx.utils

interface Event<out T> {
    /**
     * Nullable, unlike peekContent, which always returns a non-null T.
     */
    val contentIfNotHandled: T?
    fun peekContent(): T
}

/**
 * Call form of contentIfNotHandled, for callers that read it as a function.
 */
fun <T> Event<T>.getContentIfNotHandled(): T? = contentIfNotHandled
