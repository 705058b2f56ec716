/*
 * Adds no members to BaseFilesInterface.
 */
package com.obdanor.workspadx.data.dto

interface SourceInterface : BaseFilesInterface {
}
