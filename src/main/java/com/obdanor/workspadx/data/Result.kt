package com.obdanor.workspadx.data

/**
 * A generic class that holds either a successful value or an error.
 * @param T type of the successful value
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()

    /**
     * Error extends Result<Nothing>, and T is covariant, so one Error fits any Result<T>, such as
     * Result<Messages>.
     */
    data class Error(val exception: Throwable) : Result<Nothing>()
}
