/*
 * Wraps the repository's fileUtils folder creation as a one-argument function that takes a device
 * path.
 */
package com.obdanor.workspadx.data.repository

internal class FolderCreator(
    private val repositoryImpl: ServerFilesRepositoryImpl
) : Function1<String, Unit> {
    override fun invoke(devicePath: String) {
        repositoryImpl.fileUtils.createFolderIfNotExist(devicePath)
    }

}
