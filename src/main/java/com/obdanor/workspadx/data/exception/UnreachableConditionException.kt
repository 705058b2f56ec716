package com.obdanor.workspadx.data.exception

/**
 * 절대 도달할 수 없는 케이스
 */
class UnreachableConditionException : Throwable()
