/*
 * Flag kinds stored by ordinal, so declaration order fixes each stored value.
 */
package com.obdanor.workspadx.data.db.entities

enum class TemporaryFlagName {
    IS_READ,
    HAS_FOLLOW_UP_FLAG,
    IS_REPLY,
    IS_FORWARD
}
