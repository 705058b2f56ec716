/*
 * Extends SourceInterface with a source id and file location type.
 */
package com.obdanor.workspadx.data.dto

interface ServerSourceInterface: SourceInterface {
    val sourceId: String
    val locationType: FileLocationType
}
