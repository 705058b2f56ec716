/*
 * Immutable folder record tied to a server source that fills both FilesFolder and
 * BaseServerFolderInterface. Its hand-written equals and hashCode compare only name, uid, path,
 * sourceId and type, so two folders differing only in localId, parentLocalId or locationType count
 * as equal and collapse into one entry in sets or map keys.
 */
package com.obdanor.workspadx.data.dto

data class SourceFolder(
    override val name: String,
    override val uid: String,
    override val localId: Int,
    override val parentLocalId: Int,
    override val path: String,
    override val sourceId: String,
    override val type: ServerSourceType,
    override val locationType: FileLocationType
) : FilesFolder(), BaseServerFolderInterface {
    /**
     * Always returns an empty string, so toString shows an empty sourcePath.
     */
    override fun getSourcePath(): String = ""

    /**
     * javaClass must match exactly before the five identity fields are compared one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SourceFolder

        if (name != other.name) return false
        if (uid != other.uid) return false
        if (path != other.path) return false
        if (sourceId != other.sourceId) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the 31 multiplier, keeping equal folders on
     * equal hash codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceFolder(name='$name', uid='$uid', localId=$localId, parentLocalId=$parentLocalId, path='$path', sourceId='$sourceId', type=$type, sourcePath=${getSourcePath()})"
    }

}
