/*
 * Maps database entities for server sources and files onto folder DTOs, converting the entity's
 * source type enum into the DTO type.
 */
package com.obdanor.workspadx.data.interactor.extensions

import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.db.entities.ServerSourceEntity
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.ServerSourceType
import com.obdanor.workspadx.data.dto.SourceFolder

/**
 * The when covers every entity constant one to one, so adding a constant stops compilation until a
 * case is added here.
 */
fun ServerSourceEntity.Type.toServerSourceType(): ServerSourceType {
    return when (this) {
        ServerSourceEntity.Type.SP -> ServerSourceType.SP
        ServerSourceEntity.Type.SYNC -> ServerSourceType.SYNC
        ServerSourceEntity.Type.SHARE -> ServerSourceType.SHARE
        ServerSourceEntity.Type.UNKNOWN -> ServerSourceType.UNKNOWN
    }
}

/**
 * The uid joins sourceId and localId with one backslash, so source 5 with localId 7 gives 5\7.
 * Parent id and type come from the caller.
 */
fun ServerFileEntity.toServerFolder(parentLocalId: Int, type: ServerSourceType): ServerFolder {
    return ServerFolder(
        name = name,
        uid = "$sourceId\\${localId}",
        localId = localId,
        parentLocalId = parentLocalId,
        path = path,
        sourceId = sourceId,
        type = type,
        locationType = locationType
    )
}

/**
 * A source becomes a root folder: parentLocalId is fixed at 0, and uid and sourceId both take the
 * source id.
 */
fun ServerSourceEntity.toSourceFolder(locationType: FileLocationType): SourceFolder {
    val serverSourceType = type.toServerSourceType()
    return SourceFolder(
        name = name,
        uid = id,
        localId = localId,
        parentLocalId = 0,
        path = path,
        sourceId = id,
        type = serverSourceType,
        locationType = locationType
    )
}
