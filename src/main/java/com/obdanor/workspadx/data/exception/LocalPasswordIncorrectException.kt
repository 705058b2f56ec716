package com.obdanor.workspadx.data.exception

/**
 * 로컬 비밀번호 오류
 */
class LocalPasswordIncorrectException(message: String = "") : Throwable(message)
