/*
 * Reports the outcome of a reply, forward or back action for a locally identified message, and
 * writes it to a Parcel that CREATOR reads back in the same field order.
 */
package com.obdanor.workspadx.view.mail.entities

import android.os.Parcel
import android.os.Parcelable

data class MailSendResult(
    val type: Type,
    val messageLocalId: Int,
    val success: Boolean,
    val isRead: Boolean
) : Parcelable {
    /**
     * The enum is read by name, so a null or unknown name throws, and renaming a Type constant
     * breaks reading a parcel written with the old name.
     */
    constructor(parcel: Parcel) : this(
        enumValueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    enum class Type { REPLY, FORWARD, BACK }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Storing the name rather than the ordinal keeps decoding independent of the order of the
        // constants.
        parcel.writeString(type.name)
        parcel.writeInt(messageLocalId)
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeInt(if (isRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MailSendResult> {
        override fun createFromParcel(parcel: Parcel): MailSendResult =
            MailSendResult(parcel)

        override fun newArray(size: Int): Array<MailSendResult?> =
            arrayOfNulls(size)
    }
}
