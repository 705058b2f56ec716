/*
 * Signals too many local login attempts; the message includes the limit.
 */
package com.obdanor.workspadx.data.interactor.entities

class LocalLoginMaxCountThrowable(localLoginMaxCount: Int): Throwable(message = "The number of local login attempts has been exceeded ($localLoginMaxCount)")
