/*
 * Deserializes a root "files" XML element into its rootid attribute and the list of file children,
 * each parsed as a ServerFile.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "files", strict = false)
class ServerFilesListResponse {
    @get:Attribute(name = "rootid", required = false)
    @set:Attribute(name = "rootid", required = false)
    var rootId: String = ""

    /**
     * Inline means the file elements sit directly under files with no wrapper element; when there
     * are none, the list stays empty.
     */
    @get:ElementList(inline = true, required = false)
    @set:ElementList(inline = true, required = false)
    var files: MutableList<ServerFile> = mutableListOf()

    override fun toString(): String {
        return "ServerFilesListResponse(rootId='$rootId', files=$files)"
    }
}
