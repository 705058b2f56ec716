package com.obdanor.workspadx.data.exception

/**
 * A send that the gateway refused for a wrong resource; the task stays in the queue as undelivered.
 */
class WrongResourceException(message: String?) : Exception(message)
