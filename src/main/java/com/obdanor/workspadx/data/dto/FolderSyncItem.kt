/*
 * Binds one `folder` entry of a folder-sync XML response. The id and changetype come from
 * attributes, and the counters, display name, type and parent come from child elements. Every
 * binding is optional, so an absent value leaves its default of 0 or an empty string. Equality and
 * hashing cover all seven values, which lets instances be compared or deduplicated by content.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "folder", strict = false)
class FolderSyncItem {

    @set:Element(required = false)
    @get:Element(required = false)
    var total: Int = 0

    @set:Element(required = false)
    @get:Element(required = false)
    var unread: Int = 0

    /**
     * With no `id` attribute, `folderId` stays "", so several id-less items can share this key.
     */
    @set:Attribute(name="id", required = false)
    @get:Attribute(name="id", required = false)
    var folderId: String = ""

    @set:Attribute(name="changetype", required = false)
    @get:Attribute(name="changetype", required = false)
    var changeType: String = ""

    @set:Element(name="display", required = false)
    @get:Element(name="display", required = false)
    var displayName: String = ""

    @set:Element(name="type", required = false)
    @get:Element(name="type", required = false)
    var folderType: String = ""

    @set:Element(required = false)
    @get:Element(required = false)
    var parent: String = ""

    override fun toString(): String {
        return "FolderSyncItem(displayName='$displayName', changeType='$changeType', folderType='$folderType', total=$total, unread=$unread, folderId='$folderId', parent='$parent')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing with `javaClass` rather than `is` makes a subclass instance never equal to a
        // base instance.
        if (javaClass != other?.javaClass) return false

        other as FolderSyncItem

        if (folderId != other.folderId) return false
        if (changeType != other.changeType) return false
        if (displayName != other.displayName) return false
        if (folderType != other.folderType) return false
        if (total != other.total) return false
        if (unread != other.unread) return false
        if (parent != other.parent) return false

        return true
    }

    /**
     * Uses the same seven properties as `equals`, so equal items always hash alike. Each step
     * multiplies the running result by 31 before adding the next hash. With two ints of 2 and 3,
     * that gives 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = folderId.hashCode()
        result = 31 * result + changeType.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + folderType.hashCode()
        result = 31 * result + total
        result = 31 * result + unread
        result = 31 * result + parent.hashCode()
        return result
    }


}
