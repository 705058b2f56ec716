package com.obdanor.workspadx.data.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.utils.DateTimeUtils

/**
 * A second row with the same devicePath breaks the unique index, so devicePath acts as the local
 * key for a file.
 */
@Entity(
    tableName = "server_files",
    indices = [Index(value = ["devicePath"], unique = true)]
)
data class ServerFileEntity(
    @PrimaryKey(autoGenerate = true) var localId: Int = 0,
    val name: String = "",
    val creationTime: Long = 0L,
    val lastAccessTime: Long = 0L,
    val lastWriteTime: Long = 0L,
    val lastWriteTimeServer: Long = 0L,
    val lastWriteTimeSync: Long = 0L,
    val isDirectory: Boolean = false,
    val hasChildDirs: Boolean = false,
    val size: Long = 0L,
    val path: String = "",
    val sourceId: String = "",
    val devicePath: String = "",
    val locationType: FileLocationType = FileLocationType.SERVER_ONLY
){
    /**
     * Joins path and name with a backslash only when path is non-empty: path "Docs\Reports" with
     * name "a.txt" gives "Docs\Reports\a.txt", and an empty path gives just "a.txt".
     */
    val sourcePath: String
        get() {
            val sb = StringBuilder()
            sb.append(path)
            if (sb.isNotEmpty()){
                sb.append("\\")
            }
            sb.append(name)
            return sb.toString()
        }
    /**
     * Cuts devicePath before the last occurrence of name and drops one trailing slash:
     * "/files/docs/a.txt" with name "a.txt" gives "/files/docs". If name does not occur in
     * devicePath, the whole devicePath is kept.
     */
    val parentDevicePath: String
        get() = devicePath.substringBeforeLast(name).removeSuffix("/")

    override fun toString(): String {
        return "ServerFileEntity(localId=$localId, " +
                "name='$name', " +
                "creationTime=$creationTime, " +
                "lastAccessTime=$lastAccessTime, " +
                "lastWriteTime=$lastWriteTime, " +
                "lastWriteTimeServer=$lastWriteTimeServer, " +
                "lastWriteTimeSync=$lastWriteTimeSync, " +
                "isDirectory=$isDirectory, " +
                "hasChildDirs=$hasChildDirs, " +
                "size=$size, " +
                "path='$path', " +
                "sourceId='$sourceId', " +
                "devicePath='$devicePath', " +
                "locationType=$locationType, " +
                "creationTimeFormatted=${creationTime.toFormattedDate()}, " +
                "lastAccessTimeFormatted=${lastAccessTime.toFormattedDate()}, " +
                "lastWriteTimeFormatted=${lastWriteTime.toFormattedDate()}, " +
                "lastWriteTimeServerFormatted=${lastWriteTimeServer.toFormattedDate()}, " +
                "lastWriteTimeSyncFormatted=${lastWriteTimeSync.toFormattedDate()})"
    }

    // Times are stored in seconds; the formatter expects milliseconds
    private fun Long.toFormattedDate(): String =
        DateTimeUtils.getFormattedDate(this * 1000)

}
