package com.obdanor.workspadx.presenters.mail

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.PushInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.entities.DownloadEvent
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.TreeSet
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asCompletable
import timber.log.Timber

class MailMessageListPresenter @Inject constructor(
        private val view: MailMessageListContract.View,
        private val router: Router,
        val mailsInteractor: MailsInteractor,
        private val foldersInteractor: FoldersInteractor,
        private val attachmentsInteractor: AttachmentsInteractor,
        private val emwDownloader: EmwDownloader,
        private val themeInteractor: ThemeInteractor,
        private val pushInteractor: PushInteractor,
        private val pushManager: PushManager,
        private val mainCoroutineScope: CoroutineScope,
        private val ioCoroutineScope: CoroutineScope,
        private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(view), MailMessageListContract.Presenter {

    /**
     * Set in onCreate and cleared on the first folder emission in onStart.
     */
    private var isJustCreated = false
    private var isCompact = false
    private var isLite = false
    private var isSettingsChanged = false
    private var isBackFromAnotherScreen = false
    /**
     * Marked Volatile because it is written in the folder stream and read in the other
     * subscriptions' callbacks.
     */
    @Volatile
    private var showingFolder: Folder? = null
    private var taskQueueViewEventDisposable: Disposable? = null
    private var mailEventsDisposable: Disposable? = null
    private var mailsDisposable: Disposable? = null

    /**
     * Descending view of a TreeSet, so the order comes from MailMessageViewItem's compareTo,
     * reversed. Items that compare as equal are kept only once.
     */
    private val messages = TreeSet<MailMessageViewItem>().descendingSet()
    private val requestedImageIds = mutableSetOf<String>()

    override fun onCreate() {
        isJustCreated = true
        // An error is logged and the stream is swapped for one that never emits. The subscription
        // stays in the composite but receives no further download events.
        emwDownloader.getLoadingEventsSubscription()
                .doOnNext { event ->
                    val mvi = messages.find {
                        // Matches on attachment id only. The first message holding that attachment
                        // gets the event, and events for attachments not in the list are ignored.
                        it.attachments.find { attachment ->
                            attachment.id == event.attachmentId
                        } != null
                    }
                    mvi?.let {
                        when (event.status) {
                            DownloadEvent.Status.LOADED -> view.notifyAttachmentLoaded(it.localId, event.attachmentId, event.attachmentPath)
                            DownloadEvent.Status.STARTED -> view.notifyAttachmentStartLoading(it.localId, event.attachmentId)
                            DownloadEvent.Status.STOPPED -> view.notifyAttachmentStopLoading(it.localId, event.attachmentId)
                            DownloadEvent.Status.ERROR -> {
                                view.notifyAttachmentErrorLoading(it.localId, event.attachmentId)

                                // Connection handling runs first, then the API-specific handling
                                // for known error types.
                                event.throwable?.let { throwable ->
                                    handleConnectionThrowable(throwable)
                                    when (throwable) {
                                        is EmwApiErrorThrowable -> view.handleEmwApiError(throwable)
                                        is EmwItemNotFoundThrowable -> view.handleEmwItemNotFound(throwable)
                                    }
                                }
                            }
                        }
                        // Any status other than STARTED ends the request, so the id is dropped
                        // from requestedImageIds and can be requested again. A STARTED event keeps
                        // it.
                        if (event.status != DownloadEvent.Status.STARTED) requestedImageIds.remove(event.attachmentId)
                    }
                }
                .doOnError { Timber.e(it, "onCreate: ") }
                .onErrorResumeNext { Flowable.never() }
                .subscribe()
                .also { addToComposite(it) }

    }

    override fun onViewCreated() {
        // Настраиваем внешний вид списка
        launch(Dispatchers.Unconfined) {
            // These locals shadow the fields of the same name. The fields are updated only after
            // the comparison below.
            val isLite = themeInteractor.isLite(Dispatchers.Unconfined)
            val isCompact = themeInteractor.isCompact(Dispatchers.Unconfined)
            // A missing result counts as disabled.
            val isMagnifyEnabled = authInteractor.isCopyPasteEnabled().getOrNull() ?: false
            // The fields start as false, so turning on compact or lite mode on the first call also
            // counts as a change. onStart consumes the flag once.
            if (this@MailMessageListPresenter.isCompact != isCompact || this@MailMessageListPresenter.isLite != isLite) isSettingsChanged = true
            this@MailMessageListPresenter.isCompact = isCompact
            this@MailMessageListPresenter.isLite = isLite
            setScrollStateLocalId()
            view.prepareAdapter(isCompact, isLite, isMagnifyEnabled)
            if (isLite && !isCompact) view.addDivider()
            view.prepareSwipe(isCompact, isLite)
            if (themeInteractor.isFirstLaunch()) view.showThemeSelectDialog()
        }
        // Запрашиваем почту пользователя для отображения в адаптере
        if (!isCompact) {
            authInteractor.getUserEmail()
                    .doOnSuccess {
                        view.setUserEmailToAdapter(it)
                    }
                    .subscribe()
        }
        // Устанавливаем заголовок списка писем
        view.setTitle(showingFolder?.displayName
                ?: foldersInteractor.getDefaultFolderName())

        // Достаем из кэша и отображаем письма, если заданная папка такая же, как папка в кэше
        mailsInteractor.getInMemoryCache()
                .doOnSuccess { (folderId, mails) ->
                    if (folderId == showingFolder?.id || showingFolder == null) {
                        // An empty cache leaves whatever is already shown on screen.
                        if (mails.isNotEmpty()) {
                            showMailsOnScreen(mails)
                        }
                    }
                }
                .subscribe()
                .also { addToComposite(it) }

    }

    override fun onStart() {
        super.onStart()
        subscribeToQueueViewEventListener()
        // Подписываемся на изменение папки
        mailsDisposable = foldersInteractor.getCurrentFolderObservable()
                .doOnError {
                    Timber.e(it, "onStart: ")
                    view.showWarningSnackbar(R.string.folder_refreshing_error)
                }
                .onErrorResumeNext { Flowable.never() }
                .filter { folder ->
                    isJustCreated = false
                    Timber.d("refresh mails disposable: ${folder.displayName}")
                    // The loading indicator is cleared first and turned back on only when the
                    // emission passes the filter.
                    view.showLoadingForce(false)
                    // A different folder always triggers a refresh and becomes the showing folder
                    // before the refresh starts.
                    if (folder != showingFolder) {
                        showingFolder = folder
                        view.showLoadingForce(true)
                        return@filter true
                    } else {
                        // Re-emitting the same folder after returning from another screen, with no
                        // settings change, skips one refresh. The flag is reset so the next
                        // emission refreshes again.
                        if (!isSettingsChanged && isBackFromAnotherScreen) {
                            isBackFromAnotherScreen = false
                            return@filter false
                        }
                        view.showLoadingForce(true)
                        return@filter true
                    }
                }
                .flatMapCompletable { folder ->
                    return@flatMapCompletable if (isSettingsChanged) {
                        // A settings change does not reload mails. It only restores the scroll
                        // position, and the flag is cleared so the next emission reloads normally.
                        isSettingsChanged = false
                        Completable.fromCallable { setScrollStateLocalId() }
                    } else {
                        // The coroutine becomes a Completable, so flatMapCompletable waits for the
                        // refresh to finish.
                        mainCoroutineScope.launch {
                            // Set before refreshing so the interactor knows which folder is on
                            // screen.
                            mailsInteractor.displayingFolder = folder
                            val mvis = mailsInteractor.refreshMails(folder.id, isCompact, isLite)
                            showMailsOnScreen(mvis)
                        }.asCompletable(Dispatchers.Main)
                    }
                }
                .subscribe()

        // Подписываемся на события с писем
        mailEventsDisposable = mailsInteractor.getMailEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe()

        // При появлении соединения обновляем список писем
        BasePresenter.connectionEventsFlowable
                .doOnNext { event ->
                    if (event == BasePresenter.ConnectionEvent.CONNECTION_APPEARED) {
                        // The refresh indicator is shown before refreshing, so the reload looks
                        // like a manual pull-to-refresh.
                        view.showSwipeRefresh()
                        onSwipeRefreshNew()
                    }
                }
                .subscribe()
                .also { addToComposite(it) }

        // Подписываемся на события загрузки писем текущей папки
        authInteractor.getUserEmail()
                .flatMapPublisher { userEmail ->
                    mailsInteractor.getLoadingEventsFlowable()
                            .doOnNext { loadingEvent ->
                                if (loadingEvent.folderId == showingFolder?.id) {
                                    // Mails take precedence, and an error is reported only when
                                    // the event carries no mails.
                                    val error = loadingEvent.error
                                    when {
                                        loadingEvent.mails.isNotEmpty() -> {
                                            // В черновиках отправителем показываем текущего пользователя
                                            if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                                                // Mutates the items in place before they are shown.
                                                loadingEvent.mails.forEach { mailViewItem ->
                                                    mailViewItem.fromName = userEmail
                                                }
                                            }
                                            showMailsOnScreen(loadingEvent.mails)
                                        }
                                        error != null -> {
                                            view.showWarningSnackbar(R.string.loading_error)
                                            handleConnectionThrowable(error)
                                            when (error) {
                                                is EmwApiErrorThrowable -> view.handleEmwApiError(error)
                                                is EmwItemNotFoundThrowable -> view.handleEmwItemNotFound(error)
                                            }
                                        }
                                    }
                                }
                            }

                }
                .subscribe()
                .also { addToComposite(it) }

    }

}
