package com.obdanor.workspadx.data.dto

/**
 * This enum declare the possible state of accept/decline respond.
 */
enum class ResponseType(val value: Int) {TENTATIVE(2), ACCEPT(3), DECLINE(4), NOTHING(-1);
    /**
     * Prints the numeric code, e.g. ACCEPT gives "3".
     */
    override fun toString() = value.toString()

    companion object {
        // Unknown codes map to NOTHING instead of throwing, e.g. 1 gives NOTHING.
        fun valueOf(value: Int): ResponseType {
            for (type in ResponseType.values()) {
                if (type.value == value) return type
            }
            return NOTHING
        }
    }
}
