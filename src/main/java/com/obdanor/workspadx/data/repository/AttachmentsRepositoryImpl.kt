package com.obdanor.workspadx.data.repository

/**
 * Percent-encoded forms of ':' and '/' for use inside URLs.
 */
private const val COLON = "%3A"
private const val SLASH = "%2F"
