/*
 * Maps one "file" element of a server listing onto mutable properties through Simple XML
 * annotations placed on both getter and setter. strict = false lets unknown child elements pass
 * without error. Every element is optional, so an absent one leaves its default: empty string, 0L
 * or false. The public no-argument constructor and annotated setters let the deserializer build an
 * instance and fill it one property at a time. The source kind is kept as raw text in type and
 * only turned into the nested enum when getType is called.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Matches elements named "file", the item type listed inside ServerSourcesResponse.
 */
@Root(name = "file", strict = false)
class ServerSourceFile() {

    @get:Element(name = "Id", required = false)
    @set:Element(name = "Id", required = false)
    var id = ""

    @get:Element(name = "Name", required = false)
    @set:Element(name = "Name", required = false)
    var name = ""

    @get:Element(name = "Path", required = false)
    @set:Element(name = "Path", required = false)
    var path = ""

    @get:Element(name = "CreationTime", required = false)
    @set:Element(name = "CreationTime", required = false)
    var creationTime: Long = 0L

    @get:Element(name = "LastAccessTime", required = false)
    @set:Element(name = "LastAccessTime", required = false)
    var lastAccessTime: Long = 0L

    @get:Element(name = "LastWriteTime", required = false)
    @set:Element(name = "LastWriteTime", required = false)
    var lastWriteTime: Long = 0L

    @get:Element(name = "IsDirectory", required = false)
    @set:Element(name = "IsDirectory", required = false)
    var isDirectory: Boolean = false

    @get:Element(name = "HasChildDirs", required = false)
    @set:Element(name = "HasChildDirs", required = false)
    var hasChildDirs: Boolean = false

    @get:Element(name = "Note", required = false)
    @set:Element(name = "Note", required = false)
    var note: String = ""

    @get:Element(name = "Type", required = false)
    @set:Element(name = "Type", required = false)
    var type: String = ""

    @get:Element(name = "Group", required = false)
    @set:Element(name = "Group", required = false)
    var group: String = ""

    // Java names of their own: Kotlin's setGroup(Boolean) would pair with the "group" string above.
    @get:JvmName("getIsGroup") @set:JvmName("setIsGroup")
    @get:Element(name = "IsGroup", required = false)
    @set:Element(name = "IsGroup", required = false)
    var isGroup: Boolean = false

    @get:Element(name = "IsVisible", required = false)
    @set:Element(name = "IsVisible", required = false)
    var isVisible: Boolean = false

    @get:Element(name = "Param1", required = false)
    @set:Element(name = "Param1", required = false)
    var param1: String = ""

    @get:Element(name = "Param2", required = false)
    @set:Element(name = "Param2", required = false)
    var param2: String = ""

    @get:Element(name = "Param3", required = false)
    @set:Element(name = "Param3", required = false)
    var param3: String = ""

    @get:Element(name = "Param4", required = false)
    @set:Element(name = "Param4", required = false)
    var param4: String = ""

    @get:Element(name = "Param5", required = false)
    @set:Element(name = "Param5", required = false)
    var param5: String = ""

    @get:Element(name = "CredentialId", required = false)
    @set:Element(name = "CredentialId", required = false)
    var credentialId: String = ""

    @get:Element(name = "CredentialType", required = false)
    @set:Element(name = "CredentialType", required = false)
    var credentialType: String = ""

    @get:Element(name = "CredentialName", required = false)
    @set:Element(name = "CredentialName", required = false)
    var credentialName: String = ""

    @get:Element(name = "CredentialDomains", required = false)
    @set:Element(name = "CredentialDomains", required = false)
    var credentialDomains: String = ""

    /**
     * Looks for the enum member whose typeString equals type exactly and case-sensitively, so
     * "sync" gives SYNC while "Sync", an empty string or any unlisted value gives null; callers
     * must handle that null.
     */
    fun getType(): Type? {
        return Type.values().firstOrNull { it.typeString == type }
    }

    /**
     * Prints every property, the credential fields included, with string values quoted except
     * group and the param fields.
     */
    override fun toString(): String {
        return "ServerSourceFile(id='$id', name='$name', path='$path', creationTime=$creationTime, lastAccessTime=$lastAccessTime, lastWriteTime=$lastWriteTime, isDirectory=$isDirectory, hasChildDirs=$hasChildDirs, note='$note', type='$type', group=$group, isGroup=$isGroup, isVisible=$isVisible, param1=$param1,param2=$param2, param3=$param3, param4=$param4, param5=$param5," +
                "credentialId='$credentialId', credentialType='$credentialType', credentialName='$credentialName', credentialDomains='$credentialDomains')"
    }

    /**
     * Each member's typeString is the raw server text that getType compares against; a new server
     * kind needs a member here or it resolves to null.
     */
    enum class Type(val typeString: String)
    {
        SYNC("sync"), SP("sp"), SHARE("share")
    }
}
