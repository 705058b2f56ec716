/*
 * Holds a message's read and follow-up state with its message and folder ids, and writes it to a
 * Parcel that CREATOR reads back in the same field order.
 */
package com.obdanor.workspadx.view.mail.entities

import android.os.Parcel
import android.os.Parcelable

data class MailChangeResult(
    val messageId: String,
    val folderId: String,
    val isRead: Boolean,
    val hasFollowUpFlag: Boolean
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; a null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(folderId)
        // Booleans go out as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeInt(if (hasFollowUpFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailChangeResult> {
        override fun createFromParcel(parcel: Parcel): MailChangeResult =
                MailChangeResult(parcel)

        override fun newArray(size: Int): Array<MailChangeResult?> =
                arrayOfNulls(size)
    }

}
