package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MailsInteractor {
    companion object {
        val TAG: String = MailsInteractor::class.java.simpleName

        var messageTimesSet: HashSet<Long> = HashSet()
    }

    private fun toMailMessageViewItem(dto: MessageWithAttachmentsDto): MailMessageViewItem {
        val message = Mappers.convertMailMessageDbEntityToViewItem(
            dto.mailMessageEntity,
            dto.attachmentEntities,
            dto.meetingRequest,
        )
        return message
    }

    private fun getMinReceivedDateFromMessagesList(list: List<MailMessageImpl>): Long {
        val min = list.minByOrNull {
            it.dateReceived
        }
        // An empty list yields 0 rather than a date.
        return min?.dateReceived ?: 0
    }

    /**
     * Fetches messages pack by pack and joins them with [list] until the server reports no more.
     * An empty pack restarts the fetch from offset 0 without a lower date bound.
     */
    @Deprecated("Try using the same method on coroutines")
    private fun getPackAndContinue(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        list: List<MailMessageImpl>,
    ): Single<List<MailMessageImpl>> {

        return getMessagesForPeriod(
            folderId,
            dateFrom,
            dateTo,
            count,
            offset,
            url,
            credentials,
            additionalCredentials
        ).flatMap { res ->
            if (res.messageItems.isNullOrEmpty()) {
                // The retry drops dateFrom and starts at offset 0. Its items are mapped straight
                // to the result, without being joined to list.
                getMessagesForPeriod(
                    folderId,
                    "",
                    dateTo,
                    count,
                    0,
                    url,
                    credentials,
                    additionalCredentials
                ).map {
                    it.messageItems ?: emptyList()
                }
            } else {
                // Only an explicit false ends paging; a null valueMore fetches another pack.
                if (res.valueMore == false) {

                    Single.just(
                        list.union(res.messageItems ?: emptyList()).toList()
                    )

                } else {

                    // Overlaps the previous pack by one item; union keeps equal elements once.
                    val newOffset = offset + count - 1
                    getPackAndContinue(
                        folderId,
                        dateFrom,
                        dateTo,
                        count,
                        newOffset,
                        url,
                        credentials,
                        additionalCredentials,
                        list.union(res.messageItems ?: emptyList()).toList()
                    )
                }
            }
        }
    }

    /**
     * Suspending counterpart of getPackAndContinue. Any failure, including one from a deeper pack,
     * is logged here and returned as Result.failure instead of thrown. A failure from a deeper
     * pack is therefore logged once per level.
     */
    private suspend fun getPackAndContinueSuspend(
        folderId: String,
        dateFrom: String,
        dateTo: String,
        count: Int,
        offset: Int,
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
        list: List<MailMessageImpl>,
    ): Result<List<MailMessageImpl>> {
        return try {
            val res = getMessagesForPeriodSuspend(
                folderId,
                dateFrom,
                dateTo,
                count,
                offset,
                url,
                credentials,
                additionalCredentials,
            ).getOrThrow()
            if (res.messageItems.isNullOrEmpty()) {
                // The retry drops dateFrom and starts at offset 0. Its items alone become the
                // result, without being joined to list.
                val secondAttemp = getMessagesForPeriodSuspend(
                    folderId,
                    "",
                    dateTo,
                    count,
                    0,
                    url,
                    credentials,
                    additionalCredentials,
                ).getOrThrow()
                Result.success(secondAttemp.messageItems ?: emptyList())
            } else {
                // Only an explicit false ends paging; a null valueMore fetches another pack.
                if (res.valueMore == false) {
                    Result.success(
                        list.union(res.messageItems ?: emptyList()).toList()
                    )
                } else {
                    // The next pack starts on the last item of this one, so one message is
                    // requested twice: offset 0 with count 50 gives 49. union keeps equal elements
                    // once.
                    val newOffset = offset + count - 1
                    Result.success(
                        getPackAndContinueSuspend(
                            folderId,
                            dateFrom,
                            dateTo,
                            count,
                            newOffset,
                            url,
                            credentials,
                            additionalCredentials,
                            list.union(res.messageItems ?: emptyList()).toList(),
                        ).getOrThrow()
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "getPackAndContinueSuspend: ")
            Result.failure(e)
        }
    }
}
