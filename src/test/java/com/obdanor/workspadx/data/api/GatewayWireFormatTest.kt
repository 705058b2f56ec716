/*
 * Builds one ApiInterface per test over an OkHttp client whose interceptor never forwards the
 * call. Each test sets the canned reply and its content type, calls one endpoint, and then checks
 * either the captured request text or the parsed DTO. The fields below are the state shared
 * between the interceptor and the test bodies. JUnit creates a new instance for each test, so
 * every test starts from their defaults, including replyType as text/plain.
 */
package com.obdanor.workspadx.data.api

import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.BaseRequest
import com.obdanor.workspadx.data.dto.CredentialsImpl
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.ParamsRequest
import com.obdanor.workspadx.data.dto.ServiceRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gateway's wire format through the real ApiInterface built by ApiModule: requests written by
 * XmlOrJsonConverterFactory, replies read back. An interceptor stands in for the network: it keeps
 * the sent body and answers with a canned reply.
 */
@RunWith(RobolectricTestRunner::class)
class GatewayWireFormatTest {

    /**
     * Passed to every call as the endpoint URL and also stored in the credentials. The interceptor
     * ignores it, so nothing is contacted.
     */
    private val url = "https://127.0.0.1/emw"
    /**
     * Written by the interceptor on each call and read by the test afterwards. If the request has
     * no body, this stays empty.
     */
    private var sent = ""
    private var sentType = ""
    private var reply = ""
    private var replyType = "text/plain"

    private val api = ApiModule(OkHttpClient.Builder().addInterceptor { chain ->
        val buffer = Buffer()
        chain.request().body?.writeTo(buffer)
        sent = buffer.readUtf8()
        // When the body is null, toString() of the null content type gives the text "null", not an
        // empty string.
        sentType = chain.request().body?.contentType().toString()
        // Returns without calling chain.proceed(). The reply and replyType are read at call time,
        // so a test can change them between calls on the same api.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(reply.toResponseBody(replyType.toMediaType())).build()
    }.build()).getApiInterface()

    /**
     * Every request shares the "messaging" service and the same credentials. Only the action name
     * and the optional params change.
     */
    private fun request(action: String, params: ParamsRequest? = null) =
        BaseRequest(ServiceRequest("messaging"), ActionRequest(action), params).apply {
            credentials = CredentialsImpl("alice", "secret", "", "dev-1", url)
        }

    @Test
    fun baseRequestIsWrittenAsPlainXmlInHostOrder() {
        reply = "ok"
        val request = request("deletemessages", ParamsRequest.newBuilder().setParam1("AAMkInbox").setParam2("SYNC-17").build())
        request.setObjectRequest(Messages().apply {
            messageItems = mutableListOf(MailMessageImpl().apply { messageId = "M1"; rid = true })
        })

        // The reply "ok" under text/plain comes back as the body string.
        assertEquals("ok", api.deleteMessages(url, request).blockingGet().body())

        // The converter writes requests as text/plain even though the body is XML.
        assertTrue(sentType, sentType.startsWith("text/plain"))
        assertTrue(sent, sent.startsWith("<emw ver=\"1.0\">"))
        assertTrue(sent, Regex("<user [^>]*name=\"alice\"[^>]*/>").containsMatchIn(sent))
        assertTrue(sent, sent.contains("pwd=\"secret\""))
        // The fragments that must appear in the body, in this order.
        val order = listOf("<user ", "<service name=\"messaging\"/>", "<action name=\"deletemessages\"/>",
            "<params param1=\"AAMkInbox\" param2=\"SYNC-17\"/>", "<object>", "<messages>", "<message ")
        // Each fragment must be present (indexOf >= 0). Sorting by position must then give back
        // the list unchanged, which proves the element order: user, service, action, params,
        // object, messages, message.
        assertEquals(order, order.sortedBy { sent.indexOf(it).also { i -> assertTrue(it, i >= 0) } })
        assertTrue(sent, Regex("<message [^>]*id=\"M1\"").containsMatchIn(sent))
        assertTrue(sent, Regex("<message [^>]*rid=\"true\"").containsMatchIn(sent))
    }

    @Test
    fun mailRepliesParse() {
        // Set for this test only; the later replies in this test reuse it.
        replyType = "text/xml"
        // Besides the normal fields, the reply has an escaped HTML body, an element the parser
        // must skip, and a second message with only an id and a Delete changetype.
        reply = """<messages totalcount="2" more="false" syncstate="SYNC-18">
            <message id="M1" changetype="Create" folderid="AAMkInbox"><type>0</type><subject>Hi</subject>
              <from><address>bob@corp</address><name>Bob</name></from>
              <to><address>alice@corp</address><name>Alice</name></to>
              <body type="html">&lt;b&gt;Hello&lt;/b&gt;</body>
              <received>1734400000</received><size>1200</size><flags read="true" draft="false"/>
              <followupflag><flagstatus>1</flagstatus></followupflag>
              <attachment id="A1" inline="false"><name>a.pdf</name><size>10</size><contenttype>application/pdf</contenttype></attachment>
              <unknown>ignored</unknown></message>
            <message id="M0" changetype="Delete"/></messages>"""
        val messages = api.syncMessages(url, request("messages")).blockingGet().body()!!
        assertEquals("SYNC-18", messages.syncState)
        val m = messages.messageItems!![0]
        // The bare Delete entry is still parsed as an item, in document order.
        assertEquals(listOf("M1", "M0"), messages.messageItems!!.map { it.id })
        assertEquals("Hi", m.subject)
        assertEquals("bob@corp", m.emailFrom!!.address)
        assertEquals("Alice", m.emailTo!![0].name)
        // The entity-escaped body text comes back unescaped.
        assertEquals("<b>Hello</b>", m.body!!.text)
        assertTrue(m.isHtml!! && m.isRead && m.isImportant)
        assertEquals(1734400000L, m.received)
        assertEquals("a.pdf", m.attachments!![0].name)

        // The same api is reused; only the canned reply changes before the next call.
        reply = """<folders syncstate="F-1" more="false"><folder id="INBOX"><display>Inbox</display><type>Inbox</type><total>3</total></folder></folders>"""
        val folder = api.getMessageFolders(url, request("messagefolders")).blockingGet().body()!!.folderItems[0]
        assertEquals("INBOX", folder.id)
        assertEquals("Inbox", folder.displayName)

        // The more attribute maps onto valueMore.
        reply = """<syncstate id="S-2" more="true" errorcode="0"/>"""
        val state = api.getSyncState(url, request("getsyncstate")).blockingGet().body()!!
        assertEquals("S-2", state.syncId)
        assertTrue(state.valueMore)
    }

    @Test
    fun policyReplyParses() {
        // replyType keeps its text/plain default here, so this policy, which is all attributes, is
        // read as XML without an XML content type.
        reply = """<policy messaging="true" networksources="true" autologin="true" fullname="Alice A" email="alice@corp" serverver="1.0" assistanturl="http://127.0.0.1:8080/bot" compromisedaction="0"/>"""
        // authenticate takes a ready-made RequestBody, so the request converter is not used; only
        // the reply is parsed.
        val policy = api.authenticate(url, "<emw/>".toRequestBody("text/plain".toMediaType())).blockingGet().body()!!
        assertEquals("Alice A", policy.fullname)
        assertEquals("alice@corp", policy.email)
        // The assistanturl attribute is exposed as serviceUrl.
        assertEquals("http://127.0.0.1:8080/bot", policy.serviceUrl)
    }

    @Test
    fun contactsReplyParses() {
        reply = """<contacts syncstate="C-1" more="false"><contact id="K1" changetype="Create"><first>Ann</first><last>Lee</last>
            <phone type="mobile">+100</phone><email type="work"><address>ann@corp</address><name>Ann Lee</name></email></contact></contacts>"""
        val contacts = api.getListContacts(url, request("getusercontacts")).blockingGet().body()!!
        assertEquals("C-1", contacts.syncState)
        val contact = contacts.contactItems!![0]
        assertEquals("Ann", contact.firstName)
        assertEquals("+100", contact.phone!!["mobile"])
        assertEquals("ann@corp", contact.email!![0].address)
    }

    @Test
    fun calendarRepliesParse() = runBlocking {
        reply = """<calendarfolders><calendarfolder id="G1" type="0"><displayname>Mine</displayname>
            <child id="C1" type="1"><calendarid>CAL-1</calendarid><basecalendar>true</basecalendar><displayname>Calendar</displayname></child></calendarfolder></calendarfolders>"""
        val group = api.getCalendarFoldersSuspend(url, request("getcalendarfolders")).body()!!.calendarFolderItems[0]
        assertEquals("Mine", group.displayName)
        assertEquals("CAL-1", group.childList[0].calendarId)

        reply = """<appointments totalcount="1" more="false" syncstate="A-1"><appointment id="AP1"><subject>Standup</subject><start>1734400000</start><end>1734401800</end></appointment></appointments>"""
        val appointments = api.getAppointmentsForPeriod(url, request("getappointmentsforperiod")).body()!!
        assertEquals("A-1", appointments.syncState)
        assertEquals("Standup", appointments.appointmentList[0].subject)
        assertEquals(1734401800L, appointments.appointmentList[0].end)
    }

    @Test
    fun filesRepliesParse() {
        // File replies use capitalised element names, unlike the mail replies.
        reply = """<files><file><Id>SRC1</Id><Name>Share</Name><Type>share</Type><IsDirectory>true</IsDirectory></file></files>"""
        val source = api.requestServerSources(url, request("list")).blockingGet().body()!!.files[0]
        assertEquals("SRC1", source.id)
        assertEquals("Share", source.name)

        // A list reply with a rootid attribute and a file that has no Id parses to the same files
        // list.
        reply = """<files rootid="R1"><file><Name>a.txt</Name><Size>5</Size><IsDirectory>false</IsDirectory></file></files>"""
        val list = api.requestFilesList(url, request("list")).blockingGet().body()!!
        assertEquals("a.txt", list.files[0].name)
    }

    @Test
    fun assistantTokenIsReadAsJson() {
        // JSON content type for the token reply; the converter factory must pick JSON here and XML
        // elsewhere.
        replyType = "application/json"
        reply = """{"token":"T-1","reply_to":"r","status":"ok"}"""
        val token = api.getAssistantToken("$url/v1/generate-token", "{}".toRequestBody("application/json".toMediaType()))
            .blockingGet().body()!!
        assertEquals("T-1", token.token)
        assertEquals("ok", token.status)
    }
}
