/*
 * Exception subclass whose message defaults to an empty string rather than null.
 */
package com.obdanor.workspadx.data.exception

class UploadException(message: String = "") : Exception(message)
