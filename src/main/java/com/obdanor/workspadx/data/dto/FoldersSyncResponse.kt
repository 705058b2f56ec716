/*
 * Binds the root `folders` element of a sync response: the folder entries, a `more` flag and a
 * `syncstate` token. Any of them may be absent and is then left null.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "folders", strict = false)
class FoldersSyncResponse{

    /**
     * `inline` reads the `folder` children directly under the root, with no wrapping list element.
     */
    @set:ElementList(inline = true, required = false)
    @get:ElementList(inline = true, required = false)
    var folderItems: List<FolderSyncItem>? = null

    @set:Attribute(name="more", required = false)
    @get:Attribute(name="more", required = false)
    var valueMore: Boolean? = null

    @set:Attribute(name="syncstate", required = false)
    @get:Attribute(name="syncstate", required = false)
    var syncState: String? = null

}
