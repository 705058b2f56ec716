/*
 * Carries one list of phone type labels and one of email type labels through an Android Parcel.
 */
package com.obdanor.workspadx.data.dto

import android.os.Parcel
import android.os.Parcelable

data class AllTypesList(
        val phoneTypes: List<String>,
        val emailTypes: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes phone types before email types, and createFromParcel reads them back in that same
     * order, so changing either order alone swaps the two lists.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(phoneTypes)
        out.writeStringList(emailTypes)
    }

    companion object CREATOR : Parcelable.Creator<AllTypesList> {
        override fun createFromParcel(parcel: Parcel): AllTypesList {
            return AllTypesList(
                    parcel.createStringArrayList() as List<String>,
                    parcel.createStringArrayList() as List<String>)
        }

        override fun newArray(size: Int): Array<AllTypesList?> {
            return arrayOfNulls(size)
        }
    }
}
