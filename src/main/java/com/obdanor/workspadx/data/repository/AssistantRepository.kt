/*
 * Declares assistant bot operations: streams of the current bot and of the bot list, getting a
 * token from a service URL with device and user credentials, choosing a bot, sending command codes
 * to a conversation, reading or saving the bot list, and downloading message content as a stream.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.assistant.Bot
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.io.InputStream

interface AssistantRepository {

    fun getCurrentBot(): Flowable<Bot>

    fun getBotsPublisher(): Flowable<List<Bot>>

    fun getAssistantToken(serviceUrl: String, deviceId: String, userName: String, password: String): Single<String>

    fun setSelectedBot(botId: Int): Completable

    fun hasSelectedBot(): Single<Boolean>

    fun sendBotCommand(serviceUrl: String, token: String, commandCode: String, conversationId: Int): Completable

    fun getInMemoryBotsList(): Single<List<Bot>>

    fun saveBotList(bots: List<Bot>): Completable

    fun downloadFile(
        serviceUrl: String,
        token: String,
        conversationId: String,
        botId: String,
        messageId: String,
        contentId: String,
        contentType: String,
        name: String
    ): Single<InputStream>


    companion object {
        // Fixed request identifiers shared as compile-time constants.
        const val DEBUG_TOKEN_REQUEST_ID = "666"
        const val DEBUG_COMMAND_REQUEST_ID = "667"
        const val DEBUG_COMMAND_LOCAL_ID = "668"
    }
}
