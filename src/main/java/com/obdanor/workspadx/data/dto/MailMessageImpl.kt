/*
 * Maps one mail message to and from XML with Simple XML annotations on property getters and
 * setters, and exposes it through the MailMessage interface. Nearly every attribute and element is
 * optional, so a partial server payload still parses and absent values keep their Kotlin defaults.
 * Members marked @Transient and the private unannotated fields hold client-side state that is not
 * mapped to XML. Flag-derived state methods delegate to flag or followupflag and answer false when
 * those objects are absent. Identity for equals and hashCode rests on messageId alone.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.utils.MailMessageUtils

import java.util.Arrays

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Transient

/**
 * With strict = false, elements and attributes in the XML that have no mapping here are skipped
 * instead of making deserialization fail.
 */
@Root(name = "message", strict = false)
class MailMessageImpl : MailMessage {

    /**
     * The id attribute fills messageId; when the attribute is absent the empty default stays, and
     * equals and hashCode then compare that empty value.
     */
    @get:Attribute(name = "id", required = false)
    @set:Attribute(name = "id", required = false)
    var messageId: String = ""

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var searchkey: String? = null

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var localid: Int = 0

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var errorcode: String? = null

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var errortext: String? = null

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var folderid: String? = null

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var changetype: String? = null

    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var replyall: Boolean? = null

    /**
     * Defaults to false when the attribute is missing, so a message counts as not deleted unless
     * the server sends the attribute.
     */
    @get:Attribute(required = false)
    @set:Attribute(required = false)
    var rid: Boolean = false

    /**
     * The Kotlin property names differ from the XML names here and below, so the name argument is
     * what ties each property to its element.
     */
    @get:Element(name = "type", required = false)
    @set:Element(name = "type", required = false)
    var messageType: Int? = null

    @get:Element(name = "subject", required = false)
    @set:Element(name = "subject", required = false)
    var messageSubject: String? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var from: Email? = null

    /**
     * With inline = true, each recipient is a repeated <to> element placed directly under
     * <message>, with no wrapping list element; the list stays null when none are present.
     */
    @get:ElementList(entry = "to", inline = true, required = false)
    @set:ElementList(entry = "to", inline = true, required = false)
    var to: List<Email>? = null

    @get:ElementList(entry = "cc", inline = true, required = false)
    @set:ElementList(entry = "cc", inline = true, required = false)
    var cc: List<Email>? = null

    @get:ElementList(entry = "bcc", inline = true, required = false)
    @set:ElementList(entry = "bcc", inline = true, required = false)
    var bcc: List<Email>? = null

    @get:Element(name = "body", required = false)
    @set:Element(name = "body", required = false)
    var messageBody: Body? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var conversation: Conversation? = null

    /**
     * Both timestamps default to the time the object is built, so a parsed message that lacks
     * <created> or <received> carries its parse time instead of zero, while dateSent defaults to
     * 0.
     */
    @get:Element(name = "created", required = false)
    @set:Element(name = "created", required = false)
    var dateCreated: Long = DateTimeUtils.getCurrentTimestamp()

    @get:Element(name = "received", required = false)
    @set:Element(name = "received", required = false)
    var dateReceived: Long = DateTimeUtils.getCurrentTimestamp()

    @get:Element(name = "sent", required = false)
    @set:Element(name = "sent", required = false)
    var dateSent: Long = 0

    @get:Element(name = "modified", required = false)
    @set:Element(name = "modified", required = false)
    var dateModified: Long? = null

    @get:Element(name = "importance", required = false)
    @set:Element(name = "importance", required = false)
    var messageImportance: Int = 0

    @get:Element(required = false)
    @set:Element(required = false)
    var size: Int = 0

    /**
     * The is* state methods below read this object and return false when it is null.
     */
    @get:Element(name = "flags", required = false)
    @set:Element(name = "flags", required = false)
    var flag: Flag? = null

    /**
     * Holds the follow-up status string that isImportant and setImportant read and write.
     */
    @get:Element(required = false)
    @set:Element(required = false)
    var followupflag: Followupflag? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var responseactions: Int? = null

    @get:ElementList(entry = "attachment", inline = true, required = false)
    @set:ElementList(entry = "attachment", inline = true, required = false)
    var attachmentList: List<AttachmentImpl>? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var meetingrequest: MeetingRequest? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var meetingresponse: MeetingRequest? = null

    @get:Element(required = false)
    @set:Element(required = false)
    var meetingcancellation: MeetingRequest? = null

    @get:Transient
    @set:Transient
    var favorite: Boolean? = null

    @get:Transient
    @set:Transient
    var servicetype: Int = 0

    @get:Transient
    @set:Transient
    var localidfolder: Int = 0

    @get:Transient
    @set:Transient
    var receiveddate: String? = null


    /**
     * These carry no Simple XML annotation and are therefore not mapped; they are reachable only
     * through the interface accessors below.
     */
    private var plainText: String = ""
    private var isThereOriginalMessage: Boolean = false
    private var seeMore: Boolean = false
    private var displayableName: String = ""

    override fun getPlainText(): String = plainText
    override fun setPlainText(plainText: String) { this.plainText = plainText }
    override fun isThereOriginalMessage(): Boolean = isThereOriginalMessage
    override fun setThereOriginalMessage(isThereOriginalMessage: Boolean) { this.isThereOriginalMessage = isThereOriginalMessage }
    override fun getSeeMore(): Boolean = seeMore
    override fun setSeeMore(seeMore: Boolean) { this.seeMore = seeMore }
    override fun getDisplayableName(): String = displayableName
    override fun setDisplayableName(displayableName: String) { this.displayableName = displayableName }

    override fun getChangeType(): String? {
        return changetype
    }

    override fun getSubject(): String? {
        return messageSubject
    }

    override fun setSubject(subject: String?) {
        this.messageSubject = subject
    }

    override fun getType(): Int? {
        return messageType
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the argument array; calling with no
     * arguments yields an empty list, not null.
     */
    fun setTo(vararg to: Email) {
        this.to = Arrays.asList(*to)
    }

    fun setCc(vararg cc: Email) {
        this.cc = Arrays.asList(*cc)
    }

    fun setBcc(vararg bcc: Email) {
        this.bcc = Arrays.asList(*bcc)
    }

    override fun setBody(body: Body) {
        this.messageBody = body
    }

    override fun getReceivedDate(): String? {
        return receiveddate
    }

    override fun setReceivedDate(date: String) {
        this.receiveddate = date
    }

    override fun getBody(): Body? {
        return messageBody
    }

    override fun setId(id: String) {
        this.messageId = id
    }

    override fun setLocalId(localid: Int) {
        this.localid = localid
    }

    override fun getLocalId(): Int {
        return localid
    }

    override fun getFolderId(): String? {
        return folderid
    }

    override fun setFolderId(folderid: String) {
        this.folderid = folderid
    }

    fun setType(type: Int) {
        this.messageType = type
    }

    override fun getMeetingRequest(): MeetingRequest? {
        return meetingrequest
    }

    override fun getId(): String {
        return messageId
    }

    override fun getCreated(): Long {
        return dateCreated
    }

    fun setCreated(created: Long) {
        this.dateCreated = created
    }

    /**
     * Deleted state is kept in rid, which is serialized as an XML attribute.
     */
    override fun getDeleted(): Boolean {
        return rid
    }

    override fun setDeleted(rid: Boolean) {
        this.rid = rid
    }

    override fun getErrorCode(): String? {
        return errorcode
    }

    override fun getErrorText(): String? {
        return errortext
    }

    override fun isFavorite(): Boolean? {
        return favorite
    }

    override fun isHtml(): Boolean? {
        // Two checks send null to false: a missing body or a body with no type. Otherwise the
        // match ignores case, so "HTML" gives true and "text" gives false, and the result is never
        // null.
        return if (messageBody == null || messageBody?.type == null) {
            false
        } else {
            messageBody!!.type.equals("html", ignoreCase = true)
        }
    }

    override fun getImportance(): Int {
        return messageImportance
    }

    override fun setImportance(importance: Int) {
        this.messageImportance = importance
    }

    override fun isDraft(): Boolean? {
        // The safe call plus the elvis operator turn a missing flag into false rather than null.
        return flag?.isDraft() ?: false
    }

    override fun isNew(): Boolean? {
        return flag?.isNew() ?: false
    }

    override fun isRead(): Boolean {
        return flag?.isRead() ?: false
    }

    override fun isReply(): Boolean {
        return flag?.isReply() ?: false
    }

    override fun isForward(): Boolean {
        return flag?.isForward() ?: false
    }

    override fun isImportant(): Boolean {
        return if (followupflag == null) {
            false
        } else {
            // Only the exact status "1" counts as important; "0", any other string or a null
            // status all give false.
            followupflag?.getFlagstatus() == "1"
        }
    }

    override fun setImportant(isImportant: Boolean) {
        // The follow-up object is created on demand so that setting importance works on a message
        // that arrived without one.
        if (followupflag == null) {
            followupflag = Followupflag()
        }
        // Writes "1" or "0", the same encoding isImportant checks.
        followupflag!!.setFlagstatus(if (isImportant) "1" else "0")
    }

    override fun isSubmitted(): Boolean? {
        return flag?.isSubmitted() ?: false
    }

    override fun isReceiptRequested(): Boolean? {
        return flag?.isReceiptRequested() ?: false
    }

    override fun isDeliveryReceiptRequested(): Boolean? {
        return flag?.isDeliveryreceiptrequested() ?: false
    }

    override fun isAnswered(): Boolean {
        return flag?.isAnswered() ?: false
    }

    override fun isFromMe(): Boolean {
        return flag?.isIsfromMe() ?: false
    }

    override fun getReceived(): Long {
        return dateReceived
    }

    override fun setReceived(received: Long) {
        this.dateReceived = received
    }

    override fun getReplyAll(): Boolean? {
        return replyall
    }

    fun setReplyall(replyall: Boolean) {
        this.replyall = replyall
    }

    override fun getResponseActions(): Int? {
        return responseactions
    }

    override fun getSearchKey(): String? {
        return searchkey
    }

    override fun getSent(): Long {
        return dateSent
    }

    override fun setSent(sent: Long) {
        this.dateSent = sent
    }

    override fun getServiceType(): Int {
        return servicetype
    }

    fun setServiceType(serviceType: Int) {
        this.servicetype = serviceType
    }

    override fun getEmailTo(): List<Email>? {
        return to
    }

    override fun getEmailCc(): List<Email>? {
        return cc
    }

    override fun getEmailBcc(): List<Email>? {
        return bcc
    }

    override fun getEmailFrom(): Email? {
        return from
    }

    override fun setEmailFrom(from: Email) {
        this.from = from
    }

    override fun setEmailTo(to: List<Email>?) {
        this.to = to
    }

    override fun setEmailCc(cc: List<Email>?) {
        this.cc = cc
    }

    override fun setEmailBcc(bcc: List<Email>?) {
        this.bcc = bcc
    }

    /**
     * Returns a list with all the email addresses of the message. The list contains the same values as emailTo, emailCc, emailBcc, emailFrom
     * but is enriched with the direction property with the proper value depending on the type of Email
     * */
    override fun getListEmails(): List<Email> {

        // using a set to avoid repeated values
        val listEmails = HashSet<Email>()

        // Each recipient group is passed with its own direction code: to 0, cc 2, bcc 3, and the
        // sender gets 1 below. Null and empty lists are skipped.
        if (to != null && to!!.isNotEmpty()) {
            to?.let {
                MailMessageUtils.setEmailDirection(it, 0)
                listEmails.addAll(it)
            }
        }
        if (cc != null && cc!!.isNotEmpty()) {
            cc?.let {
                MailMessageUtils.setEmailDirection(it, 2)
                listEmails.addAll(it)
            }
        }
        if (bcc != null && bcc!!.isNotEmpty()) {
            bcc?.let {
                MailMessageUtils.setEmailDirection(it, 3)
                listEmails.addAll(it)
            }
        }
        from?.let {
            // This mutates the message's own sender object, so calling getListEmails changes state
            // visible through getEmailFrom.
            it.setDirection(1)
            // HashSet.add keeps an equal element already present, so duplicates across groups are
            // decided by Email's equals and hashCode.
            listEmails.add(it)
        }

        // The copy follows HashSet iteration order, not the order in which to, cc, bcc and from
        // were added.
        return ArrayList(listEmails)
    }

    override fun getFolderLocalId(): Int {
        return localidfolder
    }

    override fun setLocalIdFolder(value: Int) {
        this.localidfolder = value
    }

    override fun getAttachments(): List<Attachment>? {
        return attachmentList
    }

    /**
     * Two setters exist: one takes a ready list and one takes varargs wrapped as a fixed-size
     * list.
     */
    override fun setAttachments(attachments: List<AttachmentImpl>) {
        this.attachmentList = attachments
    }

    fun setAttachments(vararg attachments: AttachmentImpl){
        this.attachmentList = Arrays.asList(*attachments)
    }

    override fun getMeetingCancellation(): MeetingRequest? {
        return meetingcancellation
    }

    fun setMeetingCancellation(meetingcancellation: MeetingRequest) {
        this.meetingcancellation = meetingcancellation
    }

    override fun setFlags(flags: Flag?) {
        this.flag = flags
    }

    override fun getFlags(): Flag? {
        return flag
    }

    override fun getMailSize(): Int {
        return size
    }

    /**
     * Hashes only messageId to stay consistent with equals. Because messageId is mutable, changing
     * it while the object sits in a hash-based collection makes it unfindable there.
     */
    override fun hashCode(): Int {
        return messageId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        // Requires the exact same runtime class, so a subclass instance never equals a
        // MailMessageImpl even when the ids match.
        if (other?.javaClass == javaClass) {
            val other = other as MailMessage
            // Two messages with the same id are equal whatever their other fields hold, including
            // two that both keep the empty default id.
            return messageId == other.getId()
        }

        return false
    }

    /**
     * The output lists every field, including recipient lists, body and plain text.
     */
    override fun toString(): String {
        return "MailMessageImpl(messageId='$messageId', searchkey=$searchkey, localid=$localid, " +
                "errorcode=$errorcode, errortext=$errortext, folderid=$folderid, changetype=$changetype, " +
                "replyall=$replyall, rid=$rid, messageType=$messageType, messageSubject=$messageSubject, " +
                "from=$from, to=$to, cc=$cc, bcc=$bcc, messageBody=$messageBody, conversation=$conversation, " +
                "dateCreated=$dateCreated, dateReceived=$dateReceived, dateSent=$dateSent, " +
                "dateModified=$dateModified, messageImportance=$messageImportance, size=$size, flag=$flag, " +
                "followupflag=$followupflag, responseactions=$responseactions, attachmentList=$attachmentList, " +
                "meetingrequest=$meetingrequest, meetingresponse=$meetingresponse, " +
                "meetingcancellation=$meetingcancellation, favorite=$favorite, servicetype=$servicetype, " +
                "localidfolder=$localidfolder, receiveddate=$receiveddate, plainText='$plainText', " +
                "isThereOriginalMessage=$isThereOriginalMessage, seeMore=$seeMore, " +
                "displayableName='$displayableName')"
    }
}
