/*
 * Extends a tree item with its own local id, its parent's local id and a path.
 */
package com.obdanor.workspadx.data.dto

interface BaseFilesInterface : TreeItem {
    val localId: Int
    val parentLocalId: Int
    val path : String
}
