package com.obdanor.workspadx.utils

/**
 * Utility class for handling event lifecycle with
 * value that only be handled once
 *
 * @see Event for the general contract of the content calls
 */
open class SingleTimeEvent<T>(private val content: T) : Event<T> {

    /**
     * Getter to check if the event should be passed to the listener
     */
    var hasBeenHandled = false
        /**
         * Only getContentIfNotHandled can flip this, and only from false to true.
         */
        private set

    /**
     * Marks the event as handled and pass the content to the caller
     * @return [T] if not handled yet and null otherwise
     */
    override val contentIfNotHandled: T? get() {
        return if (hasBeenHandled) {
            null
        } else {
            // After the first call every later call returns null. peekContent still returns the
            // content.
            hasBeenHandled = true
            content
        }
    }

    /**
     * The getter only for the cases when the content
     * should be used without marking it as handled
     * @return [T] current content
     */
    override fun peekContent() = content

    override fun toString(): String {
        return "SingleTimeEvent(content=$content, hasBeenHandled=$hasBeenHandled)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SingleTimeEvent<*>

        if (content != other.content) return false

        // The handled flag is part of equality and hashCode. An instance changes its hash after
        // first use, so it can be lost from a hashed collection it was added to beforehand.
        return hasBeenHandled == other.hasBeenHandled
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + hasBeenHandled.hashCode()
        return result
    }
}
