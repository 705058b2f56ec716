/*
 * Keeps the assistant's bot list and the selected bot in memory and publishes them as Rx streams,
 * and posts JSON requests to the assistant service to get a token, send commands and download
 * files. saveBotList replaces the stored list and then notifies botsSubject. getBotsPublisher
 * joins a snapshot of the current list with later saves. setSelectedBot looks bots up in that
 * stored list, so it only succeeds after a list holding the id has been saved. Every network call
 * passes through emwApiResponseTransformer before the result is mapped.
 */
package com.obdanor.workspadx.data.repository

import com.google.gson.Gson
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.data.dto.assistant.CommandRequestObject
import com.obdanor.workspadx.data.dto.assistant.FileRequestObject
import com.obdanor.workspadx.data.dto.assistant.TokenRequest
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AssistantRepositoryImpl(
    private val apiInterface: ApiInterface
) : BaseEmwApiRepository(), AssistantRepository {
    /**
     * saveBotList mutates this list in place, and getInMemoryBotsList hands out this same object,
     * so holders of it see later saves.
     */
    private val bots = mutableListOf<Bot>() // simple repository storage

    /**
     * A PublishSubject delivers only to current subscribers, which is why getBotsPublisher puts a
     * snapshot in front of it.
     */
    private val botsSubject = PublishSubject.create<List<Bot>>()
    /**
     * A BehaviorSubject replays the latest bot to each new subscriber.
     */
    private val currentBotSubject = BehaviorSubject.create<Bot>()
    private var selectedBot: Bot? = null

    override fun getCurrentBot(): Flowable<Bot> {
        // Emits the stored selection, if any, before returning; with no selection the stream stays
        // silent until setSelectedBot emits.
        selectedBot?.let(currentBotSubject::onNext)
        return currentBotSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun saveBotList(bots: List<Bot>): Completable {
        // Both steps are deferred to subscription and run in order, so botsSubject subscribers
        // that read getInMemoryBotsList already see the new contents. this.bots is the field and
        // bots is the parameter.
        return Completable.fromCallable { this.bots.apply { clear(); addAll(bots) } }
            .andThen(Completable.fromCallable { botsSubject.onNext(bots) })
    }

    override fun getInMemoryBotsList(): Single<List<Bot>> {
        return Single.just(bots)
    }

    override fun getBotsPublisher(): Flowable<List<Bot>> {
        // toList() copies the list at call time, and an empty snapshot is dropped.
        // distinctUntilChanged compares lists with equals, so a snapshot [A, B] followed by a save
        // of an equal [A, B] emits only once.
        return Flowable.just(bots.toList())
            .filter(List<Bot>::isNotEmpty)
            .mergeWith(botsSubject.toFlowable(BackpressureStrategy.BUFFER))
            .distinctUntilChanged()
    }

    override fun setSelectedBot(botId: Int): Completable {
        return Completable.fromAction {
            // If no bot has this id, first throws NoSuchElementException and the Completable
            // fails. selectedBot keeps its old value and nothing is emitted.
            selectedBot = bots.first { it.id == botId }
            selectedBot?.let { currentBotSubject.onNext(it) }
        }
    }

    override fun hasSelectedBot(): Single<Boolean> {
        // Single.just reads selectedBot when this method is called, not when the Single is
        // subscribed.
        return Single.just(selectedBot != null)
    }

    override fun getAssistantToken(
        serviceUrl: String,
        deviceId: String,
        userName: String,
        password: String
    ): Single<String> {
        val tokenRequest = TokenRequest(
            deviceId = deviceId,
            username = userName,
            password = password,
            requestId = "666"
        )
        val requestBody = Gson().toJson(tokenRequest).toRequestBody(JSON_MEDIA_TYPE.toMediaTypeOrNull())
        // The path is appended to serviceUrl as given, so serviceUrl is expected without a
        // trailing slash. The token is taken from the transformed response.
        return apiInterface.getAssistantToken(url = "$serviceUrl/v1/generate-token", body = requestBody)
            .compose(emwApiResponseTransformer())
            .map { it.token }
    }

    override fun sendBotCommand(
        serviceUrl: String,
        token: String,
        commandCode: String,
        conversationId: Int
    ): Completable {
        // The command code is sent as slash-prefixed text, e.g. "help" becomes "/help".
        val messageRequest = CommandRequestObject(
            requestId = "667", conversationId = conversationId, localId = "668", text = "/$commandCode",
        )
        val requestBody =
            Gson().toJson(messageRequest).toRequestBody(JSON_MEDIA_TYPE.toMediaTypeOrNull())

        // ignoreElement drops the response body, so the Completable only signals success or error.
        return apiInterface.sendBotCommand(
            url = "$serviceUrl/v1/action",
            token = token,
            body = requestBody
        ).compose(emwApiResponseTransformer()).ignoreElement()
    }

    override fun downloadFile(
        serviceUrl: String,
        token: String,
        conversationId: String,
        botId: String,
        messageId: String,
        contentId: String,
        contentType: String,
        name: String
    ): Single<InputStream> {
        val messageRequest = FileRequestObject(
            requestId = "667",
            conversationId = conversationId,
            botId = botId,
            messageId = messageId,
            contentId = contentId,
            contentType = contentType,
            name = name
        )
        // The media type here is JSON_MEDIA_TYPE; contentType describes only the requested file.
        val requestBody =
            Gson().toJson(messageRequest).toRequestBody(JSON_MEDIA_TYPE.toMediaTypeOrNull())

        // Uses the same /v1/action path as sendBotCommand. The caller receives the raw response
        // byte stream and is responsible for reading and closing it.
        return apiInterface.downloadFile(
            url = "$serviceUrl/v1/action",
            token = token,
            body = requestBody
        ).compose(emwApiResponseTransformer()).map { it.byteStream() }
    }

    companion object {
        private const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
    }
}
