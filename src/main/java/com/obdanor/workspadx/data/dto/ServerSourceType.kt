/*
 * Kinds of server source, plus an UNKNOWN member beside the three named ones.
 */
package com.obdanor.workspadx.data.dto

enum class ServerSourceType() {
    SYNC, SP, SHARE, UNKNOWN
}
