/*
 * Routes file-browser requests to the local box or the server interactors and publishes the
 * results on shared flows. Folder listings and source lists go out on separate flows, which are
 * merged into filesAndSourcesFlow, so a collector must tell the list types apart. Every listing is
 * sorted with folders first. Downloads report LOADING, then LOADED or ERROR, on their own flow.
 * The flows have no replay, so a value emitted while nothing collects is dropped.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.BaseFilesInterface
import com.obdanor.workspadx.data.dto.LocalSourceInterface
import com.obdanor.workspadx.data.dto.ServerSourceInterface
import com.obdanor.workspadx.data.dto.SourceInterface
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.view.files.entities.FileViewItem
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import timber.log.Timber

class FilesInteractorFacade @Inject constructor(
    private val fileFolderInteractor: FileFolderInteractor,
    private val serverFilesInteractor: ServerFilesInteractor,
    private val localBoxInteractor: LocalBoxInteractor,
    private val fileUtils: FileUtils
) {

    private val sourcesFlow: MutableSharedFlow<List<BaseFilesInterface>> = MutableSharedFlow()
    private val filesFlow: MutableSharedFlow<List<FileViewItem>> = MutableSharedFlow()
    /**
     * Interleaves both flows, so each element is either a List<BaseFilesInterface> or a
     * List<FileViewItem>.
     */
    val filesAndSourcesFlow: Flow<List<Any>> = merge(filesFlow, sourcesFlow)

    val downloadFileFlow: MutableSharedFlow<DownloadDto> = MutableSharedFlow()

    suspend fun requestSourceFiles(source: SourceInterface) {
        when (source) {
            is LocalSourceInterface -> {
                val files = localBoxInteractor.getItemsForFolder(source.localId)
                    .sortedBy { !it.isFolder }
                filesFlow.emit(files)
            }

            is ServerSourceInterface -> {
                // Each chunk is emitted as its own list, so a collector can see several partial
                // listings, and this call stays suspended until the server flow completes.
                serverFilesInteractor.getServerFolderFilesFlow(
                    sourceId = source.sourceId
                ).collect { chunk ->
                    val files = chunk.map { it.toFileViewItem() }
                        .sortedBy { !it.isFolder }
                    filesFlow.emit(files)
                }
            }

            else -> {}
        }
    }

    suspend fun requestFiles(
        source: SourceInterface,
        file: FileViewItem
    ) {
        when (source) {
            is LocalSourceInterface -> {
                // Opening a local item that is not a folder emits nothing.
                if (file.isFolder) {
                    val files = localBoxInteractor.getItemsForFolder(file.localId)
                        .sortedBy { !it.isFolder }
                    filesFlow.emit(files)
                }
            }

            is ServerSourceInterface -> {
                serverFilesInteractor.getServerFolderFilesFlow(
                    sourceId = source.sourceId,
                    path = file.getPath()
                ).collect { chunk ->
                    val files = chunk.map { it.toFileViewItem() }
                        .sortedBy { !it.isFolder }
                    filesFlow.emit(files)
                }
            }

            else -> {}
        }
    }

    suspend fun getParentFile(file: FileViewItem): FileViewItem? {
        val localBoxRoot = fileUtils.getLocalBoxRoot()
        // For example, devicePath "/box/a/b.txt" with name "b.txt" gives "/box/a", and a path not
        // ending in "/" plus the name is left unchanged.
        val devicePathFolder = file.devicePath.removeSuffix("/" + file.name)
        // The local-box root prefix alone decides which interactor resolves the parent.
        return if (file.devicePath.startsWith(localBoxRoot)) {
            localBoxInteractor.getFolderByDevicePath(devicePathFolder)
        } else {
            serverFilesInteractor.getFolderByDevicePath(devicePathFolder)?.toFileViewItem()
        }
    }

    suspend fun requestSources() {
        // Read once before collecting, then prepended to every emitted source list.
        val localBox = fileFolderInteractor.getLocalBoxRoot()
        fileFolderInteractor.getServerSourcesFlow()
            .distinctUntilChanged()
            .collect { sources ->
                val list = listOf(localBox) + sources
                sourcesFlow.emit(list)
            }
    }

    suspend fun requestDownloadFile(
        source: SourceInterface,
        file: FileViewItem
    ) {
        try {
            downloadFileFlow.emit(DownloadDto(file, DownloadDto.State.LOADING))
            val downloadedFile = serverFilesInteractor.downloadServerFile(source, file)
            // A null result emits nothing further, so the file's last reported state stays
            // LOADING.
            if (downloadedFile != null) {
                downloadFileFlow.emit(DownloadDto(downloadedFile.toFileViewItem(), DownloadDto.State.LOADED))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Timber.e(t, "requestDownloadFile: ")
            downloadFileFlow.emit(DownloadDto(file, DownloadDto.State.ERROR))
        }
    }

    /**
     * Both timestamps are multiplied by 1000 before they reach the view item.
     */
    private fun ServerFileEntity.toFileViewItem() = FileViewItem(
        localId = localId,
        name = name,
        type = FileUtils.getFileExtension(name),
        relativePath = path,
        devicePath = devicePath,
        size = size,
        date = lastWriteTime.times(1000),
        isFolder = isDirectory,
        fileLocation = locationType,
        dateServer = lastWriteTimeServer.times(1000)
    )

    data class DownloadDto(val file: FileViewItem, val state: State) {
        enum class State {
            LOADING, LOADED, ERROR
        }
    }
}
