/*
 * Lists the two kinds of authentication: against a server or local.
 */
package com.obdanor.workspadx.data.dto

enum class AuthType{SERVER,
                    LOCAL
}
