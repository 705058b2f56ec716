/*
 * Sealed, abstract base implementing BaseFilesInterface, so only its declared subclasses can be
 * instantiated.
 */
package com.obdanor.workspadx.data.dto

sealed class FilesFile : BaseFilesInterface
