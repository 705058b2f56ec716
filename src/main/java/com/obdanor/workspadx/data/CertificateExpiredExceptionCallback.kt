/*
 * Single-method callback with no arguments, invoked to signal an expired certificate.
 */
package com.obdanor.workspadx.data

interface CertificateExpiredExceptionCallback {
    fun onCertificateExpiredException()
}
