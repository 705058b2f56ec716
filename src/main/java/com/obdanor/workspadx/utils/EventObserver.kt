/*
 * Passes an observed event's content to the callback only when contentIfNotHandled yields a
 * non-null value.
 */
package com.obdanor.workspadx.utils

import androidx.lifecycle.Observer

class EventObserver<T : Any>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleTimeEvent<out T>> {
    override fun onChanged(event: SingleTimeEvent<out T>) {
        event.contentIfNotHandled?.let {
            onEventUnhandledContent.invoke(it)
        }
    }
}
