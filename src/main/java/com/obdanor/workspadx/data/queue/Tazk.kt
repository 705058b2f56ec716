/*
 * Tazk is a sealed, Parcelable task type; MarkMessageFollowUpFlag writes its fields in a fixed
 * order and CREATOR reads them back in that same order.
 */
package com.obdanor.workspadx.data.queue

import android.os.Parcel
import android.os.Parcelable

sealed class Tazk : Parcelable {
    data class MarkMessageFollowUpFlag(
        val messageId: String,
        val localId: Int,
        val hasFollowUpFlag: Boolean
    ) : Tazk() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(messageId)
            writeInt(localId)
            // The boolean travels as an int, 1 for true and 0 for false; createFromParcel treats
            // any nonzero value as true.
            writeInt(if (hasFollowUpFlag) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<MarkMessageFollowUpFlag> {
            override fun createFromParcel(parcel: Parcel): MarkMessageFollowUpFlag {
                return MarkMessageFollowUpFlag(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<MarkMessageFollowUpFlag?> = arrayOfNulls(size)
        }
    }
}
