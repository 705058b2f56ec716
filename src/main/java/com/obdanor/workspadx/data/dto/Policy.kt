/*
 * Declares the values a policy exposes: user email and name, feature switches, local password
 * limits, a messaging credential name, server version and service URL.
 */
package com.obdanor.workspadx.data.dto

interface Policy {
    fun hasAdditionalCreds(): Boolean
    val email: String
    val fullname: String
    val isLocalPasswordEnabled: Boolean
    val isNetworkSourcesEnabled: Boolean
    val isMessagingEnabled: Boolean
    val isCopyEnabled: Boolean
    val isFingerprintEnabled: Boolean
    val isAutoLoginEnabled: Boolean
    val isAssistantEnabled: Boolean
    val localPasswordMinLength: Int
    val localPasswordMaxLoginFails: Int
    val simpleLocalPassword: Boolean
    val messagingCredentialName: String?
    val serverVer: String?
    val serviceUrl: String
}
