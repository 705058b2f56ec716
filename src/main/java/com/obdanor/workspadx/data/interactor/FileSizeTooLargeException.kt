/*
 * Thrown by getFileFromLocalStorage when a file exceeds the size limit.
 */
package com.obdanor.workspadx.data.interactor

class FileSizeTooLargeException : Exception()
