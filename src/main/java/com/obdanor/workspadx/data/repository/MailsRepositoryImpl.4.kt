package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.BaseRequest
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.utils.NetworkUtils
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Each operation builds a fresh request, sets its action name, payload and both credentials, then
 * posts it to the given url. An empty message list is still sent.
 */
class MailsRepositoryImpl(
  private val apiInterface: ApiInterface
) : BaseEmwApiRepository(), MailsRepository {

  companion object {
    val TAG: String = "MailsRepositoryImpl"
  }

  override suspend fun forwardMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Result<Messages> {

    // Catching Throwable also turns coroutine CancellationException into Result.failure instead of
    // rethrowing it.
    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("forwardmessages")
      // Each element is cast on its own, so the first element that isn't a MailMessageImpl throws
      // ClassCastException. That exception is caught below and returned as Result.failure.
      request.objectRequest = Messages(messages.map { it as MailMessageImpl })
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials
      val response = apiInterface.forwardMessagesSuspend(url, request)
      // The response transformer runs first, and the file-not-found transformer then works on its
      // Result.
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      // Only the method name is logged here. The cause reaches the caller inside the returned
      // Result.
      Timber.e("forwardMessagesSuspend:  ")
      Result.failure(ex)
    }
  }

  override fun updateMessages(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Single<List<MailMessage>> {

    val request: BaseRequest = NetworkUtils.provideMessageRequest()
    request.action = ActionRequest("updatemessages")
    // This runs before any Single exists, so a bad element throws straight to the caller instead
    // of arriving as an onError.
    request.objectRequest = Messages(messages.map { it as MailMessageImpl })
    request.credentials = credentials
    request.additionalCredentials = additionalCredentials

    return apiInterface.updateMessages(url, request)
      .compose(emwApiResponseTransformer())
      .map { it.messageItems ?: emptyList() }
  }

  override suspend fun updateMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("updatemessages")
      request.objectRequest = Messages(messages.map { it as MailMessageImpl })
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials

      val response = apiInterface.updateMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e("updateMessagesSuspend: ")
      Result.failure(ex)
    }
  }

  override fun sendMessages(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Single<List<MailMessage>> {

    val request: BaseRequest = NetworkUtils.provideMessageRequest()
    request.action = ActionRequest("sendmessages")
    request.objectRequest = Messages(messages.map { it as MailMessageImpl })
    request.credentials = credentials
    request.additionalCredentials = additionalCredentials

    return apiInterface.sendMessages(url, request)
      .compose(emwApiResponseTransformer())
      .map { it.messageItems ?: emptyList() }
  }

  override suspend fun sendMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("sendmessages")
      request.objectRequest = Messages(messages.map { it as MailMessageImpl })
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials

      val response = apiInterface.sendMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e(ex, "sendMessagesSuspend: ")
      Result.failure(ex)
    }
  }

  override fun createMessages(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ): Single<List<MailMessage>> {

    val request: BaseRequest = NetworkUtils.provideMessageRequest()
    request.action = ActionRequest("createmessages")
    @Suppress("UNCHECKED_CAST")
    request.objectRequest = Messages(messages as List<MailMessageImpl>)
    request.credentials = credentials
    request.additionalCredentials = additionalCredentials

    return apiInterface.createMessages(url, request)
      .compose(emwApiResponseTransformer())
      .map { it.messageItems ?: emptyList() }
  }

  override suspend fun createMessagesSuspend(
    messages: List<MailMessage>,
    url: String,
    credentials: Credentials,
    additionalCredentials: AdditionalCredentials
  ) : Result<Messages> {

    return try {
      val request: BaseRequest = NetworkUtils.provideMessageRequest()
      request.action = ActionRequest("createmessages")
      @Suppress("UNCHECKED_CAST")
      request.objectRequest = Messages(messages as List<MailMessageImpl>)
      request.credentials = credentials
      request.additionalCredentials = additionalCredentials
      val response = apiInterface.createMessagesSuspend(url, request)
      emwApiFileNotFoundResultTransformer(emwApiResponseTransformer(response))
    } catch (ex: Throwable) {
      Timber.e(ex, "createMessagesSuspend: ")
      Result.failure(ex)
    }
  }
}
