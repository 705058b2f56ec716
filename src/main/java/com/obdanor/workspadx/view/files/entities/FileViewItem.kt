/*
 * Holds one file or folder entry for the file views, with its paths, size, local and server dates
 * and location, and makes it Parcelable and sortable. A non-zero server date marks the entry as a
 * conflict, and comparing the two dates picks the conflict direction. Writing and reading the
 * parcel must keep the same field order.
 */
package com.obdanor.workspadx.view.files.entities

import android.os.Parcel
import android.os.Parcelable
import com.obdanor.workspadx.data.dto.FileConflictType
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.utils.compareStringsWithFilesOrder
import com.obdanor.workspadx.utils.toInt

data class FileViewItem(val localId: Int,
                        var name: String,
                        var type: String,
                        var relativePath: String,
                        var devicePath: String,
                        var size: Long,
                        val date: Long,
                        val isFolder: Boolean,
                        var fileLocation: FileLocationType,
                        val dateServer: Long = 0L) : Parcelable, Comparable<FileViewItem> {

    // Folders come before files; items of the same kind are ordered by name
    override fun compareTo(other: FileViewItem): Int {
        // The difference is zero only when both entries are of the same kind, so names decide the
        // order only among folders or among files.
        val mInt = other.isFolder.toInt() - isFolder.toInt()
        return if (mInt == 0){
            compareStringsWithFilesOrder(name, other.name)
        } else {
            mInt
        }
    }

    /**
     * The default server date of zero means no conflict, so any other value flags one.
     */
    fun isConflict() = dateServer != 0L

    fun conflictType() = when {
        // A newer server date means the server copy is newer: dateServer 200 against date 100
        // gives FROM_SERVER_TO_DEVICE, and equal dates fall through to UNKNOWN.
        dateServer > date -> FileConflictType.FROM_SERVER_TO_DEVICE
        dateServer < date -> FileConflictType.FROM_DEVICE_TO_SERVER
        else -> FileConflictType.UNKNOWN
    }

    // Relative path and name joined with a backslash
    fun getPath() = StringBuilder().apply {
        append(relativePath)
        // At this point the builder holds only relativePath, so the separator is added only when
        // that path is non-empty: "docs" and "a.txt" give docs\a.txt, while an empty path gives
        // just a.txt.
        if (isNotEmpty())
            append("\\")
        append(name)
    }.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(localId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(relativePath)
        parcel.writeString(devicePath)
        parcel.writeLong(size)
        parcel.writeLong(date)
        // The flag is stored as 1 or 0 and read back as any non-zero value.
        parcel.writeInt(if (isFolder) 1 else 0)
        // The enum is stored by name and restored with valueOf, which throws if the name matches
        // no constant.
        parcel.writeString(fileLocation.name)
        parcel.writeLong(dateServer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileViewItem> {
        override fun createFromParcel(parcel: Parcel): FileViewItem {
            // Reads the fields in exactly the order writeToParcel writes them, and a null string
            // makes the !! throw.
            return FileViewItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                FileLocationType.valueOf(parcel.readString()!!),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<FileViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
