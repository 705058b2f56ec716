/*
 * Presents the assistant screen: it loads the assistant into a web view, keeps the view's selected
 * bot in step with the current bot, forwards bot commands, and downloads attachments into the
 * current bot's local folder. Each chain does its work on the io scheduler and touches the view
 * only on the main thread. Long-lived subscriptions go through addToComposite. onViewCreated loads
 * the web view before it selects any bot, and it starts the command receiver.
 */
package com.obdanor.workspadx.presenters.assistant

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.data.interactor.AssistantInteractor
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.view.BaseView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AssistantPresenter @Inject constructor(
        private val view: AssistantContract.View,
        private val assistantInteractor: AssistantInteractor,
        private val localBoxInteractor: LocalBoxInteractor,
        private val themeInteractor: ThemeInteractor,
        private val fileUtils: FileUtils
) : BasePresenter(view), AssistantContract.Presenter {

    override fun onViewCreated() {
        // Errors from loading the info are logged and then turned into a stream that never emits,
        // so no bot is selected and no error reaches subscribe. After success, delay moves work to
        // the computation scheduler, which is why a second observeOn brings selectBot back to the
        // main thread.
        addToComposite(assistantInteractor.getAssistantInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result -> view.loadWebView(result.first, result.second, themeInteractor.getTheme()) }
                .doOnError { Timber.e(it, "loadAssistant: ") }
                .compose(emwApiErrorSingleTransformer())
                .onErrorResumeNext { Single.never() }
                // gives the web view time to initialise before a bot is selected
                .delay(1, TimeUnit.SECONDS)
                .flatMapPublisher { assistantInteractor.getCurrentBot() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(view::selectBot)
                .subscribe())

        registerBotCommandReceiver()
    }

    override fun onBotsReceived(list: List<Bot>?) {
        // A null list is saved as an empty list, and save failures are logged and dropped.
        assistantInteractor.saveBots(list.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Timber.e(it, "onBotsReceived: ") }
                .onErrorComplete()
                .subscribe()
    }

    /**
     * An error from the command source itself is swapped for a stream that never emits, which
     * stops all further command handling. flatMapCompletable has no concurrency limit here, so
     * several sends can run at once.
     */
    private fun registerBotCommandReceiver() {
        // An error in sending a command is completed for that command alone through
        // onErrorComplete, so later commands are still handled.
        addToComposite(assistantInteractor.getCommandsSubject()
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it, "getCommandsSubject: ") }
                .compose(emwApiErrorFlowableTransformer())
                .onErrorResumeNext { Flowable.never() }
                .flatMapCompletable { command ->
                    assistantInteractor.sendBotCommand(command)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { Timber.e(it, "sendBotCommand: ") }
                            .compose(emwApiErrorCompletableTransformer())
                            .onErrorComplete()
                }
                .subscribe())
    }

    override fun onDownloadAttachment(conversationId: String, botId: String, messageId: String, attachmentContentId: String, contentType: String, name: String) {
        // firstOrError takes only the bot that is current when the call is made, and it fails if
        // the source ends empty. The file is then fetched, written under the subfolder path with
        // its name cut to the last path part, and registered with the subfolder's localId. The
        // viewer opens the path of the returned file.
        addToComposite(assistantInteractor.getCurrentBot()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .flatMap { bot ->
                    localBoxInteractor.getBotSubfolder(bot.name)
                            .flatMap { subfolder ->
                                assistantInteractor.downloadFile(conversationId, botId, messageId, attachmentContentId, contentType, name)
                                        .flatMap { attachment ->
                                            fileUtils.saveOrReplaceInInternalStorage(subfolder.path, attachmentFileName(name), attachment)
                                                    .flatMap { file -> localBoxInteractor.addFile(File(file), subfolder.localId) }
                                        }
                            }
                }
                .doOnError { Timber.e(it, "downloadAttachment: ") }
                .compose(addSavingHandlerForSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { file -> view.navigateToBottomSheetFileViewer(file.path, name) }
                .subscribe())
    }

    override fun onDownloadAttachmentFromUrl(url: String, name: String) {
        // Runs the same save steps as onDownloadAttachment, but the download runs before the bot
        // subfolder is looked up.
        assistantInteractor.getCurrentBot()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .flatMap { bot ->
                    assistantInteractor.downloadFile(url)
                            .flatMap { attachment ->
                                localBoxInteractor.getBotSubfolder(bot.name)
                                        .flatMap { subfolder ->
                                            fileUtils.saveOrReplaceInInternalStorage(subfolder.path, attachmentFileName(name), attachment)
                                                    .flatMap { file -> localBoxInteractor.addFile(File(file), subfolder.localId) }
                                        }
                            }
                }
                .compose(addSavingHandlerForSingle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { file -> view.navigateToBottomSheetFileViewer(file.path, name) }
                .subscribe()
    }

    private fun attachmentFileName(name: String): String {
        // File.name keeps only the last path part, so "../docs/report.pdf" gives "report.pdf" and
        // the saved file lands directly in the bot subfolder.
        val fileName = File(name).name
        // An empty, "." or ".." result throws IllegalArgumentException inside flatMap. That fails
        // the chain and shows the saving-failed snackbar.
        require(fileName.isNotEmpty() && fileName != "." && fileName != "..") { "Invalid attachment name" }
        return fileName
    }

    /**
     * Shows the indefinite saving snackbar on the thread that calls subscribe. The saved or failed
     * snackbar then follows on the main thread because of observeOn.
     */
    private fun <T> addSavingHandlerForSingle() = SingleTransformer<T, T> { upstream ->
        upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showNormalSnackbar(R.string.saving, BaseTransientBottomBar.LENGTH_INDEFINITE) }
                .doOnSuccess { view.showHighlightSnackbar(R.string.file_saved) }
                .doOnError { view.showWarningSnackbar(R.string.saving_failed) }
    }
}
