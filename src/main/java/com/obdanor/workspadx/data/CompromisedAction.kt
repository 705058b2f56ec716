/*
 * Each of the four actions passes an explicit integer from 0 to 3, so the constructor default of 0
 * is never used.
 */
package com.obdanor.workspadx.data

enum class CompromisedAction(val value: Int = 0) {
    ACTION_NO(0),
    ACTION_NOTIFY(1),
    ACTION_BLOCK_APP(2),
    ACTION_WIPE_DATA(3)
}
