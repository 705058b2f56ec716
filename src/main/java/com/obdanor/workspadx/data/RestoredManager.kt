/*
 * A single boolean flag, read through isRestored and written through setRestored.
 */
package com.obdanor.workspadx.data

interface RestoredManager {
    fun isRestored(): Boolean
    fun setRestored(isRestored: Boolean)
}
