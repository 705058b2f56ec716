/*
 * Extends Throwable, not Exception, so catch blocks for Exception do not catch it.
 */
package com.obdanor.workspadx.data.exception

class LostException : Throwable()
