/*
 * Derives an upper-case file extension from a name and MIME type, and maps extensions to color
 * resources. calculateExtension tries MimeTypeMap on the type first and falls back to parsing the
 * name, and its result feeds getColorResIdForExtension.
 */
package com.obdanor.workspadx.utils

import android.webkit.MimeTypeMap

import com.obdanor.workspadx.R

class ExtensionsHelper {

    companion object {

        val imageFormats = arrayOf("JPG", "JPEG", "PNG", "GIF", "BMP")

        fun isImageExtension(extension: String) = imageFormats.contains(extension)

        /**
         * Any type containing "null", the default included, skips the MIME lookup, so "a.pdf"
         * gives "PDF".
         */
        fun calculateExtension(name: String, type: String = "null"): String = when {
            type.contains("null", true) -> getExtensionFromName(name)
            else -> try {
                var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                // Octet-stream maps to "bin", which says nothing about the file, so the name
                // decides instead.
                if (extension.equals("BIN", true) && type.equals("application/octet-stream", true)) {
                    extension = getExtensionFromName(name)
                }
                // An unmapped type gives null, which is answered by the two fixed cases or by the
                // name.
                extension?.toUpperCase() ?: when {
                    type.equals("application/vnd.ms-excel.12", true) -> "XLSX"

                    type.contains("message/", true) -> "MSG"
                    else -> getExtensionFromName(name)
                }
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }

        fun getColorResIdForExtension(extension: String): Int = when (extension.toUpperCase()) {
            "PDF" -> R.color.pdf
            in imageFormats -> R.color.images
            "DOC", "DOCX" -> R.color.doc_docx
            "PPT", "PPTX" -> R.color.presentations
            "XLS", "XLSX" -> R.color.xls_tables
            "MSG", "EML" -> R.color.mail_messages
            "ZIP", "RAR" -> R.color.archives
            else -> R.color.text_grey_1_light
        }

        private fun getExtensionFromName(name: String): String {
            val extension = MimeTypeMap.getFileExtensionFromUrl(name)
            return when {
                // With no extension found, the text after the last dot is used, or UNKNOWN when
                // there is no dot, so "report" gives "UNKNOWN".
                extension.isBlank() -> name.substringAfterLast(".", UNKNOWN)
                else -> extension
            }.toUpperCase()
        }

        const val UNKNOWN = "UNKNOWN"

    }

    fun getMimeTypeFromName(fileName: String?): String {
        var mimeType = ""
        // A null name or an extension MimeTypeMap does not match returns an empty string.
        val extension = fileName?.substringAfterLast(".", UNKNOWN)
        if (extension.isNullOrBlank().not()) {
            mimeType = MimeTypeMap.getSingleton()?.getMimeTypeFromExtension(extension) ?: ""
        }
        return mimeType
    }

}
