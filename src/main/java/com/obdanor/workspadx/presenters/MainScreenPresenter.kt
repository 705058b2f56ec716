/*
 * Drives the main screen that holds the drawer and the fragment container. It checks
 * authentication, shows snackbars for mail events, opens the mail from a tapped push, and answers
 * auth, wipe and missing-item callbacks by moving the Cicerone router to a new root. onCreate
 * reads the screenshot setting, onStart runs the auth check and subscribes to mail events,
 * onResume handles a pending push, and onStop disposes that subscription. Each onStart needs a
 * matching onStop, because onStart replaces the stored subscription without disposing the old one.
 * Work runs as Rx chains and as coroutines on the injected main, IO and emw scopes. Shared state
 * is small: isLite, which onResume refreshes and syncs read, and two delayed runnables on a
 * main-thread Handler.
 */
package com.obdanor.workspadx.presenters

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.github.terrakok.cicerone.Router
import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.PushInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.di.module.IOCoroutineScope
import com.obdanor.workspadx.di.module.MainCoroutineScope
import com.obdanor.workspadx.push.PushFirebaseService
import com.obdanor.workspadx.utils.RootUtil
import com.obdanor.workspadx.utils.SortingHelper
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Presenter класс первой view экрана.
 *
 * @property view [MainScreenContract.View] View экрана с Drawer и контейнером для фрагментов
 * @property router класс для управления навигацией между экранами
 * @property context контекст класса
 * @property mailsInteractor интерактор для работы с письмами,
 * используется в [onStart] для проброса событий в view
 * @property foldersInteractor интерактор для работы с папками,
 * используется для работы с текущей папкой
 * @property pushInteractor интерактор для работы с пушами
 */

class MainScreenPresenter @Inject constructor(
    private val view: MainScreenContract.View,
    private val router: Router,
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val mailsInteractor: MailsInteractor,
    private val sortingHelper: SortingHelper,
    private val foldersInteractor: FoldersInteractor,
    private val pushInteractor: PushInteractor,
    private val themeInteractor: ThemeInteractor,
    private val pushManager: PushManager,
    private var saveDraftMessageManager: SaveDraftMessageManager,
    @MainCoroutineScope private val mainCoroutineScope: CoroutineScope,
    @IOCoroutineScope private val ioCoroutineScope: CoroutineScope,
    @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(view), MainScreenContract.Presenter {

    /**
     * Set in onStart and released in onStop. It is cleared to null only when it was still live at
     * that point.
     */
    private var mailEventsDisposable: Disposable? = null
    /**
     * Refreshed at the start of every onResume coroutine. Syncs pass its negation as isCard, so
     * the lite theme requests non-card items.
     */
    private var isLite: Boolean = false
    /**
     * Set in onCreate. A restored screen skips the auth check in onStart unless a new session
     * starts.
     */
    private var isRestored: Boolean = false
    /**
     * Bound to the main looper, so the delayed runnables below touch the view on the UI thread
     * whichever thread posts them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Uses LENGTH_INDEFINITE, so this snackbar has no timeout. The sent or error snackbar that
     * follows is what takes its place.
     */
    private val showSendingRunnable = Runnable {
        view.showNormalSnackbar(R.string.sending, Snackbar.LENGTH_INDEFINITE)
    }
    /**
     * Uses the view's default length. It is posted with a delay and cancelled by the saved or
     * error events.
     */
    private val showSavingDraftRunnable = Runnable { view.showNormalSnackbar(R.string.saving_draft) }

    /**
     * Stores the restore flag before onStart reads it. Reads the screenshot setting for the view;
     * a failure is logged and swallowed, so the view keeps its current setting.
     */
    override fun onCreate(isRestored: Boolean) {
        this.isRestored = isRestored
        authInteractor
            .isScreenshotsEnabled()
            .doOnSuccess {
                view.setScreenshotsEnabled(it)
            }
            .doOnError {
                Timber.e(it, "onCreate: isScreenshotsEnabled")
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Вызывается во время начала экрана.
     *
     * Проверяет статус авторизации и подписывается на события писем для их отображения.
     *
     * @param isNewSession Признак новой сессии; для новой сессии также сбрасывается сортировка файлов
     */
    override fun onStart(isNewSession: Boolean) {
        // This is equivalent to !isRestored || isNewSession. For example, isRestored=true and
        // isNewSession=false skips the check, and any fresh creation runs it.
        if (!isRestored || (isRestored && isNewSession)) {
            checkAuth(isNewSession)
        }
        if (isNewSession) {
            sortingHelper.resetFilesSort()
        }

        // Events are observed on the main thread, because the handlers change the view and post to
        // mainHandler. A stream error is logged and ends the subscription quietly, and no further
        // events arrive until the next onStart.
        mailEventsDisposable = mailsInteractor.mailEvents
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { events ->
                events?.let {
                    // Events whose contentIfNotHandled yields null are skipped, as is a null
                    // wrapper.
                    it.contentIfNotHandled?.let { mailEvent ->
                        when (mailEvent) {
                            is MailEvents.OnMailSend -> {
                                // Cancels the sending snackbar if it has not yet appeared. A send
                                // finished within 150 ms therefore shows only "message sent".
                                mainHandler.removeCallbacks(showSendingRunnable)
                                view.showHighlightSnackbar(R.string.message_sent)
                            }

                            is MailEvents.OnMailSending -> {
                                // The post is cancelled when OnMailSend or an error arrives
                                // within 150 ms.
                                mainHandler.postDelayed(showSendingRunnable, 150)
                            }

                            is MailEvents.OnDraftSaving -> {
                                // The same 150 ms delay as for sending, cancelled when
                                // OnDraftSaved or an error arrives first.
                                mainHandler.postDelayed(showSavingDraftRunnable, 150)
                            }

                            is MailEvents.OnDraftSaved -> {
                                mainHandler.removeCallbacks(showSavingDraftRunnable)
                                view.showHighlightSnackbar(R.string.draft_saved)
                            }

                            is MailEvents.OnDraftFileUploading -> {
                                view.showHighlightSnackbar(R.string.draft_file_uploading)
                            }

                            is MailEvents.OnDraftFileUploaded -> {
                                view.showHighlightSnackbar(R.string.draft_file_uploaded)
                            }

                            is MailEvents.OnOperationError -> {
                                // Both pending progress runnables are dropped, because the error
                                // type does not say whether a send or a draft save failed.
                                mainHandler.removeCallbacks(showSendingRunnable)
                                mainHandler.removeCallbacks(showSavingDraftRunnable)
                                // Only SEND has its own text. OTHER falls back to the generic
                                // error string.
                                val messageId = when (mailEvent.operationType) {
                                    MailEvents.OnOperationError.OperationType.SEND -> {
                                        R.string.message_send_error
                                    }

                                    MailEvents.OnOperationError.OperationType.OTHER -> {
                                        R.string.error
                                    }
                                }
                                // The throwable goes to both base handlers. The warning snackbar
                                // is shown between the two calls.
                                emwApiErrorHandler(mailEvent.throwable)
                                view.showWarningSnackbar(messageId)
                                handleConnectionThrowable(mailEvent.throwable)
                            }

                            is MailEvents.OnMailRemoved -> {
                                view.showHighlightSnackbar(R.string.removed)
                            }

                            else -> {}
                        }
                    }
                }
            }
            .doOnError {
                Timber.e(it, "onStart: mailEvents ")
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Runs on the main scope, so each step below waits for the one before it. isLite is set before
     * any sync in this coroutine can read it.
     */
    override fun onResume() {
        mainCoroutineScope.launch {
            isLite = themeInteractor.isLite()
            val mailId = pushInteractor.getPushMessageId()
            val folderId = pushInteractor.getPushFolderId()
            // The summary check is made before clearNotifications, which works on the same
            // notification manager and prefs key that the counts are read from.
            val isClickSummary = isClickSummaryNotification()
            clearNotifications()
            // With an empty push message id only the theme flag and the notification clearing take
            // effect.
            if (mailId.isEmpty()) return@launch
            // A tap on the summary opens only the mail list; the push id is removed from prefs.
            if (isClickSummary) {
                // The pushed mail is not opened here. Its id is dropped, so a later resume will
                // not try to open it again.
                pushInteractor.removePushMessageIdFromPrefs()
                router.navigateTo(Screens.MailsListScreen())
                return@launch
            }
            // There are three outcomes. If the new-message screen is open, only flags are set and
            // the id is dropped. If a message sync is pending, the mail is opened by local id.
            // Otherwise the push folder is synced and the mail is found among the created
            // messages.
            if (!pushManager.isNewMessageFragment()) {
                if (pushManager.isMessageSync()) {
                    showMessageAfterSyncMessagesSuspend(mailId)
                    // Set even when opening failed, because both show functions catch their own
                    // errors.
                    pushManager.setIsBackFromPushMessage(true)
                    return@launch
                }
                showMessageFromPushSuspend(mailId, folderId)
                pushManager.setIsBackFromPushMessage(true)
            } else {
                // No navigation happens here, so the new-message screen stays in front.
                pushManager.setIsBackFromPushMessage(true)
                pushManager.setIsBackFromNewMessageFragment(true)
                pushInteractor.removePushMessageIdFromPrefs()
            }
        }
    }

    /**
     * The subscription is disposed before super.onStop runs. Posted snackbar runnables are not
     * removed here.
     */
    override fun onStop() {
        mailEventsDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mailEventsDisposable = null
            }
        }
        super.onStop()
    }

    /**
     * Проверяет статус авторизации с помощью сервиса для авторизации
     * [authInteractor].
     *
     * При отсутствии авторизации перенаправляет на стартовый экран авторизации
     * и выключает боковое меню пользователя.
     *
     * @param isNewSession Признак новой сессии, при котором проверяется автологин
     */
    private fun checkAuth(isNewSession: Boolean) {
        // Each step runs only after the previous one completes. An error passes its doOnError and
        // skips every later step, including providePushToken, which runs last on the IO scheduler.
        authInteractor
            .checkWpCreds()
            .doOnError {
                Timber.e(it, "checkAuth: checkWpCreds")
                // Only EmptyException triggers the reset. It clears all of this SharedPreferences
                // instance and makes server login the only screen. Other errors are just logged.
                if (it is EmptyException) {
                    view.disableDrawer()
                    sharedPreferences.edit().clear().apply()
                    router.newRootScreen(
                        Screens.LoginScreen(
                            authType = AuthType.SERVER
                        )
                    )
                }
            }

            .andThen(
                authInteractor
                    .isNeedAdditionalCreds()
                    .doOnError { Timber.e(it, "checkAuth: isNeedAdditionalCreds") }
                    .flatMapCompletable { isNeedAnotherLogin ->
                        if (isNeedAnotherLogin) {
                            // Runs only when extra credentials are required. An EmptyException
                            // here goes to the mail login screen, and preferences are not cleared
                            // on this path.
                            authInteractor
                                .checkAdditionalCreds()
                                .doOnError {
                                    Timber.e(it, "checkAuth: checkAdditionalCreds")
                                    if (it is EmptyException) {
                                        view.disableDrawer()
                                        router.newRootScreen(Screens.MailLoginScreen())
                                    }
                                }

                        } else {
                            Completable.complete()
                        }
                    }
            )
            .andThen(
                Single.just(isNewSession)
            )
            .flatMapCompletable {
                // For example, isNewSession=false goes straight to silent authentication and does
                // not call view.sendOnAuthSuccess. isNewSession=true first checks whether
                // auto-login is on.
                if (it) {
                    authInteractor
                        .isAutoLoginEnabled()
                        .flatMapCompletable { autologinEnabled ->
                            if (!autologinEnabled) {
                                authInteractor
                                    .getLoginData()
                                    .flatMap { loginData ->
                                        authInteractor
                                            .getLocalPassword()
                                            .map {
                                                // A password counts as present only if it has a
                                                // non-whitespace character. It tells the local login
                                                // screen whether one is stored.
                                                it.isNotBlank() && it.isNotEmpty()
                                            }
                                            .doOnSuccess { isLocalPassword ->
                                                router.newRootScreen(
                                                    Screens.LoginScreen(
                                                        userName = loginData.userName,
                                                        serverUrl = loginData.serverUri,
                                                        authType = AuthType.LOCAL,
                                                        hasLocalPassword = isLocalPassword
                                                    )
                                                )
                                            }
                                    }
                                    .doOnError { Timber.e(it, "checkAuth: ") }
                                    .ignoreElement()
                            } else {
                                // The value from the root policy is passed to silent
                                // authentication as shouldStoreTokens. When it is true,
                                // checkRootPolicy has already shown the rooted-device snackbar.
                                val shouldStoreTokens = checkRootPolicy()
                                view.sendOnAuthSuccess()
                                authInteractor.silentAuthentication(shouldStoreTokens)
                            }
                        }
                } else {
                    val shouldStoreTokens = checkRootPolicy()
                    authInteractor.silentAuthentication(shouldStoreTokens)
                }
            }
            .observeOn(Schedulers.io())
            .andThen(
                authInteractor.providePushToken()
            )
            .subscribe()
    }

    /**
     * Shows a fixed diagnostic text through view.showMessage, subscribed on the main thread. The
     * chained Completable that follows has an empty body.
     */
    override fun onSynchronizationStateDataIsCorrupted() {
        Completable
            .fromCallable {
                view.showMessage("onSynchronizationStateDataIsCorrupted")
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .andThen(
                Completable
                    .fromCallable {
                    }
            )
            .subscribe()
    }

    /**
     * Additional credentials are always removed. navigateToOfficeLoginView only controls whether
     * the mail login screen becomes the new root afterwards.
     */
    override fun onUnauthorizedInExternalService(navigateToOfficeLoginView: Boolean) {
        authInteractor
            .removeAdditionalCredentials()
            .doOnComplete {
                // Runs only after removal succeeds. A failed removal is logged, swallowed, and
                // causes no navigation.
                if (navigateToOfficeLoginView) {
                    router.newRootScreen(Screens.MailLoginScreen())
                }
            }
            .doOnError { throwable ->
                Timber.e(throwable, "onUnauthorizedInExternalService: $throwable")
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Signs out first, then reads the stored login data so the login form can be prefilled. A
     * failure at either step is logged and swallowed, with no navigation.
     */
    override fun onUnauthorizedInWorkspadService(navigateToLoginView: Boolean) {
        authInteractor
            .signOutBecauseOfWrongCredentials()
            .andThen(
                authInteractor
                    .getLoginData()
            )
            .doOnSuccess { loginData ->
                if (navigateToLoginView) {
                    // Marks the password as wrong and passes the stored user name, password and
                    // server so the user only has to correct them.
                    router.newRootScreen(
                        Screens.LoginScreen(
                            userName = loginData.userName,
                            password = loginData.password,
                            serverUrl = loginData.serverUri,
                            isPasswordWrong = true,
                            authType = AuthType.SERVER
                        )
                    )
                }
            }
            .doOnError { throwable ->
                Timber.e(throwable, "onUnauthorizedInWorkspadService: $throwable")
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Runs on the IO scope. Any throw stops the steps after it, including navigation, and is only
     * logged.
     */
    override fun onWipeDataException() {
        ioCoroutineScope.launch {
            try {
                // Read before sign-out and written back after it, so the received error is still
                // stored once the session is gone.
                val wipeException = authInteractor.getReceivedErrorNew()
                val wipeErrorData = wipeException.getOrNull() as EmwApiErrorThrowable?
                // The confirmation is sent with the stored credentials, so before sign-out clears them.
                authInteractor.sendConfirmWipe(emwMainCoroutineScope)
                authInteractor.signOutNew()
                // When the Result holds no value, nothing is written back.
                wipeErrorData?.let {
                    authInteractor.saveReceivedError(it)
                }
                // Server login becomes the sole screen once the wipe handling finishes.
                router.newRootScreen(
                    Screens.LoginScreen(
                        authType = AuthType.SERVER
                    )
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "onWipeDataException: ")
            }
        }
    }

    /**
     * The sequence is: load the current folder, check the missing message, then resync that
     * folder. The sync result is not used here, and a sync failure is only logged inside
     * getSyncMessagesAndUpdateCurrentState.
     */
    override fun onItemWasNotFound(messageId: String) {
        mainCoroutineScope.launch {
            try {
                // If the current folder cannot be loaded, getOrThrow skips the message check.
                val currentFolder = foldersInteractor.getCurrentFolderSuspend(emwMainCoroutineScope).getOrThrow()
                mailsInteractor.checkMessageAfterItemNotFoundException(messageId)
                getSyncMessagesAndUpdateCurrentState(currentFolder)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "onItemWasNotFound: ")
            }
        }
    }

    /**
     * Fire-and-forget on the IO scope. Nothing waits for the result.
     */
    override fun clearScrollState() {
        ioCoroutineScope.launch {
            pushInteractor.clearScrollState()
        }
    }

    /**
     * Only raises the flag on saveDraftMessageManager. No saving happens in this method.
     */
    override fun saveDraftMessage() {
        saveDraftMessageManager.setIsNeedSaveDraftMessage(true)
    }

    /**
     * Fire-and-forget on the IO scope. The new style value is stored by themeInteractor.
     */
    override fun onListItemStyleChanged(styleValue: Int) {
        ioCoroutineScope.launch {
            themeInteractor.setListItemStyle(styleValue)
        }
    }

    /**
     * Fire-and-forget on the IO scope, like the list style change above.
     */
    override fun onThemeChanged(themeValue: Int) {
        ioCoroutineScope.launch {
            themeInteractor.setTheme(themeValue)
        }
    }

    /**
     * Opens the pushed mail by looking up its local id, without syncing first. Any failure is
     * logged, passed to the connection handler, and shown either as an API error or as a refresh
     * warning.
     */
    private suspend fun showMessageAfterSyncMessagesSuspend(messageId: String) {
        try {
            view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_LONG)
            view.setLoadingIndicator(false)
            val messageLocalId = mailsInteractor
                .getLocalIdSuspend(messageId)
                .getOrThrow()
            // This path passes the INBOX type value as the folder argument, where the other push
            // path passes the folder's name.
            val folderType = Folder.Type.INBOX.value
            setSelectedMessage(messageLocalId, folderType)
            // The push id and both push flags are cleared only when opening succeeded. After a
            // failure they stay set.
            pushInteractor.removePushMessageIdFromPrefs()
            pushManager.setIsMessageSync(false)
            pushManager.setIsClickPushMessage(false)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "showMessageAfterSyncMessagesSuspend: ")
            handleConnectionThrowable(throwable)
            if (throwable is EmwApiErrorThrowable) {
                view.handleEmwApiError(throwable)
            } else {
                view.showWarningSnackbar(R.string.folder_refreshing_error)
            }
        }
    }

    /**
     * Resolves the push folder, syncs it, and opens the mail only if the sync reports it among the
     * created messages.
     */
    private suspend fun showMessageFromPushSuspend(messageId: String, folderId: String) {
        try {
            view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_LONG)
            view.setLoadingIndicator(false)
            val targetFolder = foldersInteractor.getFolderByIdSuspend(folderId, emwMainCoroutineScope).getOrThrow()
            val syncState =
                getSyncMessagesAndUpdateCurrentState(targetFolder).getOrThrow()
            val createdMessages = syncState.syncItemsMessages.createdMessagesViewItems
            // If the id is not among the created messages, first throws. The catch below shows the
            // refresh warning, and the push id stays in prefs.
            val message = createdMessages.first { it.id == messageId }
            val messageLocalId = message.localId
            val currentFolderName = targetFolder.name.orEmpty()
            setSelectedMessage(messageLocalId, currentFolderName)
            Timber.tag(PushFirebaseService.PUSH_TAG).d("clear mail id from prefs")
            pushInteractor.removePushMessageIdFromPrefs()
            pushManager.setIsClickPushMessage(false)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "showMessageFromPushSuspend: ")
            handleConnectionThrowable(throwable)
            if (throwable is EmwApiErrorThrowable) {
                view.handleEmwApiError(throwable)
            } else {
                view.showWarningSnackbar(R.string.folder_refreshing_error)
            }
        }
    }

    /**
     * Clears shown notifications and their stored state, using the notification manager and the
     * prefs key from resources.
     */
    private suspend fun clearNotifications() {
        val notificationsPrefsKey = context.getString(R.string.notifications_prefs_key)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        pushInteractor.clearNotifications(notificationManager, notificationsPrefsKey)
    }

    /**
     * Counts come from the system notification manager, so they include a summary notification if
     * one is shown.
     */
    private suspend fun getCountOfNotificationWithSummary(): Int {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return pushInteractor.getCountOfNotificationWithSummary(notificationManager)
    }

    /**
     * Counts come from the stored prefs key only, without the summary.
     */
    private suspend fun getCountOfNotificationWithOutSummary(): Int {
        val notificationsPrefsKey = context.getString(R.string.notifications_prefs_key)
        return pushInteractor.getCountOfNotificationWithOutSummary(notificationsPrefsKey)
    }

    // Тап по сводному уведомлению: уведомлений с учётом сводного больше, чем без него
    private suspend fun isClickSummaryNotification(): Boolean {
        val countWithSummary = getCountOfNotificationWithSummary()
        val countWithOutSummary = getCountOfNotificationWithOutSummary()
        // For example, 3 with the summary against 2 without it gives true. Equal counts give
        // false.
        return countWithSummary > countWithOutSummary
    }

    /**
     * Marks the message as selected and highlights the drawer entry before navigating, so the open
     * screen finds the selection already set.
     */
    private suspend fun setSelectedMessage(
        messageLocalId: Int,
        currentFolderName: String
    ) {
        mailsInteractor
            .setSelectedMessageSuspend(messageLocalId)
        view.setSelectedDrawerButton()
        // Replaces the back stack with the mail list and then the opened mail, so Back from the
        // mail returns to the list.
        router.newRootChain(
            Screens.MailsListScreen(),
            Screens.MailOpenScreen(
                currentFolderName
            )
        )
    }

    /**
     * Wraps the whole sync in a Result instead of throwing. A missing folder sync state is sent as
     * an empty string, and isCard is the inverse of isLite.
     */
    private suspend fun getSyncMessagesAndUpdateCurrentState(targetFolder: Folder):
            Result<SyncItemsAndSyncState> {
        return runCatching {
            val syncItemsAndSyncState = mailsInteractor
                .syncMessagesSuspend(
                    folderId = targetFolder.id,
                    syncState = targetFolder.syncState.orEmpty(),
                    isCard = !isLite,
                    ioCoroutineScope = ioCoroutineScope,
                    emwMainCoroutineScope = emwMainCoroutineScope
                )
                .getOrThrow()
            // The new sync state and fetch date are stored only after the sync succeeds, and in
            // memory only when the synced folder is the current one.
            if (targetFolder.id == foldersInteractor.getCurrentFolderSuspend(emwMainCoroutineScope).getOrNull()?.id) {
                // For example, syncing folder "A" while the current folder is "A" stores the new
                // state. If the current folder is "B", or cannot be loaded, nothing is stored.
                foldersInteractor.updateCurrentFolderSyncStateSuspend(
                    syncState = syncItemsAndSyncState.syncState,
                    fetchDate = syncItemsAndSyncState.fetchDate
                )
            }
            syncItemsAndSyncState
        }
            .onFailure {
                // The failure is logged and still returned, so callers decide what to do with it.
                Timber.e(it, "updateCurrentFolderSyncState:  ")
            }
    }

    /**
     * Returns RootUtil.requireNonRoot unchanged and shows the rooted-device error snackbar when it
     * is true. Both silent-auth paths in checkAuth call it first.
     */
    private fun checkRootPolicy(): Boolean {
        val shouldStoreTokens = RootUtil.requireNonRoot()
        if (shouldStoreTokens) {
            view.showErrorSnackbar(R.string.device_is_rooted)
        }
        return shouldStoreTokens
    }

    companion object {
        private val TAG = MainScreenPresenter::class.java.simpleName
    }
}
