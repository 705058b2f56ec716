package com.obdanor.workspadx.utils

interface Event<out T : Any> {
    /**
     * Nullable, unlike peekContent, which always returns a non-null T.
     */
    val contentIfNotHandled: T?
    fun peekContent(): T
}
