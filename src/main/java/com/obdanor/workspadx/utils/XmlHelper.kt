/*
 * Builds the XML request bodies that the app sends as emw documents, one method per operation,
 * each returning the finished text as a String. Every method writes the same envelope in the same
 * order: a root emw element with ver="1.0", a user element with name, pwd, domain and device
 * attributes, an optional credentials element, then service and action elements whose name
 * attributes select the operation. After that comes either a params element of numbered attributes
 * or an object element holding the payload. Each call creates its own StringWriter and
 * android.util.Xml serializer, so calls share no state. The one-argument startTag, endTag and
 * attribute extensions at the bottom supply an empty namespace string, so the builders only pass
 * local names.
 */
package com.obdanor.workspadx.utils

import android.util.Xml
import com.obdanor.workspadx.data.dto.FollowUpFlagArgs
import com.obdanor.workspadx.data.dto.MeetingResponseArguments
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.StringUtils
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
 * Holds no fields. All builders except createRemoveAttachmentsXml are instance methods; that one
 * sits in the companion object, so it can be called as XmlHelper.createRemoveAttachmentsXml
 * without an instance.
 */
class XmlHelper {

    /**
     * Builds the authentication request with service "user" and action "authenticate". Its params
     * element carries the fixed text "Android" as param1 and osVersion as param2, followed by an
     * object/auth payload. It never writes a credentials element. Inside auth the children come in
     * a fixed order: iscompromised, pushsettings/token, client (type then ver), then
     * securitysettings (supportedlevels then publickey).
     */
    @Throws(IOException::class)
    fun createAuthorizeXML(
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        osVersion: String,
        supportedLevels: String,
        clientType: String,
        clientVersion: String,
        publicKey: String,
        pushToken: String,
        isRoot: Boolean
    ): String {
        // The serializer writes into this in-memory writer; nothing reaches a file or the network
        // in this method.
        val stringWriter = StringWriter()
        val xmlSerializer: XmlSerializer = Xml.newSerializer()
        xmlSerializer.setOutput(stringWriter)
        // Writes the XML declaration with UTF-8 as the encoding; passing null for standalone
        // leaves the standalone attribute out of the declaration.
        xmlSerializer.startDocument("UTF-8", null)
        xmlSerializer.startTag("emw")
            // XmlSerializer accepts attribute calls only right after startTag and before any text
            // or child tag. That is why every attribute in these builders sits directly under its
            // startTag; moving one below a child tag makes the serializer reject the call.
            xmlSerializer.attribute("ver", "1.0")
            xmlSerializer.startTag("user")
                xmlSerializer.attribute("name", userName)
                xmlSerializer.attribute("pwd", userPwd)
                xmlSerializer.attribute("domain", userDomain)
                xmlSerializer.attribute("device", userDevice)
            xmlSerializer.endTag("user")
            xmlSerializer.startTag("service")
                xmlSerializer.attribute("name", "user")
            // The service and action elements carry only a name attribute and no content; together
            // they name the operation the server is asked to perform.
            xmlSerializer.endTag("service")
            xmlSerializer.startTag("action")
                xmlSerializer.attribute("name", "authenticate")
            xmlSerializer.endTag("action")
            xmlSerializer.startTag("params")
                xmlSerializer.attribute("param1", "Android")
                xmlSerializer.attribute("param2", osVersion)
            xmlSerializer.endTag("params")
            xmlSerializer.startTag("object")
                xmlSerializer.startTag("auth")
                    xmlSerializer.startTag("iscompromised")
                        // Boolean.toString gives the text "true" or "false", so isRoot = true
                        // writes <iscompromised>true</iscompromised>.
                        xmlSerializer.text(isRoot.toString())
                    xmlSerializer.endTag("iscompromised")
                    xmlSerializer.startTag("pushsettings")
                        xmlSerializer.startTag("token")
                            xmlSerializer.text(pushToken)
                        xmlSerializer.endTag("token")
                    xmlSerializer.endTag("pushsettings")
                    xmlSerializer.startTag("client")
                        xmlSerializer.startTag("type")
                            xmlSerializer.text(clientType)
                        xmlSerializer.endTag("type")
                        xmlSerializer.startTag("ver")
                            xmlSerializer.text(clientVersion)
                        xmlSerializer.endTag("ver")
                    xmlSerializer.endTag("client")
                    xmlSerializer.startTag("securitysettings")
                        xmlSerializer.startTag("supportedlevels")
                            xmlSerializer.text(supportedLevels)
                        xmlSerializer.endTag("supportedlevels")
                        xmlSerializer.startTag("publickey")
                            xmlSerializer.text(publicKey)
                        xmlSerializer.endTag("publickey")
                    xmlSerializer.endTag("securitysettings")
                xmlSerializer.endTag("auth")
            xmlSerializer.endTag("object")
        xmlSerializer.endTag("emw")
        // endDocument closes any tags still open and flushes the serializer into stringWriter, so
        // the text must be read only after this call.
        xmlSerializer.endDocument()
        val res = stringWriter.toString()
        // StringWriter keeps everything in memory, so flushing and closing it after toString do
        // not change res; closing a StringWriter has no effect.
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    /**
     * Builds a request with action "confirmwipe" under the service name the caller chooses. It has
     * no credentials, params or object element, so the document ends right after the action
     * element.
     */
    @Throws(IOException::class)
    fun createConfirmWipeXml(
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        serviceName: String
    ): String {
        val stringWriter = StringWriter()
        val serializer: XmlSerializer = Xml.newSerializer()
        serializer.setOutput(stringWriter)
        serializer.startDocument("UTF-8", null)
        serializer.startTag("emw")
            serializer.attribute("ver", "1.0")
            serializer.startTag("user")
                serializer.attribute("name", userName)
                serializer.attribute("pwd", userPwd)
                serializer.attribute("domain", userDomain)
                serializer.attribute("device", userDevice)
            serializer.endTag("user")
            serializer.startTag("service")
                serializer.attribute("name", serviceName)
            serializer.endTag("service")
            serializer.startTag("action")
                serializer.attribute("name", "confirmwipe")
            serializer.endTag("action")
        serializer.endTag("emw")
        serializer.endDocument()
        val res =  stringWriter.toString()
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    /**
     * Builds a meeting-response request whose service and action names come from the caller. The
     * credentials element is written only when paramsNotEmpty finds credId, credName, credPwd and
     * credType all non-empty. Each MeetingResponseArguments becomes one meetingresponse element
     * under object/meetingresponses, in list order. An empty list still writes the
     * meetingresponses element, with no children.
     */
    @Throws(IOException::class)
    fun createMeetingResponseXml(
        serviceName: String,
        actionName: String,
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        credName: String,
        credPwd: String,
        credId: String,
        credType: String,
        meetingResponseArguments: List<MeetingResponseArguments>
    ): String {
        var stringWriter = StringWriter()
        val serializer: XmlSerializer = Xml.newSerializer()
        serializer.setOutput(stringWriter)
        serializer.startDocument("UTF-8", null)
        serializer.startTag("emw")
            serializer.attribute("ver", "1.0")
            serializer.startTag("user")
                serializer.attribute("name", userName)
                serializer.attribute("pwd", userPwd)
                serializer.attribute("domain", userDomain)
                serializer.attribute("device", userDevice)
            serializer.endTag("user")
            // All four credential fields must be non-empty. If any one is empty, for example
            // credPwd = "", the whole credentials element is left out rather than written with a
            // blank attribute.
            if (paramsNotEmpty(
                    arrayOf(
                        credId,
                        credName,
                        credPwd,
                        credType
                    )
                )) {
                serializer.startTag("credentials")
                   serializer.attribute("name", credName)
                   serializer.attribute("pwd", credPwd)
                   serializer.attribute("id", credId)
                   serializer.attribute("type", credType)
                serializer.endTag("credentials")
            }
            serializer.startTag("service")
                serializer.attribute("name", serviceName)
            serializer.endTag("service")
            serializer.startTag("action")
                serializer.attribute("name", actionName)
            serializer.endTag("action")
            serializer.startTag("object")
                serializer.startTag("meetingresponses")
                for (m in meetingResponseArguments) {
                    serializer.startTag("meetingresponse")
                        // id and the optional index are attributes, so they must be set before the
                        // type and send child elements start.
                        serializer.attribute("id", m.id)
                        // A negative index means no index attribute is sent
                        if (m.index >= 0) {
                            // Example: index 0 writes index="0", while index -1 writes no index
                            // attribute at all.
                            serializer.attribute("index", m.index.toString())
                        }
                        serializer.startTag("type")
                            serializer.text(m.type.toString())
                        serializer.endTag("type")
                        serializer.startTag("send")
                            serializer.text(m.send.toString())
                        serializer.endTag("send")
                    serializer.endTag("meetingresponse")
                }
                serializer.endTag("meetingresponses")
            serializer.endTag("object")
        serializer.endTag("emw")
        serializer.endDocument()
        val res = stringWriter.toString()
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    /**
     * Builds a request that sets the read flag on messages. The service and action names come from
     * the caller, and it uses the same conditional credentials element as
     * createMeetingResponseXml. Each triple is (message id, local id, read flag) and becomes one
     * message element under object/messages, in list order.
     */
    @Throws(IOException::class)
    fun createMarkMessagesReadXml(
        serviceName: String,
        actionName: String,
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        credName: String,
        credPwd: String,
        credId: String,
        credType: String,
        listTripleIdLocalIdRead: List<Triple<String, Int, Boolean>>
    ): String {
        var stringWriter = StringWriter()
        val serializer: XmlSerializer = Xml.newSerializer()
        serializer.setOutput(stringWriter)
        serializer.startDocument("UTF-8", null)
        serializer.startTag("emw")
            serializer.attribute("ver", "1.0")
            serializer.startTag("user")
                serializer.attribute("name", userName)
                serializer.attribute("pwd", userPwd)
                serializer.attribute("domain", userDomain)
                serializer.attribute("device", userDevice)
            serializer.endTag("user")
            if (paramsNotEmpty(
                    arrayOf(
                        credId,
                        credName,
                        credPwd,
                        credType
                    )
                )
            ) {
                serializer.startTag("credentials")
                serializer.attribute("name", credName)
                serializer.attribute("pwd", credPwd)
                serializer.attribute("id", credId)
                serializer.attribute("type", credType)
                serializer.endTag("credentials")
            }
            serializer.startTag("service")
                serializer.attribute("name", serviceName)
            serializer.endTag("service")
            serializer.startTag("action")
                serializer.attribute("name", actionName)
            serializer.endTag("action")
            serializer.startTag("object")
                serializer.startTag("messages")
                    for (triple in listTripleIdLocalIdRead) {
                            serializer.startTag("message")
                                serializer.attribute("id", triple.first)
                                // Example: Triple("abc", 7, true) writes a message element with
                                // id="abc" and localid="7", holding a flags element with
                                // read="true".
                                serializer.attribute("localid", triple.second.toString())
                                serializer.startTag("flags")
                                // read is an attribute of flags, not text, so it must be set
                                // before endTag closes flags.
                                serializer.attribute("read", triple.third.toString())
                                serializer.endTag("flags")
                            serializer.endTag("message")
                        }
                serializer.endTag("messages")
            serializer.endTag("object")
        serializer.endTag("emw")
        serializer.endDocument()
        val res = stringWriter.toString()
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    /**
     * Builds the follow-up flag request with the fixed service "messaging" and action
     * "setmessagefollowupflags". It uses the same conditional credentials element as the other
     * builders. Each FollowUpFlagArgs becomes one message element with id and localid attributes
     * and a followupflag/flagstatus child, whose text is flagStatus.toString().
     */
    @Throws(IOException::class)
    fun createMarkFollowUpFlagXml(
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        credName: String,
        credPwd: String,
        credId: String,
        credType: String,
        followUpFlagArgsList: List<FollowUpFlagArgs>
    ): String {
        var stringWriter = StringWriter()
        val serializer: XmlSerializer = Xml.newSerializer()
        serializer.setOutput(stringWriter)
        serializer.startDocument("UTF-8", null)
        serializer.startTag("emw")
            serializer.attribute("ver", "1.0")
            serializer.startTag("user")
                serializer.attribute("name", userName)
                serializer.attribute("pwd", userPwd)
                serializer.attribute("domain", userDomain)
                serializer.attribute("device", userDevice)
            serializer.endTag("user")
            if (paramsNotEmpty(
                    arrayOf(
                        credId,
                        credName,
                        credPwd,
                        credType
                    )
                )
            ) {
                serializer.startTag("credentials")
                    serializer.attribute("name", credName)
                    serializer.attribute("pwd", credPwd)
                    serializer.attribute("id", credId)
                    serializer.attribute("type", credType)
                serializer.endTag("credentials")
            }
            serializer.startTag("service")
                serializer.attribute("name", "messaging")
            serializer.endTag("service")
            serializer.startTag("action")
                serializer.attribute("name", "setmessagefollowupflags")
            serializer.endTag("action")
            serializer.startTag("object")
                serializer.startTag("messages")
                    for (args in followUpFlagArgsList) {
                        serializer.startTag("message")
                            serializer.attribute("id", args.messageId)
                            serializer.attribute("localid", args.localId.toString())
                            serializer.startTag("followupflag")
                                serializer.startTag("flagstatus")
                                    serializer.text(args.flagStatus.toString())
                                serializer.endTag("flagstatus")
                            serializer.endTag("followupflag")
                        serializer.endTag("message")
                    }
                serializer.endTag("messages")
            serializer.endTag("object")
        serializer.endTag("emw")
        serializer.endDocument()
        val res = stringWriter.toString()
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    /**
     * Builds an attachment upload request with the fixed service "transfer" and action
     * "uploadattachment". Instead of an object payload, it writes a params element whose
     * attributes are numbered from the vararg values in call order. The credentials element is
     * added only when all four credential fields are non-empty.
     */
    @Throws(IOException::class)
    fun createUploadAttachmentXml(
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        credName: String,
        credPwd: String,
        credId: String,
        credType: String,
        vararg params: String
    ): String {
        val stringWriter = StringWriter()
        val serializer: XmlSerializer = Xml.newSerializer()
        serializer.setOutput(stringWriter)
        serializer.startDocument("UTF-8", null)
        serializer.startTag("emw")
            serializer.attribute("ver", "1.0")
            serializer.startTag("user")
                serializer.attribute("name", userName)
                serializer.attribute("pwd", userPwd)
                serializer.attribute("domain", userDomain)
                serializer.attribute("device", userDevice)
            serializer.endTag("user")
            if (paramsNotEmpty(arrayOf(credId, credName, credPwd, credType))) {
            serializer.startTag("credentials")
                serializer.attribute("name", credName)
                serializer.attribute("pwd", credPwd)
                serializer.attribute("id", credId)
                serializer.attribute("type", credType)
            serializer.endTag("credentials")
        }
            serializer.startTag("service")
                serializer.attribute("name", "transfer")
            serializer.endTag("service")
            serializer.startTag("action")
                serializer.attribute("name", "uploadattachment")
            serializer.endTag("action")
            serializer.startTag("params")
            // Parameters are numbered from 1: param1, param2, ...
            for (i in params.indices) {
                    // Example: params ("a", "b") writes param1="a" param2="b", and no params
                    // leaves an empty params element. StringUtils.defaultString turns a null
                    // element, which a Java caller can pass, into an empty string, so the
                    // attribute is still written.
                    serializer.attribute("param" + (i + 1), StringUtils.defaultString(params[i]))
            }
            serializer.endTag("params")
        serializer.endTag("emw")
        serializer.endDocument()
        val res =  stringWriter.toString()
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    /**
     * Builds a server-file upload request with the fixed service "transfer" and action "upload",
     * and no credentials element. It writes exactly four params attributes in a fixed order:
     * param1 sourceId, param2 sourceFileName, param3 fileCreatedDate, param4 fileUpdatedDate. The
     * date strings are written exactly as given; no formatting happens here.
     */
    @Throws(IOException::class)
    fun createUploadServerFileXml(
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        sourceId: String,
        sourceFileName: String,
        fileCreatedDate: String,
        fileUpdatedDate: String
    ): String {
        val stringWriter = StringWriter()
        val serializer: XmlSerializer = Xml.newSerializer()
        serializer.setOutput(stringWriter)
        serializer.startDocument("UTF-8", null)
        serializer.startTag("emw")
            serializer.attribute("ver", "1.0")
            serializer.startTag("user")
                serializer.attribute("name", userName)
                serializer.attribute("pwd", userPwd)
                serializer.attribute("domain", userDomain)
                serializer.attribute("device", userDevice)
            serializer.endTag("user")
            serializer.startTag("service")
                serializer.attribute("name", "transfer")
            serializer.endTag("service")
            serializer.startTag("action")
                serializer.attribute("name", "upload")
            serializer.endTag("action")
            serializer.startTag("params")
                serializer.attribute("param1", sourceId)
                serializer.attribute("param2", sourceFileName)
                serializer.attribute("param3", fileCreatedDate)
                serializer.attribute("param4", fileUpdatedDate)
            serializer.endTag("params")
        serializer.endTag("emw")
        serializer.endDocument()
        val res =  stringWriter.toString()
        stringWriter.flush()
        stringWriter.close()
        return res
    }

    companion object {

        /**
         * Builds a request with service "messaging" and action "removeattachments". This builder
         * writes the credentials element without checking paramsNotEmpty, so empty credential
         * strings become empty attributes. Each pair is (item id, attachment id) and produces one
         * item element with a nested attachment element. A repeated item id therefore produces
         * repeated item elements, one per attachment.
         */
        @Throws(IOException::class)
        fun createRemoveAttachmentsXml(
            userName: String,
            userPwd: String,
            userDomain: String,
            userDevice: String,
            credName: String,
            credPwd: String,
            credId: String,
            credType: String,
            itemIdAttachIdList: List<Pair<String, String>>
        ): String {
            var stringWriter = StringWriter()
            val serializer: XmlSerializer = Xml.newSerializer()
            serializer.setOutput(stringWriter)
            serializer.startDocument("UTF-8", null)
            serializer.startTag("emw")
                serializer.attribute("ver", "1.0")
                serializer.startTag("user")
                    serializer.attribute("name", userName)
                    serializer.attribute("pwd", userPwd)
                    serializer.attribute("domain", userDomain)
                    serializer.attribute("device", userDevice)
                serializer.endTag("user")
                serializer.startTag("credentials")
                    serializer.attribute("name", credName)
                    serializer.attribute("pwd", credPwd)
                    serializer.attribute("id", credId)
                    serializer.attribute("type", credType)
                serializer.endTag("credentials")
                serializer.startTag("service")
                    serializer.attribute("name", "messaging")
                serializer.endTag("service")
                serializer.startTag("action")
                    serializer.attribute("name", "removeattachments")
                serializer.endTag("action")
                serializer.startTag("object")
                    serializer.startTag("items")
                        for (pair in itemIdAttachIdList) {
                            serializer.startTag("item")
                                // Example: ("item1", "att2") writes an item element with
                                // id="item1" containing an attachment element with id="att2".
                                serializer.attribute("id", pair.first)
                                serializer.startTag("attachment")
                                    serializer.attribute("id", pair.second)
                                serializer.endTag("attachment")
                            serializer.endTag("item")
                        }
                    serializer.endTag("items")
                serializer.endTag("object")
            serializer.endTag("emw")
            serializer.endDocument()
            val res = stringWriter.toString()
            stringWriter.flush()
            stringWriter.close()
            return res
        }
    }
}

/**
 * Returns false as soon as it meets an empty string and true otherwise, so an empty array yields
 * true. Example: ("id", "", "pwd", "type") returns false at the second element. Only emptiness is
 * checked, so a string of spaces counts as non-empty. The builders use the result to decide
 * whether to write the credentials element.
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
 * Adds a one-argument overload that passes an empty namespace string to the two-argument member,
 * so the builders can name tags alone. Each extension returns whatever the member call returns.
 */
fun XmlSerializer.startTag(name: String): XmlSerializer = this.startTag("", name)

/**
 * The name must match the name of the most recent open startTag; the serializer tracks nesting and
 * closes elements in reverse order.
 */
fun XmlSerializer.endTag(name: String): XmlSerializer = this.endTag("", name)

/**
 * Same pattern for attributes: an empty namespace string plus the given name and value, subject to
 * the same rule of coming right after startTag.
 */
fun XmlSerializer.attribute(name: String, value: String): XmlSerializer = this.attribute("", name, value)
