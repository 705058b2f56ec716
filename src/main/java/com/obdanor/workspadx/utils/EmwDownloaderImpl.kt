/*
 * Runs one download pipeline for message attachments and server files. Callers push
 * DownloadQueueDto items into an intake subject. Each item waits in loadingQueue while credentials
 * are fetched, then its stream is downloaded, saved under a root-checked internal-storage path
 * and, for attachments, its path is recorded. Progress goes out as DownloadEvent values (STARTED,
 * LOADED, ERROR, STOPPED) on loadingResultSubject. The start/stop methods choose by state: an item
 * still in loadingQueue is cancelled by removing it, an item in disposablesMap by disposing its
 * download, and anything else is enqueued.
 */
package com.obdanor.workspadx.utils

import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.ServerFilesRepository
import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.utils.entities.DownloadEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class EmwDownloaderImpl(
    private val fileUtils: FileUtils,
    private val authRepository: AuthRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val serverFilesRepository: ServerFilesRepository
) : EmwDownloader {

    companion object {
        val TAG: String = EmwDownloaderImpl::class.java.simpleName
    }

    /**
     * A single named thread, so intake of queued items and the final addPath step run one at a
     * time, in order.
     */
    private val emwDownloaderScheduler =
        Schedulers.from(Executors.newSingleThreadExecutor { r -> Thread(r, "EmwDownloader") })
    /**
     * Holds the disposable of each active download, keyed by its DTO, from subscription until the
     * file is saved, the download fails or a stop call disposes it.
     */
    private val disposablesMap = ConcurrentHashMap<DownloadQueueDto, Disposable>()
    /**
     * A PublishSubject, so subscribers only get events emitted after they subscribe.
     */
    private val loadingResultSubject: PublishSubject<DownloadEvent> = PublishSubject.create()
    private val downloadsQueueSubject: PublishSubject<DownloadQueueDto> = PublishSubject.create()
    /**
     * Items that are waiting for credentials; removal from here before the credentials arrive
     * cancels the item.
     */
    private val loadingQueue = CopyOnWriteArraySet<DownloadQueueDto>()

    init {
        downloadsQueueSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(emwDownloaderScheduler)
            .flatMapSingle { downloadQueueDto ->
                loadingQueue.add(downloadQueueDto)
                // While this lookup is pending, a stop call can remove the item from loadingQueue.
                authRepository
                    .getServUriCredsAdditionalCreds()
                    .observeOn(Schedulers.io())
                    .flatMap { data ->
                        val stillQueued = loadingQueue.contains(downloadQueueDto)
                        // Removal happens in both branches, so from here until doOnSubscribe the
                        // item is in neither loadingQueue nor disposablesMap.
                        when (downloadQueueDto.type) {
                            DownloadQueueDto.Type.ATTACHMENT -> removeAttachmentFromQueue(
                                downloadQueueDto.id
                            )
                            DownloadQueueDto.Type.SERVER_FILE -> removeServerFileFromQueue(
                                downloadQueueDto.sourceId,
                                downloadQueueDto.name,
                                downloadQueueDto.filePath
                            )
                        }.andThen(if (stillQueued) Single.just(data) else Single.never())
                    }
                    .observeOn(CommonUtils.emwMainScheduler)
                    .flatMap { data ->
                        when (downloadQueueDto.type) {
                            DownloadQueueDto.Type.ATTACHMENT ->  attachmentsRepository.downloadAttachment(
                                downloadQueueDto.id,
                                data.url,
                                data.credentials,
                                data.additionalCredentials
                            )
                            DownloadQueueDto.Type.SERVER_FILE -> serverFilesRepository.downloadServerFile(
                                data,
                                downloadQueueDto.sourceId,
                                downloadQueueDto.filePath
                            )
                        }
                            .observeOn(fileUtils.filesScheduler)
                            .doOnSubscribe { disposable ->
                                disposablesMap[downloadQueueDto] = disposable
                                // STARTED is emitted when the download is subscribed, before
                                // anything is saved; the attachment path stays empty until LOADED.
                                val event = when (downloadQueueDto.type) {
                                    DownloadQueueDto.Type.ATTACHMENT -> DownloadEvent(
                                        status = DownloadEvent.Status.STARTED,
                                        type = DownloadEvent.Type.ATTACHMENT,
                                        attachmentLocalId = downloadQueueDto.localId,
                                        attachmentId = downloadQueueDto.id,
                                        attachmentPath = ""
                                    )
                                    DownloadQueueDto.Type.SERVER_FILE -> DownloadEvent(
                                        status = DownloadEvent.Status.STARTED,
                                        type = DownloadEvent.Type.SERVER_FILE,
                                        fileName = downloadQueueDto.name,
                                        sourceId = downloadQueueDto.sourceId,
                                        filePath = downloadQueueDto.filePath
                                    )
                                }
                                loadingResultSubject.onNext(event)
                            }
                            .flatMap { stream ->
                                when (downloadQueueDto.type) {
                                    DownloadQueueDto.Type.ATTACHMENT -> {
                                        // Attachments are grouped in a folder named by
                                        // messageLocalId under the attachments root.
                                        val subPath = "${fileUtils.getAttachmentsRoot()}${downloadQueueDto.messageLocalId}"
                                        // The name is joined onto subPath, so a name such as
                                        // "../x" that leads out of the root is rejected here and
                                        // surfaces as an ERROR event.
                                        if (!isInsideRoot("${fileUtils.getAttachmentsRoot()}", subPath, downloadQueueDto.name)) {
                                            Single.error(IllegalArgumentException("Invalid attachment path: ${downloadQueueDto.name}"))
                                        } else {
                                            fileUtils.saveInInternalStorage(subPath, downloadQueueDto.name, stream)
                                        }
                                    }
                                    DownloadQueueDto.Type.SERVER_FILE -> {
                                        // Backslashes in filePath become the platform separator
                                        // and a trailing file name is cut off, leaving its folder.
                                        // Example: root "R/", sourceId "s1", filePath
                                        // "docs\\a.txt", name "a.txt" gives "R/s1/docs/". If
                                        // filePath does not end with the name, it is kept whole.
                                        val subPath = "${fileUtils.getServerFilesRoot()}${downloadQueueDto.sourceId}${File.separator}${downloadQueueDto.filePath.replace('\\', File.separatorChar)}"
                                            .removeSuffix(downloadQueueDto.name)
                                        if (!isInsideRoot("${fileUtils.getServerFilesRoot()}", subPath, downloadQueueDto.name)) {
                                            Single.error(IllegalArgumentException("Invalid server file path: ${downloadQueueDto.filePath}"))
                                        } else {
                                            // Server files pass override = true; attachments use
                                            // saveInInternalStorage's default for override.
                                            fileUtils.saveInInternalStorage(subPath, downloadQueueDto.name, stream, override = true)
                                        }
                                    }
                                }
                                    .doOnSuccess {
                                        // After this, a stop call no longer finds the item and
                                        // would enqueue a fresh download, even while addPath is
                                        // still running.
                                        disposablesMap.remove(downloadQueueDto)
                                    }
                            }
                            .observeOn(emwDownloaderScheduler)
                            .flatMap { path ->
                                when (downloadQueueDto.type) {
                                    // For attachments, the path recorded by addPath is what the
                                    // LOADED event carries.
                                    DownloadQueueDto.Type.ATTACHMENT -> attachmentsRepository.addPath(downloadQueueDto.id, downloadQueueDto.messageLocalId, path)
                                    // Server files pass the saved path on unchanged.
                                    DownloadQueueDto.Type.SERVER_FILE -> Single.just(path)
                                }
                            }
                    }
                    .doOnSuccess { path ->
                        val event = when (downloadQueueDto.type) {
                            // Only the attachment event carries contentId; the server-file event
                            // is identified by name, sourceId and filePath.
                            DownloadQueueDto.Type.ATTACHMENT -> DownloadEvent(
                                status = DownloadEvent.Status.LOADED,
                                type = DownloadEvent.Type.ATTACHMENT,
                                attachmentLocalId = downloadQueueDto.localId,
                                attachmentId = downloadQueueDto.id,
                                attachmentPath = path,
                                contentId = downloadQueueDto.contentId
                            )
                            DownloadQueueDto.Type.SERVER_FILE -> DownloadEvent(
                                status = DownloadEvent.Status.LOADED,
                                type = DownloadEvent.Type.SERVER_FILE,
                                fileName = downloadQueueDto.name,
                                sourceId = downloadQueueDto.sourceId,
                                filePath = downloadQueueDto.filePath
                            )
                        }
                        loadingResultSubject.onNext(event)
                    }
                    .doOnError { e ->
                        disposablesMap.remove(downloadQueueDto)
                        // A disposed download emits no error, so this only reports failures in
                        // credentials, download, path checks, saving or addPath.
                        val type = when (downloadQueueDto.type) {
                            DownloadQueueDto.Type.ATTACHMENT -> DownloadEvent.Type.ATTACHMENT
                            DownloadQueueDto.Type.SERVER_FILE -> DownloadEvent.Type.SERVER_FILE
                        }
                        // The ERROR event fills both attachment and server-file fields from the
                        // DTO, whatever its type.
                        loadingResultSubject.onNext(DownloadEvent(throwable = e, status = DownloadEvent.Status.ERROR, type = type, attachmentLocalId = downloadQueueDto.localId, attachmentId = downloadQueueDto.id, attachmentPath = "", contentId = downloadQueueDto.contentId, sourceId = downloadQueueDto.sourceId, filePath = downloadQueueDto.filePath, fileName = downloadQueueDto.name))
                    }
                    // A failed download must not terminate the queue stream
                    .onErrorResumeNext {
                        // The failed item's inner Single stays pending and emits nothing, so no
                        // LOADED follows the ERROR.
                        Single.never()
                    }
            }
            .subscribe()
    }

    /**
     * Each subscriber gets events delivered on the main thread; an event equal to the one just
     * before it is dropped by distinctUntilChanged.
     */
    override fun getLoadingEventsSubscription(): Flowable<DownloadEvent> {
        return loadingResultSubject.toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Toggles one attachment: the result is true when a download was enqueued and false when one
     * was stopped.
     */
    override fun startOrStopAttachmentDownload(
        messageLocalId: Int,
        attachmentLocalId: Int,
        attachmentId: String,
        attachmentName: String
    ): Single<Boolean> {
        val downloadQueueDto =
            DownloadQueueDto(DownloadQueueDto.Type.ATTACHMENT, messageLocalId, attachmentLocalId,
                attachmentId, attachmentName)
        // Checks only loadingQueue; an active download is found through disposablesMap in the next
        // branch.
        return isAttachmentInQueue(attachmentId)
            .flatMap {
                // The item is still waiting for credentials, so removing it is enough for the
                // pipeline to drop it at its stillQueued check.
                if (it) {
                    removeAttachmentFromQueue(attachmentId)
                        .andThen(Completable.fromAction {
                            loadingResultSubject.onNext(DownloadEvent(
                                status = DownloadEvent.Status.STOPPED,
                                type = DownloadEvent.Type.ATTACHMENT,
                                attachmentLocalId = attachmentLocalId,
                                attachmentId = attachmentId,
                                attachmentPath = "",
                                contentId = "")
                            )
                        })
                        .andThen(Single.just(false))
                } else if (disposablesMap.containsKey(downloadQueueDto)) {
                    // The lookup uses a freshly built DTO, so it only finds a download whose key
                    // is equal to it under DownloadQueueDto equality.
                    disposablesMap[downloadQueueDto]?.dispose()
                    disposablesMap.remove(downloadQueueDto)
                    loadingResultSubject.onNext(DownloadEvent(
                        status = DownloadEvent.Status.STOPPED,
                        type = DownloadEvent.Type.ATTACHMENT,
                        attachmentLocalId = attachmentLocalId,
                        attachmentId = attachmentId,
                        attachmentPath = "",
                        contentId = "")
                    )
                    Single.just(false)
                } else {
                    // Neither waiting nor active, so a new download is queued.
                    addToQueue(downloadQueueDto)
                        .andThen(Single.just(true))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same three-way choice as the attachment toggle, but it reports nothing about which branch
     * was taken.
     */
    override fun startOrStopServerFileDownload(
        sourceId: String,
        fileName: String,
        filePath: String
    ): Completable {
        val downloadQueueDto = DownloadQueueDto(type = DownloadQueueDto.Type.SERVER_FILE, name = fileName, sourceId = sourceId, filePath = filePath)
        return isServerFileInQueue(sourceId, fileName, filePath)
            .flatMapCompletable {
                when {
                    it -> removeServerFileFromQueue(sourceId, fileName, filePath)
                            .andThen(Completable.fromAction {
                                loadingResultSubject.onNext(DownloadEvent(
                                    status = DownloadEvent.Status.STOPPED,
                                    type = DownloadEvent.Type.SERVER_FILE,
                                    sourceId = sourceId,
                                    filePath = filePath,
                                    fileName = fileName)
                                )
                            })
                    disposablesMap.containsKey(downloadQueueDto) -> {
                        // Deferred, so the dispose and the STOPPED event happen when the returned
                        // Completable runs; the safe call tolerates an entry removed since the
                        // containsKey check.
                        Completable.fromCallable {
                            disposablesMap[downloadQueueDto]?.dispose()
                            disposablesMap.remove(downloadQueueDto)
                            loadingResultSubject.onNext(DownloadEvent(
                                status = DownloadEvent.Status.STOPPED,
                                type = DownloadEvent.Type.SERVER_FILE,
                                sourceId = sourceId,
                                filePath = filePath,
                                fileName = fileName)
                            )
                        }
                    }
                    else -> addToQueue(downloadQueueDto)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Start-only: nothing happens if an equal DTO is already waiting or downloading.
     */
    override fun startAttachmentDownload(
        messageLocalId: Int,
        attachmentLocalId: Int,
        attachmentId: String,
        attachmentName: String
    ): Completable {
        val downloadQueueDto =
            DownloadQueueDto(DownloadQueueDto.Type.ATTACHMENT, messageLocalId, attachmentLocalId,
                attachmentId, attachmentName)
        // The check and the enqueue are separate steps, so two quick calls can both pass the
        // filter and queue the same item twice.
        return getLoadingItems()
            .filter { !it.contains(downloadQueueDto) }
            .flatMapCompletable { addToQueue(downloadQueueDto) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same as the overload above, but the DTO carries contentId, which the LOADED event passes on.
     */
    override fun startAttachmentDownload(
        messageLocalId: Int,
        attachmentLocalId: Int,
        attachmentId: String,
        attachmentName: String,
        contentId: String
    ): Completable {
        val downloadQueueDto =
            DownloadQueueDto(DownloadQueueDto.Type.ATTACHMENT, messageLocalId, attachmentLocalId,
                attachmentId, attachmentName, contentId)
        return getLoadingItems()
            .filter { !it.contains(downloadQueueDto) }
            .flatMapCompletable { addToQueue(downloadQueueDto) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Parameter order here is sourceId, filePath, fileName, unlike startOrStopServerFileDownload,
     * which takes fileName before filePath.
     */
    override fun startServerFileDownload(
        sourceId: String,
        filePath: String,
        fileName: String
    ): Completable {
        val downloadQueueDto = DownloadQueueDto(type = DownloadQueueDto.Type.SERVER_FILE, name = fileName, sourceId = sourceId, filePath = filePath)
        return getLoadingItems()
            .filter { !it.contains(downloadQueueDto) }
            .flatMapCompletable { addToQueue(downloadQueueDto) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getLoadingItems(): Single<List<DownloadQueueDto>> {
        // The list is built when the method is called, because Single.just takes a ready value; an
        // item between the credentials step and download subscription is in neither collection.
        return Single.just(loadingQueue.toList() + disposablesMap.keys().toList())
    }

    override suspend fun getLoadingItemsSuspend(): List<DownloadQueueDto> {
        // Same union as getLoadingItems, without wrapping it in a Single.
        return loadingQueue.toList() + disposablesMap.keys().toList()
    }

    /**
     * Sees only items waiting for credentials, not active downloads.
     */
    private fun isAttachmentInQueue(attachmentId: String): Single<Boolean> {
        return Single.fromCallable {
            loadingQueue.firstOrNull {
                it.type == DownloadQueueDto.Type.ATTACHMENT &&
                        it.id == attachmentId
            } != null
        }
    }

    /**
     * An item matches only when sourceId, name and filePath are all equal.
     */
    private fun isServerFileInQueue(sourceId: String, fileName: String, filePath: String): Single<Boolean> {
        return Single.fromCallable {
            loadingQueue.firstOrNull {
                it.type == DownloadQueueDto.Type.SERVER_FILE &&
                        it.sourceId == sourceId && it.name == fileName  && it.filePath == filePath
            } != null
        }
    }

    /**
     * Both sides are made canonical, so ".." parts and links are resolved before the prefix test.
     * The added separator stops a sibling such as "/data/att2" from matching root "/data/att".
     * Example: root "/data/att", subPath "/data/att/5", name "../../x" resolves to "/data/x" and
     * fails.
     */
    private fun isInsideRoot(root: String, subPath: String, name: String): Boolean {
        val base = File(root).canonicalFile.path
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return File(subPath, name).canonicalFile.path.startsWith(prefix)
    }

    /**
     * The push happens only when the Completable runs. The item reaches loadingQueue later, on
     * emwDownloaderScheduler, so a queue check made right after can still return false.
     */
    private fun addToQueue(downloadQueueDto: DownloadQueueDto): Completable {
        return Completable.fromAction {
            downloadsQueueSubject.onNext(downloadQueueDto) }
    }

    private fun removeAttachmentFromQueue(attachmentId: String): Completable {
        return Completable.fromAction {
            // Matches on id alone and removes only the first match, whatever its type.
            loadingQueue.firstOrNull { it.id == attachmentId }?.run { loadingQueue.remove(this) }
        }
    }

    private fun removeServerFileFromQueue(sourceId: String, fileName: String, filePath: String): Completable {
        return Completable.fromAction {
            // Removes only the first item whose sourceId, name and filePath all match, whatever
            // its type.
            loadingQueue.firstOrNull { it.sourceId == sourceId && it.name == fileName && it.filePath == filePath }?.run { loadingQueue.remove(this) }
        }
    }
}
