package com.obdanor.workspadx.data.exception

import java.security.cert.Certificate

/**
 * 비신뢰 인증서 예외
 */
class UntrustedCertificateException(val cert: Certificate) : Exception()
