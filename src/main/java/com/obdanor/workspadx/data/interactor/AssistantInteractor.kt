/*
 * Connects the assistant screens to the auth and assistant repositories. getAssistantInfo checks
 * the policy, gets the device id and credentials, then fetches a token and keeps it in a field.
 * sendBotCommand and the first downloadFile reuse that token with the policy's service URL, so
 * getAssistantInfo must succeed before either is called. sendCommand finds a bot by id and pushes
 * a CommandEvent onto a subject, which consumers read through getCommandsSubject. getBots turns
 * each published bot list into a tree with bots as children of a root and their commands beneath
 * them.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.dto.assistant.AssistantTreeItem
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.data.dto.assistant.Command
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.repository.AssistantRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.utils.CommonUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.InputStream
import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AssistantInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val assistantRepository: AssistantRepository
) {

    /**
     * Assigned only in getAssistantInfo; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    /**
     * A PublishSubject does not replay, so events pushed before a consumer subscribes are lost to
     * that consumer.
     */
    private val commandsForBotQueueSubject = PublishSubject.create<CommandEvent>()

    fun getCurrentBot() = assistantRepository.getCurrentBot()

    fun hasSelectedBot() = assistantRepository.hasSelectedBot()

    fun saveBots(bots: List<Bot>) = assistantRepository.saveBotList(bots)

    fun getBots() = assistantRepository.getBotsPublisher().map { toTree(it) }
    /**
     * BUFFER holds every event until the downstream requests it, so a slow consumer never gets
     * MissingBackpressureException.
     */
    fun getCommandsSubject() = commandsForBotQueueSubject.toFlowable(BackpressureStrategy.BUFFER)
    fun getAssistantInfo(): Single<Pair<String, String>> {
        // Filled in by the first flatMap so that the final map can pair the URL with the token.
        var serviceUrl = ""
        return authRepository.getPolicySingle()
            .flatMap { policy ->
                if (policy.isAssistantEnabled) {
                    serviceUrl = policy.serviceUrl
                    return@flatMap authRepository.getDeviceIdSingle()
                } else {
                    // A disabled policy ends the chain here, so no device id, credentials or token
                    // are requested.
                    return@flatMap Single.error(Throwable("Assistant disabled"))
                }
            }.flatMap { deviceId ->
                return@flatMap authRepository.getServUriCredsAdditionalCreds()
                    .flatMap { creds ->
                        val name = creds.credentials.userName
                        val password = creds.credentials.password
                        // Name is checked before password, so when both are empty the error
                        // reports the name.
                        when {
                            name.isNullOrEmpty() -> {
                                Single.error(EmptyException("Name is empty"))
                            }
                            password.isNullOrEmpty() -> {
                                Single.error(EmptyException("Password is empty"))
                            }
                            else -> {
                                assistantRepository.getAssistantToken(
                                    serviceUrl, deviceId, name, password
                                )
                            }
                        }
                    }
            }.map { token ->
                this.token = token
                // The field has already been updated at this point, so later calls use the newest
                // token; the pair is (service URL, token).
                return@map Pair(serviceUrl, token)
            }
    }


    fun sendBotCommand(commandEvent: CommandEvent): Completable {
        // The policy is read again on each call, so disabling the assistant stops commands even
        // after a token was obtained.
        return authRepository.getPolicySingle()
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable { policy ->
                if (policy.isAssistantEnabled) {
                    assistantRepository.sendBotCommand(
                        policy.serviceUrl,
                        token,
                        commandEvent.commandCode,
                        commandEvent.conversationId
                    )
                } else {
                    return@flatMapCompletable Completable.error(Throwable("Assistant disabled"))
                }
            }
    }


    fun setCurrentBot(botId: Int) = assistantRepository.setSelectedBot(botId)

    fun sendCommand(command: Command, botId: Int): Completable {
        // If no bot matches botId, the Completable still completes, and no event is emitted.
        return assistantRepository.getInMemoryBotsList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { bots ->
                Completable.fromCallable {
                    bots.firstOrNull {
                        it.id == botId
                    }?.let {
                        commandsForBotQueueSubject.onNext(
                            CommandEvent(
                                commandCode = command.code,
                                conversationId = it.conversation.id
                            )
                        )
                    }
                }
            }
            .doOnError { Timber.e(it, "sendCommand: ") }
    }

    /**
     * Needs the token from getAssistantInfo; the policy gate works the same way as in
     * sendBotCommand.
     */
    fun downloadFile(
        conversationId: String,
        botId: String,
        messageId: String,
        contentId: String,
        contentType: String,
        name: String
    ): Single<InputStream> {
        return authRepository.getPolicySingle()
            .flatMap { policy ->
                if (policy.isAssistantEnabled) {
                    return@flatMap assistantRepository.downloadFile(
                        policy.serviceUrl,
                        token,
                        conversationId,
                        botId,
                        messageId,
                        contentId,
                        contentType,
                        name
                    )
                } else {
                    return@flatMap Single.error(Throwable("Assistant disabled"))
                }
            }
    }

    /**
     * This overload needs neither the policy nor the token.
     */
    fun downloadFile(url: String): Single<InputStream> {
        // fromCallable defers the work until subscription. A malformed URL or an I/O failure
        // becomes the Single's error. openStream blocks, so the subscriber's scheduler decides
        // which thread waits. The caller owns the returned stream.
        return Single.fromCallable {
            val finalUrl = URL(url)
            return@fromCallable finalUrl.openStream()
        }
    }

    /**
     * Mutates and returns the same node, adding a Bot's commands as children in list order; nodes
     * holding anything else are returned unchanged.
     */
    private fun parseNode(node: TreeNode<AssistantTreeItem>): TreeNode<AssistantTreeItem> {
        val item = node.value
        if (item is Bot) {
            if (item.commands.isNotEmpty()) {
                item.commands.forEach { command ->
                    node.addChild(
                        TreeNode(command),
                        TreeNode.SortOrder.DEFAULT
                    )
                }
            }
        }
        return node
    }

    private fun toTree(list: List<Bot>): TreeNode<AssistantTreeItem> {
        val root = TreeNode<AssistantTreeItem>()
        list.forEach { bot ->
            root.addChild(parseNode(TreeNode(bot)), TreeNode.SortOrder.DEFAULT)
        }
        // sortBy uses compareValues, so a null name sorts first. Example: bots named "b", null and
        // "a" end up in the order null, "a", "b".
        if (root.children.size > 1) {
            root.children.sortBy { it.value?.name }
        }
        return root
    }

    /**
     * conversationId comes from the matched bot's conversation, not from the command.
     */
    data class CommandEvent(val commandCode: String, val conversationId: Int)
}
