/*
 * Maps one "file" element of a server XML listing onto a mutable object through Simple XML. Each
 * property is annotated on both its getter and setter with required = false. A missing element
 * therefore keeps its default: an empty name, zero times and size, and false flags.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false lets the parser skip child elements and attributes that no property declares.
 */
@Root(name = "file", strict = false)
data class ServerFile(
    @get:Element(name = "Name", required = false) @set:Element(name = "Name", required = false) var name: String = "",
    @get:Element(name = "CreationTime", required = false) @set:Element(name = "CreationTime", required = false) var creationTime: Long = 0,
    @get:Element(name = "LastAccessTime", required = false) @set:Element(name = "LastAccessTime", required = false) var lastAccessTime: Long = 0,
    @get:Element(name = "LastWriteTime", required = false) @set:Element(name = "LastWriteTime", required = false) var lastWriteTime: Long = 0L,
    @get:Element(name = "IsDirectory", required = false) @set:Element(name = "IsDirectory", required = false) var isDirectory: Boolean = false,
    @get:Element(name = "HasChildDirs", required = false) @set:Element(name = "HasChildDirs", required = false) var hasChildDirs: Boolean = false,
    @get:Element(name = "Size", required = false) @set:Element(name = "Size", required = false) var size: Long = 0L,
)
