/*
 * Pairs a file entry with a chosen path and parcels it by writing the nested entry's fields first
 * and the path last.
 */
package com.obdanor.workspadx.view.files.entities

import android.os.Parcel
import android.os.Parcelable

data class SelectedFileViewItem(
    val fileViewItem: FileViewItem,
    val selectedPath: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested item writes its fields inline, so createFromParcel must read it back through
        // FileViewItem.CREATOR before reading the path.
        fileViewItem.writeToParcel(parcel, flags)
        parcel.writeString(selectedPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedFileViewItem> {
        override fun createFromParcel(parcel: Parcel): SelectedFileViewItem {
            return SelectedFileViewItem(
                FileViewItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectedFileViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
