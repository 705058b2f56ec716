/*
 * Root "files" element of a server source listing, collecting its file entries.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "files", strict = false)
class ServerSourcesResponse() {

    /**
     * inline = true reads file elements placed directly under the root; if none are present the
     * empty ArrayList default is kept.
     */
    @get:ElementList(required = false, inline = true)
    @set:ElementList(required = false, inline = true)
    var files: List<ServerSourceFile> = ArrayList()

    override fun toString(): String {
        return "ServerSourcesResponse(sourceFiles=$files)"
    }
}
