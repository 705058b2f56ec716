package com.obdanor.workspadx.utils

/**
 * The event with value that doesn't expire after multiple uses of it content
 * @see SingleTimeEvent for same behavior, but with single value expiration
 * @see Event for the general contract of the content calls
 */
class MultipleTimesEvent<T>(private val content: T) : SingleTimeEvent<T>(content) {

    /**
     * Returns the content and never prevents uses again.
     */
    override val contentIfNotHandled: T? get() {
        // hasBeenHandled is never set here, so every call returns the content and equality and
        // hashing never change after use.
        return content
    }

    override fun toString(): String {
        return "MultipleTimesEvent(content=$content)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // super.equals compares the base content and the handled flag, which always stays false
        // for this class.
        if (!super.equals(other)) return false

        other as MultipleTimesEvent<*>

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }
}
