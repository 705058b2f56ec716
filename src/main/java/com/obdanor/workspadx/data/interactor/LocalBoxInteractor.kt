/*
 * Keeps local box files on disk and their database records in step. Each method returns an RxJava
 * stream (or, for two methods, a suspend result) for callers to subscribe to. Most methods first
 * change the disk through FileUtils and then record the result through LocalBoxRepository.
 * Deletions run the other way, removing rows before the file. Work is usually subscribed on io,
 * the files scheduler or computation and delivered on the Android main thread, but
 * checkFilesExisting, getBotSubfolder and sendRefreshFoldersEventCompletable leave delivery to the
 * caller. Every database row is mapped to a FileViewItem with an empty relative path and
 * DEVICE_ONLY location.
 */
package com.obdanor.workspadx.data.interactor

import android.net.Uri
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFile
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.LocalBoxRepository
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.SortingHelper
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import org.apache.commons.io.FileExistsException
import timber.log.Timber

class LocalBoxInteractor @Inject constructor(
    private val fileUtils: FileUtils,
    private val localBoxRepository: LocalBoxRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val sortingHelper: SortingHelper,
) {
    /**
     * No state is held here. Reads and writes pass straight through to sortingHelper.filesSort, so
     * every holder of the same SortingHelper sees the same value.
     */
    var currentSort: FileSortType
    get() = sortingHelper.filesSort
    set(value) {
        sortingHelper.filesSort = value
    }

    /**
     * The folder is created on disk before its record is added. The path from the creation result
     * becomes the record's path, and its second element, converted to Long, is passed as the date.
     * The second element of the returned pair is the new folder, which is how
     * addFileWithChildrenToDb and errorHandler read it.
     */
    fun createFilesFolder(
        parentLocalId: Int,
        parentPath: String,
        name: String
    ): Single<Pair<FilesFolder?, FilesFolder>> {
        return fileUtils.createFolderInFilesDirSingle(parentPath, name)
            .subscribeOn(fileUtils.filesScheduler)
            .flatMap {
                localBoxRepository.addFilesFolder(parentLocalId, it.first, it.second.toLong())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each row in the folder becomes one item, in repository order. An empty folder yields an
     * empty list.
     */
    fun getFolderItems(parentLocalId: Int): Single<List<FileViewItem>> {
        return localBoxRepository.getFilesFromFolder(parentLocalId)
            .flatMapPublisher { Flowable.fromIterable(it) }
            .map { item ->
                FileViewItem(
                    localId = item.localId,
                    name = item.name,
                    type = item.type,
                    relativePath = "",
                    devicePath = item.path,
                    size = item.size,
                    date = item.date,
                    isFolder = item.isFolder,
                    fileLocation = FileLocationType.DEVICE_ONLY
                )
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The set is created once per call and filled as a side effect while the traversal runs.
     * mutableSetOf keeps insertion order, so subfolders are appended after all files in the order
     * they were met. Subscribing to the same Single twice reuses the set.
     */
    fun getFolderItemsRecursively(parentLocalId: Int): Single<List<FileViewItem>> {
        val subfolders = mutableSetOf<LocalBoxFile>()

        return handleFilesRecursively(parentLocalId, subfolders).toList()
            .map {
                // This runs only after toList has collected every file, so by then the traversal
                // has already put every subfolder into the set.
                it.addAll(subfolders)
                it.map { item ->
                    FileViewItem(
                        localId = item.localId,
                        name = item.name,
                        type = item.type,
                        relativePath = "",
                        devicePath = item.path,
                        size = item.size,
                        date = item.date,
                        isFolder = item.isFolder,
                        fileLocation = FileLocationType.DEVICE_ONLY
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Emits all files below the folder; subfolders met on the way are collected into the set
    private fun handleFilesRecursively(
        parentLocalId: Int,
        subfolders: MutableSet<LocalBoxFile>
    ): Flowable<LocalBoxFile> {
        // One repository query is made per folder visited. flatMap merges child streams, so files
        // from different folders may arrive in any order.
        return localBoxRepository.getFilesFromFolder(parentLocalId)
            .flatMapPublisher { list -> Flowable.fromIterable(list) }
            .flatMap {
                if (it.isFolder) {
                    subfolders.add(it)

                    // The folder itself goes only into the set. Only its descendants are emitted
                    // into the stream.
                    handleFilesRecursively(it.localId, subfolders)
                } else {
                    Flowable.just(it)
                }
            }
    }

    fun getItem(localId: Int): Single<FileViewItem> {
        return localBoxRepository.getFile(localId)
            .map { it.toFileViewItem() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Items come out in the order the repository returns them, not necessarily the order of
     * localIds.
     */
    fun getItems(localIds: List<Int>): Single<List<FileViewItem>> {
        return localBoxRepository.getFiles(localIds)
            .flatMapPublisher { Flowable.fromIterable(it) }
            .map { it.toFileViewItem() }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun copyImageByUri(
        parentLocalId: Int,
        path: String,
        imageUri: Uri
    ): Completable {
        // The image is copied to path first. Size and date for the record are then read from the
        // resulting File, so the Completable finishes only after the row is added.
        return fileUtils.copyImage(path, imageUri)
            .flatMapCompletable {
                localBoxRepository.addFile(
                    parentLocalId = parentLocalId,
                    path = it.path,
                    size = it.length(),
                    date = it.lastModified()
                )
            }
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun createFileForImage(path: String): Single<File> {
        return fileUtils.createFileForImage(path)
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The length and modification time are read when this method is called, not on subscription. A
     * file written after the call but before subscription is recorded with the earlier values.
     */
    fun addImageFile(
        file: File,
        parentLocalId: Int
    ): Completable {
        return localBoxRepository.addFile(
            parentLocalId,
            file.path,
            file.length(),
            file.lastModified()
        )
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The default parent -2 is the same parent id that getBotSubfolder gives the Assistant folder.
     * Size and date are read eagerly here as well.
     */
    fun addFile(
        file: File,
        parentLocalId: Int = -2
    ): Single<File> {
        return localBoxRepository.addFile(
            parentLocalId,
            file.path,
            file.length(),
            file.lastModified()
        ).toSingle { file }
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBotSubfolder(botName: String): Single<FilesFolder> {
        // The root and ASSISTANT are joined with no separator between them, so the root string
        // must already end with one. For a bot named Helper the lookups are root+Assistant, then
        // root+Assistant/Helper.
        val assistantFolderPath = fileUtils.getLocalBoxRoot() + ASSISTANT
        val botFolderPath = assistantFolderPath + File.separator + botName

        return localBoxRepository.getFolder(assistantFolderPath)
            .doOnError { Timber.e(it, "getBotSubfolder: ") }
            .compose(errorHandler(-2, assistantFolderPath))
            .flatMap { assistantFolder ->
                localBoxRepository.getFolder(botFolderPath)
                    .doOnError { Timber.e(it, "getBotSubfolder: ") }
                    .compose(errorHandler(assistantFolder.localId, botFolderPath))
            }
    }

    fun sendRefreshFoldersEventCompletable(): Completable {
        return localBoxRepository.sendRefreshFoldersEventCompletable()
    }

    fun copyAttachmentToLocalbox(
        messageLocalId: Int,
        attachmentId: String,
        parentLocalId: Int,
        destinationFolderPath: String
    ): Completable {
        // The repository yields a pair of stored path and file name.
        return attachmentsRepository.getAttachmentPathWithName(attachmentId, messageLocalId)
            .flatMap {
                val filePath = it.first
                val fileName = it.second

                fileUtils.copyFile(
                    sourcePath = if (!filePath.endsWith(fileName)) {
                        // When the stored path does not already end with the name, the text after
                        // the last slash is replaced. For example, /cache/9/tmp with name a.pdf
                        // becomes /cache/9/a.pdf. A path with no slash is returned unchanged by
                        // replaceAfterLast.
                        filePath.replaceAfterLast("/", fileName)
                    } else {
                        filePath
                    },
                    targetFolderPath = destinationFolderPath
                )
            }
            .flatMapCompletable {
                localBoxRepository.addFile(
                    parentLocalId = parentLocalId,
                    path = it.path,
                    size = it.length(),
                    date = it.lastModified()
                )
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun copyFileToLocalbox(
        parentLocalId: Int,
        sourceFilePath: String,
        destinationFolderPath: String
    ): Completable {
        // Both the copy and the database insert that follows run on the files scheduler. Only the
        // final completion is moved to the main thread.
        return fileUtils.copyFile(sourceFilePath, destinationFolderPath)
            .subscribeOn(fileUtils.filesScheduler)
            .observeOn(fileUtils.filesScheduler)
            .flatMapCompletable {
                localBoxRepository.addFile(
                    parentLocalId = parentLocalId,
                    path = it.path,
                    size = it.length(),
                    date = it.lastModified()
                )
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes the rows of items whose paths no longer exist, working depth first. A subfolder's
     * contents are checked before the subfolder's own path. There is no observeOn, so completion
     * arrives on the files scheduler.
     */
    fun checkFilesExisting(localId: Int): Completable {
        return localBoxRepository.getFilesFromFolder(localId)
            .flatMapPublisher { Flowable.fromIterable(it) }
            .flatMapCompletable { file ->
                (if (file.isFolder) {
                    checkFilesExisting(file.localId)
                } else {
                    Completable.complete()
                })
                    .andThen(fileUtils.checkExist(file.path).filter { !it }
                        .flatMapCompletable {
                            localBoxRepository.removeFile(file.localId)
                        })
            }.subscribeOn(fileUtils.filesScheduler)

    }

    fun renameFile(
        localId: Int,
        path: String,
        newName: String
    ): Completable {
        // The disk rename yields the new path. The record is renamed first, and then both the old
        // and new paths are passed to changeFilesPath.
        return fileUtils.renameFile(path, newName)
            .flatMapCompletable {
                localBoxRepository.renameFile(
                    localId,
                    it
                ).andThen(localBoxRepository.changeFilesPath(path, it))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun copyItems(
        selectedFolder: FilesFolder,
        selectedFiles: Set<SelectedFileViewItem>,
        deleteSourceAfterCopy: Boolean
    ): Flowable<Pair<FileViewItem, ActionStatus>> {
        // sortedBy on a Boolean puts files ahead of folders, but that sets only the order in which
        // operations start. flatMap runs items concurrently, so results may come back in any
        // order. Each item produces exactly one pair, unless an error other than
        // FileExistsException ends the whole stream.
        return Flowable.fromIterable(selectedFiles.toList().sortedBy { it.fileViewItem.isFolder })
            .flatMap { selectedFileViewItem ->
                (if (deleteSourceAfterCopy) {
                    fileUtils.moveFile(
                        selectedFileViewItem.fileViewItem.devicePath,
                        selectedFolder.path
                    )
                } else {
                    fileUtils.copyFile(
                        selectedFileViewItem.fileViewItem.devicePath,
                        selectedFolder.path,
                        true
                    )
                }).observeOn(CommonUtils.dbScheduler)
                    .flatMapPublisher {
                        // If a record already exists at the resulting path, nothing is added. The
                        // item is still updated and reported as SUCCESS.
                        localBoxRepository.checkPathExits(it.path)
                            .flatMapCompletable { isPathExist ->
                                if (!isPathExist) {
                                    // On a move, the database rows under both the source path
                                    // and the rebuilt destination path are removed. The tree is
                                    // then re-added from disk, so stale rows under either path do
                                    // not survive.
                                    if (deleteSourceAfterCopy) {
                                        // This rebuilds the destination path by hand. For example,
                                        // /box/Docs plus a.txt gives /box/Docs/a.txt, and
                                        // /box/Docs/ gives the same without a doubled separator.
                                        // selectedFolder.path must be non-empty, because last()
                                        // throws on an empty string.
                                        val updatedFolderPath = buildString {
                                            append(selectedFolder.path)

                                            if (selectedFolder.path.last() != File.separatorChar) {
                                                append(File.separator)
                                            }

                                            append(it.name)
                                        }

                                        localBoxRepository.removeFileWithChildren(selectedFileViewItem.fileViewItem.devicePath)
                                            .andThen(
                                                localBoxRepository.removeFileWithChildren(
                                                    updatedFolderPath
                                                )
                                            )
                                            .andThen(
                                                addFileWithChildrenToDb(
                                                    File(updatedFolderPath),
                                                    selectedFolder.localId
                                                )
                                            )
                                    } else {
                                        // For a copy, the tree is recorded from the path the copy
                                        // returned, under the selected folder.
                                        addFileWithChildrenToDb(File(it.path), selectedFolder.localId)
                                    }
                                } else {
                                    Completable.complete()
                                }
                            }
                            .andThen(
                                Completable.fromAction {
                                    // This mutates the caller's FileViewItem in place. After the
                                    // emission, the item and the set entry holding it point at the
                                    // new location.
                                    selectedFileViewItem.fileViewItem.devicePath = it.path
                                }
                            )
                            .andThen(
                                Flowable.just(
                                    Pair(
                                        selectedFileViewItem.fileViewItem,
                                        ActionStatus.SUCCESS
                                    )
                                )
                            )
                    }
                    .onErrorResumeNext { error: Throwable ->
                        if (error is FileExistsException) {
                            Timber.e(error, "copyItems: ")
                            Flowable.just(
                                Pair(
                                    selectedFileViewItem.fileViewItem,
                                    ActionStatus.ERROR
                                )
                            )
                        } else {
                            Flowable.error(error)
                        }
                    }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteItem(item: FileViewItem): Completable {
        // Rows under the path are removed first, and the file is deleted only after that
        // completes.
        return localBoxRepository.removeFileWithChildren(item.devicePath)
            .andThen(fileUtils.deleteFile(item.devicePath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteItems(items: List<FileViewItem>): Completable {
        // Items are processed concurrently, and the first error ends the Completable. Items
        // already handled stay deleted.
        return Flowable.fromIterable(items)
            .flatMapCompletable { item ->
                localBoxRepository.removeFileWithChildren(item.devicePath)
                    .andThen(fileUtils.deleteFile(item.devicePath))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * There is no scheduler switch, so the repository call and mapping run in the caller's
     * coroutine context.
     */
    suspend fun getItemsForFolder(parentLocalId: Int): List<FileViewItem> {
        return localBoxRepository.getFilesFromFolderSuspend(parentLocalId)
            .map { it.toFileViewItem() }
    }

    suspend fun getFolderByDevicePath(parentDevicePath: String): FileViewItem? {
        // Returns null when the repository finds no folder at that path.
        return localBoxRepository.getFolderSuspend(parentDevicePath)?.toFileViewItem()
    }

    private fun addFileWithChildrenToDb(
        dirFile: File,
        parentLocalId: Int
    ): Completable {
        // Wrapping the file in Single.just delays the exists and isDirectory checks until
        // subscription.
        return Single.just(dirFile)
            .flatMapCompletable {
                if (it.exists()) {
                    if (it.isDirectory) {
                        // The directory's record is added first, so its new localId can be used as
                        // the parent for every child. The children are then recorded recursively
                        // and concurrently.
                        localBoxRepository.addFilesFolder(parentLocalId, it.path, it.lastModified())
                            .flatMapCompletable { parentChildPair ->
                                Flowable.fromIterable(it.listFiles().toList())
                                    .flatMapCompletable { childFile ->
                                        addFileWithChildrenToDb(
                                            childFile,
                                            parentChildPair.second.localId
                                        )
                                    }
                            }
                    } else {
                        localBoxRepository.addFile(
                            parentLocalId,
                            it.path,
                            it.length(),
                            it.lastModified()
                        )
                    }
                } else {
                    // A path that is missing on disk fails the whole Completable, carrying that
                    // path in the exception.
                    Completable.error(FileNotFoundException(it.path))
                }
            }
    }

    // A missing folder surfaces as NullPointerException; the folder is then added to the database
    private fun errorHandler(parentLocalId: Int, path: String) = SingleTransformer<FilesFolder, FilesFolder> {
        it.onErrorResumeNext { error: Throwable ->
            if (error is NullPointerException) {
                // The recovered folder is dated with the current time, and the new folder from the
                // pair becomes the result. Any other error passes through unchanged.
                localBoxRepository.addFilesFolder(parentLocalId, path, System.currentTimeMillis())
                    .map { pair -> pair.second }
            } else {
                Single.error(error)
            }
        }
    }

    /**
     * Uses the same mapping as the inline conversions in getFolderItems and
     * getFolderItemsRecursively.
     */
    private fun LocalBoxFile.toFileViewItem(): FileViewItem {
        return FileViewItem(
            localId = localId,
            name = this.name,
            type = this.type,
            relativePath = "",
            devicePath = this.path,
            size = this.size,
            date = this.date,
            isFolder = this.isFolder,
            fileLocation = FileLocationType.DEVICE_ONLY
        )
    }

    /**
     * Per-item outcome emitted by copyItems.
     */
    enum class ActionStatus {
        SUCCESS,
        ERROR
    }

    companion object {
        private const val ASSISTANT = "Assistant"

        val TAG: String = LocalBoxInteractor::class.java.simpleName
    }
}
