/*
 * Holds one mail message for display. It orders messages by receivedDate with toString as a
 * tie-breaker, builds a quoted header block from string resources, and works out the recipient
 * lists for a reply-all copy. The nested Email, Attachment, MeetingRequestViewItem and
 * ContactAttachment types are Parcelable values. Each one writes its fields in a fixed order, and
 * its CREATOR reads them back by position in that same order, so a writer and its reader must
 * change together.
 */
package com.obdanor.workspadx.view.mail.entities

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.ExtensionsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Several fields are var and can be changed after construction. The generated data-class equals
 * and copy use every constructor field, including plainText and meetingRequestViewItem, even
 * though the custom toString leaves them out.
 */
data class MailMessageViewItem(
    val id: String,
    val localId: Int,
    var folderId: String,
    val subject: String,
    var fromName: String,
    var fromAddress: String,
    var receivedDate: Long,
    var displayableName: String,
    val emailTo: List<Email>,
    val emailCc: List<Email>,
    val emailBcc: List<Email>,
    var isRead: Boolean,
    val importance: Int,
    var isReply: Boolean,
    var isForward: Boolean,
    val isDraft: Boolean,
    var attachments: List<Attachment>,
    var hasFollowUpFlag: Boolean,
    val seeMore: Boolean,
    var plainText: String = "",
    val isThereOriginalMessage: Boolean,
    val meetingRequestViewItem: MeetingRequestViewItem?
) :
    Comparable<MailMessageViewItem> {

    /**
     * Sorts by receivedDate in ascending order, so a message with receivedDate 100 sorts before
     * one with 200 and the newest message comes last. Equal timestamps fall back to comparing the
     * two toString strings.
     */
    override fun compareTo(other: MailMessageViewItem): Int = compareValuesBy(this, other, {
        it.receivedDate//second greater mean last
    }, {
        it.toString()//tie-breaker so different items don't compare as equal
    })

    /**
     * compareTo uses this text to order messages that share a receivedDate, so adding or removing
     * a field here changes how those messages sort. localId, plainText and meetingRequestViewItem
     * are not included.
     */
    override fun toString(): String {
        return "MailMessageViewItem(id='$id', folderId='$folderId', subject='$subject', fromName='$fromName', fromAddress='$fromAddress', receivedDate=$receivedDate, displayableName='$displayableName', emailTo=$emailTo, emailCc=$emailCc, emailBcc=$emailBcc, isRead=$isRead, importance=$importance, isReply=$isReply, isForward=$isForward, isDraft=$isDraft, attachments=$attachments, hasFollowUpFlag=$hasFollowUpFlag, seeMore=$seeMore, isThereOriginalMessage=$isThereOriginalMessage)"
    }

    /**
     * The prefix check ignores case, so "RE: Hi" is kept as it is and "Hi" becomes "Re: Hi". A
     * subject such as "Re:Hi", with no space after the colon, does not match and becomes "Re:
     * Re:Hi".
     */
    val reSubject: String
        get() = if (subject.startsWith("Re: ", true))
            subject
        else
            "Re: $subject"

    /**
     * The check ignores case, so "FW: x" is kept as it is. "Fwd: x" does not start with "Fw: ", so
     * it becomes "Fw: Fwd: x".
     */
    val fwSubject: String
        get() = if (subject.startsWith("Fw: ", true))
            subject
        else
            "Fw: $subject"

    /**
     * Builds the header in a fixed order: From, Sent, the To and Cc blocks when they have entries,
     * then Subject. Each resource template gets its arguments in the order address, then name.
     */
    fun getMailHeader(res: Resources): String {
        // receivedDate is read as seconds since the epoch and scaled to the milliseconds that Date
        // expects, so 1_700_000_000 becomes 1_700_000_000_000.
        val calendarStamp: Date = Date(receivedDate * 1000L)
        // A new formatter is built on each call from the resource pattern and the device's default
        // locale, so the output follows the current locale.
        val dayFormatStamp: SimpleDateFormat =
            SimpleDateFormat(res.getString(R.string.mail_template_date_pattern), Locale.getDefault())
        val formattedMessage: StringBuilder =
            StringBuilder(res.getString(R.string.mail_template_from, fromAddress, fromName))
        formattedMessage.append(res.getString(R.string.mail_template_sent, dayFormatStamp.format(calendarStamp)))

        // The To and Cc blocks are left out entirely when their lists are empty. Each address goes
        // through the mail_template_email template, whose trailing space the resource compiler
        // drops, so the last separator may be a bare comma.
        if (emailTo.isNotEmpty()) {
            formattedMessage.append(res.getString(R.string.mail_template_to_title))
            emailTo.forEach {
                formattedMessage.append(res.getString(R.string.mail_template_email, it.address, it.name))
            }
            // Cuts the builder back to its text minus trailing whitespace and one trailing comma.
            // For example, text ending in "b@y, " is cut so it ends at "b@y" before the newline is
            // added.
            formattedMessage.setLength(formattedMessage.trimEnd().removeSuffix(",").length)
            formattedMessage.append(res.getString(R.string.mail_template_new_line))
        }
        if (emailCc.isNotEmpty()) {
            formattedMessage.append(res.getString(R.string.mail_template_cc_title))
            emailCc.forEach {
                formattedMessage.append(res.getString(R.string.mail_template_email, it.address, it.name))
            }
            // Applies the same trailing-comma trim to the Cc block.
            formattedMessage.setLength(formattedMessage.trimEnd().removeSuffix(",").length)
            formattedMessage.append(res.getString(R.string.mail_template_new_line))
        }
        // The Subject line is always added, even when subject is empty.
        formattedMessage.append(res.getString(R.string.mail_template_subject, subject))
            .append(res.getString(R.string.mail_template_new_line))

        return formattedMessage.toString()
    }

    /**
     * Returns the recipients for a reply-all that leaves out emailAddress, which is compared
     * ignoring case throughout. The first branch covers messages that emailAddress itself sent.
     * The else branch covers messages sent by someone else.
     */
    fun getCopyForReplyAll(emailAddress: String): MailMessageViewItem {
        return if (fromAddress.equals(emailAddress, true)) {
            when {
                // The only recipient is the sender itself, so the same instance is returned, not a
                // copy, and the reply goes back to that address.
                emailTo.size == 1 && emailTo[0].address.equals(emailAddress, true) && emailCc.isEmpty() -> this
                // The sender is the only Cc recipient and To is empty, so the Cc list moves into
                // To and Cc is cleared.
                emailCc.size == 1 && emailCc[0].address.equals(emailAddress, true) && emailTo.isEmpty() -> copy(
                    emailTo = emailCc,
                    emailCc = emptyList()
                )
                // The sender is the single entry in both To and Cc, so To is kept and the
                // duplicate Cc entry is dropped.
                emailTo.size == 1 && emailTo[0].address.equals(
                    emailAddress,
                    true
                ) && emailCc.size == 1 && emailCc[0].address.equals(emailAddress, true) -> copy(
                    emailCc = emptyList()
                )
                // The message has no recipients at all, so To is set to the sender alone.
                emailTo.isEmpty() && emailCc.isEmpty() -> copy(emailTo = listOf(Email(fromAddress, fromName)))
                else -> {
                    // In every other case the sender's own address is removed from both lists. For
                    // example, To [me, a] with Cc [b] gives To [a] and Cc [b].
                    copy(
                        emailTo = emailTo.filterNot { it.address.equals(emailAddress, true) },
                        emailCc = emailCc.filterNot { it.address.equals(emailAddress, true) }
                    )
                }
            }
        } else {
            // Puts the original sender at the front of To and strips emailAddress from both lists.
            // For example, from a, To [me, c] and Cc [me] gives To [a, c] and Cc []. Duplicates
            // are not merged, so a sender who is also listed in To appears twice.
            copy(
                emailTo = getEmailsFromAndTo().filterNot { it.address.equals(emailAddress, true) },
                emailCc = emailCc.filterNot { it.address.equals(emailAddress, true) }
            )
        }
    }

    /**
     * The sender always comes first, followed by the To entries in their original order.
     */
    fun getEmailsFromAndTo(): List<Email> {
        return getEmailFromAsList() + emailTo
    }

    /**
     * Returns a new one-element list each time, so callers can change it without touching this
     * item.
     */
    fun getEmailFromAsList(): List<Email> {
        return arrayListOf(Email(fromAddress, fromName))
    }

    /**
     * equals and hashCode compare address and name exactly, including case. This differs from the
     * case-insensitive matching in getCopyForReplyAll, so Email("A@x", "n") is not equal to
     * Email("a@x", "n").
     */
    data class Email(val address: String, val name: String) :
        Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Email) {
                return false
            }
            if (address != other.address) {
                return false
            }
            if (name != other.name) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val i = address.hashCode()
            // Combines the hashes of the same two fields that equals compares, keeping the two
            // methods consistent.
            return i * 31 + name.hashCode()
        }

        /**
         * Writes address first and name second. createFromParcel reads them back in that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email {
                // The !! assertions throw a NullPointerException if the parcel yields a null
                // string in either position.
                return Email(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Email?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * path is mutable and is part of both equals and hashCode. An Attachment must not have its
     * path changed while it is stored in a hash-based set or used as a map key, or it can no
     * longer be found there.
     */
    data class Attachment(
        val id: String,
        val localId: Int,
        val name: String,
        val size: Int,
        val type: String,
        val contentId: String,
        val inline: Boolean,
        var path: String = ""
    ) :

        Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Attachment) {
                return false
            }
            if (id != other.id) {
                return false
            }
            if (localId != other.localId) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (size != other.size) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (contentId != other.contentId) {
                return false
            }
            if (inline != other.inline) {
                return false
            }
            if (path != other.path) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Folds all eight fields with a multiplier of 31, matching the fields that equals
            // checks. inline adds 1 or 0.
            var i = id.hashCode()
            i = i * 31 + localId
            i = i * 31 + name.hashCode()
            i = i * 31 + size
            i = i * 31 + type.hashCode()
            i = i * 31 + contentId.hashCode()
            i = i * 31 + (if (inline) 1 else 0)
            i = i * 31 + path.hashCode()
            return i
        }

        /**
         * Worked out by ExtensionsHelper from name and type on every access. It is not stored or
         * parcelled.
         */
        val extension: String
            get() = ExtensionsHelper.calculateExtension(name, type)

        override fun toString(): String {
            return "Attachment(id=$id, localId=$localId, name=$name, size=$size, type=$type, contentId=$contentId, inline=$inline, path=$path)"
        }

        /**
         * The write order is id, localId, name, size, type, contentId, inline and path. inline is
         * stored as the int 1 or 0, and createFromParcel turns any nonzero value back into true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(localId)
            parcel.writeString(name)
            parcel.writeInt(size)
            parcel.writeString(type)
            parcel.writeString(contentId)
            parcel.writeInt(if (inline) 1 else 0)
            parcel.writeString(path)
        }

        companion object CREATOR : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                // The positional reads follow the write order in writeToParcel. Two adjacent
                // String fields that are swapped on only one side would be silently exchanged, not
                // rejected.
                return Attachment(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * start and end are Long values. Each of the five flags is parcelled as a separate int.
     */
    data class MeetingRequestViewItem(
        val location: String,
        val allDayEvent: Boolean,
        val cancelled: Boolean,
        val meeting: Boolean,
        val recurring: Boolean,
        val requestWasSent: Boolean,
        val start: Long,
        val end: Long
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MeetingRequestViewItem) {
                return false
            }
            if (location != other.location) {
                return false
            }
            if (allDayEvent != other.allDayEvent) {
                return false
            }
            if (cancelled != other.cancelled) {
                return false
            }
            if (meeting != other.meeting) {
                return false
            }
            if (recurring != other.recurring) {
                return false
            }
            if (requestWasSent != other.requestWasSent) {
                return false
            }
            if (start != other.start) {
                return false
            }
            if (end != other.end) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var i = location.hashCode()
            i = i * 31 + (if (allDayEvent) 1 else 0)
            i = i * 31 + (if (cancelled) 1 else 0)
            i = i * 31 + (if (meeting) 1 else 0)
            i = i * 31 + (if (recurring) 1 else 0)
            i = i * 31 + (if (requestWasSent) 1 else 0)
            // Long.hashCode folds both halves of the 64-bit value into the Int hash.
            i = i * 31 + start.hashCode()
            i = i * 31 + end.hashCode()
            return i
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The five boolean flags are written in a fixed order and read back by position.
         * Reordering them on only one side would silently assign each value to a different flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(location)
            parcel.writeInt(if (allDayEvent) 1 else 0)
            parcel.writeInt(if (cancelled) 1 else 0)
            parcel.writeInt(if (meeting) 1 else 0)
            parcel.writeInt(if (recurring) 1 else 0)
            parcel.writeInt(if (requestWasSent) 1 else 0)
            parcel.writeLong(start)
            parcel.writeLong(end)
        }

        override fun toString(): String {
            return "MeetingRequestViewItem(location=$location, allDayEvent=$allDayEvent, cancelled=$cancelled, meeting=$meeting, recurring=$recurring, requestWasSent=$requestWasSent, start=$start, end=$end)"
        }

        companion object CREATOR : Parcelable.Creator<MeetingRequestViewItem> {
            override fun createFromParcel(parcel: Parcel): MeetingRequestViewItem {
                // Reads location, then the five flags, each as nonzero meaning true, then start
                // and end, mirroring writeToParcel.
                return MeetingRequestViewItem(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<MeetingRequestViewItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // in case of attaching contact
    data class ContactAttachment(val name: String, val size: Int, val path: String, val type: String) :
        Parcelable {

        override fun toString(): String {
            return "ContactAttachment(name=$name, size=$size, path=$path, type=$type)"
        }

        /**
         * Compares all four fields, matching the set that hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ContactAttachment) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (size != other.size) {
                return false
            }
            if (path != other.path) {
                return false
            }
            if (type != other.type) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var i = name.hashCode()
            i = i * 31 + size
            i = i * 31 + path.hashCode()
            i = i * 31 + type.hashCode()
            return i
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is name, size, path and type. The CREATOR reads the three strings back
         * with !! assertions.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(size)
            parcel.writeString(path)
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<ContactAttachment> {
            override fun createFromParcel(parcel: Parcel): ContactAttachment {
                // The positional reads follow writeToParcel exactly. path and type are both
                // Strings, so swapping them on one side would go unnoticed.
                return ContactAttachment(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ContactAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
