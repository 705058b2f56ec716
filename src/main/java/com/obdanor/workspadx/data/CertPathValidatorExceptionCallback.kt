/*
 * Callback for reporting an untrusted certificate; the exception argument is nullable, so
 * implementations must cope with null.
 */
package com.obdanor.workspadx.data

import com.obdanor.workspadx.data.exception.UntrustedCertificateException

interface CertPathValidatorExceptionCallback {
    fun onCertPathValidatorException(ex: UntrustedCertificateException?)
}
