/*
 * A mutable contact field (text, type label, starred flag, position) that can be sent through an
 * Android Parcel. The Parcel constructor must read values in the same order writeToParcel writes
 * them.
 */
package com.obdanor.workspadx.data.dto

import android.os.Parcel
import android.os.Parcelable

data class ContactField(var content: String, var type: String, var starred: Boolean, var position: Int) : Parcelable{

	/**
	 * Reads values in the order writeToParcel writes them. The !! throws if either string comes
	 * back null.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readInt() != 0,
			parcel.readInt()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(content)
		parcel.writeString(type)
		// The Boolean travels as an Int, 1 or 0, and is read back as readInt() != 0.
		parcel.writeInt(if (starred) 1 else 0)
		parcel.writeInt(position)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ContactField> {
		override fun createFromParcel(parcel: Parcel): ContactField {
			return ContactField(parcel)
		}

		override fun newArray(size: Int): Array<ContactField?> {
			return arrayOfNulls(size)
		}
	}
}
