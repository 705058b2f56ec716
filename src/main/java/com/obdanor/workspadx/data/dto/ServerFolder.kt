/*
 * Represents a server folder as a node in a local tree. getSourcePath joins the parent path and
 * the name into the server-side path. Equality and hashing use only the server-facing fields, so
 * two copies of a folder with different local ids still compare equal.
 */
package com.obdanor.workspadx.data.dto

data class ServerFolder (
    override val name: String,
    override val uid: String,
    override val localId: Int,
    override val parentLocalId: Int,
    override val path: String,
    override val sourceId: String,
    override val type: ServerSourceType,
    override val locationType: FileLocationType
) : FilesFolder(), BaseServerFolderInterface {

    override fun getSourcePath(): String {
        // Example: path "Docs\Work" with name "Q1" gives "Docs\Work\Q1", while an empty path gives
        // just "Q1" with no leading separator.
        val srcPath = StringBuilder()
        srcPath.append(path)
        if(srcPath.isNotEmpty()) srcPath.append("\\")
        srcPath.append(name)

        return srcPath.toString()
    }

    // localId and parentLocalId are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match, rather than an is check, means a subclass instance never equals a
        // ServerFolder.
        if (javaClass != other?.javaClass) return false

        other as ServerFolder

        if (name != other.name) return false
        if (uid != other.uid) return false
        if (path != other.path) return false
        if (sourceId != other.sourceId) return false
        if (type != other.type) return false
        if (locationType != other.locationType) return false

        return true
    }

    /**
     * Hashes the same six fields that equals compares, so equal folders always share a hash code,
     * as hash sets and maps require.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + locationType.hashCode()
        return result
    }

    override fun toString(): String {
        // Also prints the derived source path, which is not a stored property.
        return "ServerFolder(name='$name', uid='$uid', localId=$localId, parentLocalId=$parentLocalId, path='$path', sourceId='$sourceId', type=$type, locationType=$locationType, sourcePath=${getSourcePath()})"
    }
}
