/*
 * Read-only contract exposing the server URI, domain, user name, password and device strings.
 */
package com.obdanor.workspadx.data.dto

interface Credentials {
    val serverUri: String
    val domain: String
    val userName: String
    val password: String
    val device: String
}
