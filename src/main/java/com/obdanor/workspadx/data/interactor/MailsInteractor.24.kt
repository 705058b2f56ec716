package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class MailsInteractor constructor(
    private val authRepository: AuthRepository,
) {
    companion object{
        val TAG = this::class.java.simpleName;
        var messageTimesSet = hashSetOf<Long>()
    }

    data class MailsLoadingEvent(
        val folderId: String,
        val mails: List<MailMessageViewItem>,
        val error: Throwable? = null
    )

    suspend fun getMessageById(
        messageId: String,
        emwMainCoroutineScope: CoroutineScope
    ): Result<MailMessageImpl> {
        /**
         * Every failure, including missing auth data from getOrThrow, is logged and returned as
         * Result.failure, so this function does not throw.
         */
        return try {
            val data: AuthData =  authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            // The Graph call runs in the supplied scope's context, not the caller's.
            val messages = withContext(emwMainCoroutineScope.coroutineContext) {
                GraphApi.getMessageById(  data.serviceUrl ?: "",
                    messageId,
                    credentials =  data.credentialsAndAdditionalCreds,
                ).messages?.takeIf { it.isNotEmpty() }?.let { emailResponseDTO ->
                    Converters().convertToEmailList(emailResponseDTO)
                }
            }
            // messages is null when the response carries no messages or an empty list, so that
            // case fails with EmptyException instead of reaching first().
            if (messages == null) {
                throw EmptyException("No message")
            }
            Result.success( messages.first()
            )

        } catch (t: Throwable) {
            Timber.e(
                t,
                "getMessageById:  "
            )
            Result.failure(t)
        }
    }
}
