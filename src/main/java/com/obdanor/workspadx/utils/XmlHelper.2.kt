package com.obdanor.workspadx.utils

import org.xmlpull.v1.XmlSerializer

private const val ACTION = "action"
private const val TYPE = "type"
private const val PARAMS = "params"
private const val PARAM_1 = "param1"
private const val PARAM_2 = "param2"
private const val PARAM_3 = "param3"
private const val PARAM_4 = "param4"
private const val SERVICE = "service"
private const val SEND = "send"

private const val EMW = "emw"
private const val ANDROID = "Android"

private const val VER = "ver"
private const val CLIENT = "client"
private const val USER = "user"
private const val PWD= "pwd"
private const val DOMAIN = "domain"
private const val SUPPORTED_LEVELS = "supportedlevels"
private const val DEVICE = "device"
private const val NAME = "name"

private const val AUTH = "auth"
private const val AUTHENTICATE = "authenticate"
private const val CREDENTIALS = "credentials"
private const val PUBLIC_KEY = "publickey"
private const val IS_COMPROMISED = "iscompromised"

private const val PUSH_SETTINGS = "pushsettings"
private const val PUSH_SERVICE = "service"
private const val PUSH_TOKEN = "token"

private const val ITEMS = "items"
private const val ITEM = "item"
private const val OBJECT = "object"
private const val ID = "id"

private const val MESSAGES = "messages"
private const val MESSAGE = "message"
private const val FLAGS = "flags"
private const val READ = "read"
private const val FOLLOW_UP_FLAG = "followupflag"
private const val FLAG_STATUS = "flagstatus"

private const val MEETING_RESPONSES = "meetingresponses"
private const val MEETING_RESPONSE = "meetingresponse"

private const val ATTACHMENT = "attachment"
private const val INDEX = "index"

private const val LOCAL_ID = "localid"

private const val SECURITY_SETTINGS = "securitysettings"

private const val UTF_8 = "UTF-8"

/**
 * Returns false as soon as any entry is empty. An empty array has no entries to fail, so it
 * returns true.
 */
fun paramsNotEmpty(params: Array<out String>): Boolean {
    params.forEach {
        if (it.isEmpty()) {
            return false
        }
    }

    return true
}

/**
 * These overloads pass an empty namespace to the standard calls. They return the serializer so
 * calls can be chained.
 */
fun XmlSerializer.startTag(name: String): XmlSerializer = this.startTag("", name)

fun XmlSerializer.endTag(name: String): XmlSerializer = this.endTag("", name)

/**
 * Writes the attribute on the current start tag, with an empty namespace.
 */
fun XmlSerializer.attribute(name: String, value: String): XmlSerializer = this.attribute("", name, value)
