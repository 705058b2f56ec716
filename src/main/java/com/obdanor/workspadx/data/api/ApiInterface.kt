/*
 * Declares the HTTP endpoints the app calls for messages, folders, appointments, contacts, files
 * and attachments, and every one of them is a POST. Many operations come in up to three shapes.
 * The first posts to "." and returns an Observable of the bare body. The second takes an explicit
 * @Url and returns Single<Response>. The third is a suspend function with the same parameters that
 * returns Response. A body is either a BaseRequest run through the converter set up in ApiModule
 * or a prebuilt RequestBody sent as is.
 */
package com.obdanor.workspadx.data.api

import com.obdanor.workspadx.data.dto.Appointments
import com.obdanor.workspadx.data.dto.Attendeesavailability
import com.obdanor.workspadx.data.dto.BaseRequest
import com.obdanor.workspadx.data.dto.CalendarFolders
import com.obdanor.workspadx.data.dto.CalendarSyncState
import com.obdanor.workspadx.data.dto.Contacts
import com.obdanor.workspadx.data.dto.Files
import com.obdanor.workspadx.data.dto.FolderImpl
import com.obdanor.workspadx.data.dto.Folders
import com.obdanor.workspadx.data.dto.FoldersSyncResponse
import com.obdanor.workspadx.data.dto.Items
import com.obdanor.workspadx.data.dto.MarkFollowUpFlagResponse
import com.obdanor.workspadx.data.dto.MarkMessagesReadResponse
import com.obdanor.workspadx.data.dto.MeetingResponseResponse
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.dto.PolicyImpl
import com.obdanor.workspadx.data.dto.RootDirectory
import com.obdanor.workspadx.data.dto.ServerFilesListResponse
import com.obdanor.workspadx.data.dto.ServerSourcesResponse
import com.obdanor.workspadx.data.dto.Syncstate
import com.obdanor.workspadx.data.dto.UserMailBox
import com.obdanor.workspadx.data.dto.response.AssistantTokenResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit implements this through a dynamic proxy, so Kotlin overloads must differ in parameters.
 * getSyncState, getMessageFolders, downloadAttachment and downloadFile are overloaded this way.
 */
interface ApiInterface {
    /**
     * Posts to the base URL itself, because "." resolves to the base URL's own path. Since the
     * return type is the bare body, a non-2xx status reaches subscribers as an HttpException error
     * rather than a value.
     */
    @Headers("Content-Type: text/plain")
    @POST(".")
    fun authorize(@Body body: BaseRequest): Observable<PolicyImpl>

    /**
     * The RequestBody bypasses the converter, so its bytes go out unchanged, but the text/plain
     * header still replaces the body's own media type. Because the result is wrapped in Response,
     * a failing status still arrives through onSuccess, so callers must check isSuccessful before
     * reading body(), which is null on failure.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun authenticate(
        @Url url: String,
        @Body body: RequestBody,
    ): Single<Response<PolicyImpl>>

    /**
     * An absolute url replaces the base URL's scheme and host entirely, while a relative one would
     * be resolved against the fixed localhost base from ApiModule.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun getSyncState(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Syncstate>>

    /**
     * Coroutine twin of the Single overload above. Transport failures such as IOException are
     * thrown from the suspension, while HTTP error statuses come back inside the returned
     * Response.
     */
    @Headers("Content-Type: text/plain")
    @POST
    suspend fun getSyncStateSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Syncstate>

    /**
     * This overload is chosen when no url is passed. It resolves against the base URL and, unlike
     * the url form, signals a non-2xx reply as an error.
     */
    @POST(".")
    @Headers("Content-Type: text/plain")
    fun getSyncState(@Body body: BaseRequest): Observable<Syncstate>

    /**
     * Follows the same split as getSyncState: this form yields Folders directly, and the next two
     * wrap it in Response.
     */
    @Headers("Content-Type: text/plain")
    @POST(".")
    fun getMessageFolders(@Body body: BaseRequest): Observable<Folders>

    @Headers("Content-Type: text/plain")
    @POST
    fun getMessageFolders(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Folders>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun getMessageFoldersSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Folders>

    @Headers("Content-Type: text/plain")
    @POST(".")
    fun getMessages(@Body body: BaseRequest): Observable<Messages>

    /**
     * Annotation order has no effect here. This endpoint exists only as a suspend call with an
     * explicit url, with no Rx or base-URL twin.
     */
    @POST
    @Headers("Content-Type: text/plain")
    suspend fun getMessagesById(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    /**
     * Base-URL form only, so a failing status surfaces as an error on the Observable.
     */
    @Headers("Content-Type: text/plain")
    @POST(".")
    fun getSearchFolder(@Body body: BaseRequest): Observable<FolderImpl>

    /**
     * From here through the message operations, each call pairs a Single form with a suspend form
     * taking the identical url and body, so switching a caller between RxJava and coroutines
     * changes only how the result is awaited.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun deleteMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<String>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun deleteMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<String>

    @Headers("Content-Type: text/plain")
    @POST
    fun updateMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun updateMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    @Headers("Content-Type: text/plain")
    @POST
    fun createMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun createMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    /**
     * The directory and file operations here have only a Single form and return the unparsed
     * ResponseBody, leaving callers to read the status and raw reply themselves.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun mkDir(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    fun deleteFolder(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    fun deleteFile(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    fun moveDir(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    fun syncMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun syncMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    @Headers("Content-Type: text/plain")
    @POST
    fun getMessagesForPeriod(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun getMessagesForPeriodSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    /**
     * Only a base-URL Observable form exists, so this call cannot be pointed at a per-call url.
     */
    @Headers("Content-Type: text/plain")
    @POST(".")
    fun getAttendeesAvailability(@Body body: BaseRequest): Observable<Attendeesavailability>

    /**
     * Appointment sync and period queries exist only as suspend functions, with no Single form to
     * fall back on.
     */
    @Headers("Content-Type: text/plain")
    @POST
    suspend fun syncAppointments(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Appointments>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun getAppointmentsForPeriod(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Appointments>

    /**
     * Folder sync has only a Single form wrapped in Response, so non-2xx replies must be checked
     * by the caller.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun syncFolders(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<FoldersSyncResponse>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun forwardMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    @Headers("Content-Type: text/plain")
    @POST
    fun forwardMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    fun replyMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun replyMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    /**
     * The read and follow-up flag updates take a RequestBody rather than a BaseRequest, so the
     * caller serializes the payload itself; the converter is used only for the reply.
     */
    @Headers("Content-Type: text/plain")
    @POST
    suspend fun markMessagesReadSuspend(
        @Url url: String,
        @Body body: RequestBody,
    ): Response<MarkMessagesReadResponse>

    @Headers("Content-Type: text/plain")
    @POST
    fun markMessagesRead(
        @Url url: String,
        @Body body: RequestBody,
    ): Single<Response<MarkMessagesReadResponse>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun markFollowUpFlagSuspend(
        @Url url: String,
        @Body body: RequestBody,
    ) : Response<MarkFollowUpFlagResponse>

    @Headers("Content-Type: text/plain")
    @POST
    fun markFollowUpFlag(
        @Url url: String,
        @Body body: RequestBody,
    ) : Single<Response<MarkFollowUpFlagResponse>>

    @Headers("Content-Type: text/plain")
    @POST
    fun moveMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun moveMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun getCalendarSyncState(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<CalendarSyncState>

    /**
     * The directory tree, file list and attachment processing calls exist only in the base-URL
     * Observable form.
     */
    @Headers("Content-Type: text/plain")
    @POST(".")
    fun getDirTree(@Body body: BaseRequest): Observable<RootDirectory>

    @Headers("Content-Type: text/plain")
    @POST(".")
    fun getFiles(@Body body: BaseRequest): Observable<Files>

    @Headers("Content-Type: text/plain")
    @POST(".")
    fun proceedAttachments(@Body body: BaseRequest): Observable<Items>

    @Headers("Content-Type: text/plain")
    @POST(".")
    fun downloadFile(@Body body: BaseRequest): Observable<ResponseBody>

    @Headers("Content-Type: text/plain")
    @POST(".")
    fun downloadAttachment(@Body body: BaseRequest): Observable<ResponseBody>

    /**
     * Response<Void> exposes only the status and headers and discards any body. Because of the
     * Response wrapper, a failing status still arrives as a normal emission.
     */
    @Headers("Content-Type: text/plain")
    @POST(".")
    fun transformFile(@Body body: BaseRequest): Observable<Response<Void>>

    /**
     * The url overload of downloadAttachment is told apart from the base-URL form by its extra
     * String parameter.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun downloadAttachment(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    fun downloadFile(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun downloadFileSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<ResponseBody>

    /**
     * The X-EMW-Length header takes its value from the length argument on each call, converted to
     * text. Retrofit does not derive it from the body, so whatever the caller passes is what gets
     * sent.
     */
    @POST(".")
    @Headers("Content-Type: text/plain")
    fun uploadFile(
        @Header("X-EMW-Length") length: Int,
        @Body request: RequestBody,
    ): Observable<Response<Void>>

    @POST
    fun uploadAttachment(
        @Url url: String,
        @Header("X-EMW-Length") length: Int,
        @Body body: RequestBody,
    ): Single<Response<ResponseBody>>

    @POST
    suspend fun uploadAttachmentSuspend(
        @Url url: String,
        @Header("X-EMW-Length") length: Int,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /**
     * Follows the same upload pattern as uploadAttachment: a caller-set length header and a body
     * whose media type is left unchanged.
     */
    @POST
    fun uploadServerFile(
        @Url url: String,
        @Header("X-EMW-Length") length: Int,
        @Body body: RequestBody,
    ): Single<Response<ResponseBody>>

    /**
     * Removal takes a prebuilt RequestBody, so the attachment identifiers are encoded by the
     * caller rather than by the converter.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun removeAttachments(
        @Url url: String,
        @Body body: RequestBody,
    ): Single<Response<ResponseBody>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun removeAttachmentsSuspend(
        @Url url: String,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /**
     * Sending mirrors create and update: a Single and a suspend form with identical url and
     * BaseRequest body.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun sendMessages(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Messages>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun sendMessagesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<Messages>

    /**
     * Mailbox lookup exists only as a Single, so callers on coroutines must bridge it themselves.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun getUserMail(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<UserMailBox>>

    /**
     * The raw ResponseBody reply means the caller decides whether any reply content matters beyond
     * the status.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun updatePushSettings(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ResponseBody>>

    /**
     * Listing server files comes as a Single and suspend pair with the same url and body.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun requestFilesList(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ServerFilesListResponse>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun requestFilesListSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<ServerFilesListResponse>

    /**
     * Kept alongside its suspend replacement with identical url and body, so migrating a caller
     * changes only how the result is awaited.
     */
    @Deprecated(message = "Use requestServerSourcesSuspend")
    @Headers("Content-Type: text/plain")
    @POST
    fun requestServerSources(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<ServerSourcesResponse>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun requestServerSourcesSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<ServerSourcesResponse>

    /**
     * The contact create, update, list and remove calls all return Contacts inside Response and
     * exist only as Singles.
     */
    @Headers("Content-Type: text/plain")
    @POST
    fun createContact(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Contacts>>

    @Headers("Content-Type: text/plain")
    @POST
    fun updateContact(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Contacts>>

    @Headers("Content-Type: text/plain")
    @POST
    fun getListContacts(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Contacts>>

    @Headers("Content-Type: text/plain")
    @POST
    fun removeContact(
        @Url url: String,
        @Body body: BaseRequest,
    ): Single<Response<Contacts>>

    /**
     * The suspend replacement below takes the same url and RequestBody, so callers can move to it
     * without changing how they build the payload.
     */
    @Deprecated(message = "Use coroutine method instead")
    @Headers("Content-Type: text/plain")
    @POST
    fun sendMeetingResponses(
        @Url url: String,
        @Body body: RequestBody,
    ): Single<Response<MeetingResponseResponse>>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun sendMeetingResponsesSuspend(
        @Url url: String,
        @Body body: RequestBody,
    ): Response<MeetingResponseResponse>

    @Headers("Content-Type: text/plain")
    @POST
    suspend fun getCalendarFoldersSuspend(
        @Url url: String,
        @Body body: BaseRequest,
    ): Response<CalendarFolders>

    @Json
    @Headers("Content-Type: application/json")
    @POST
    fun getAssistantToken(
        @Url url: String,
        @Body body: RequestBody,
    ): Single<Response<AssistantTokenResponse>>

    /**
     * The X-WPA-AuthToken header value is supplied by the caller on every call rather than fixed
     * in an annotation.
     */
    @Json
    @Headers("Content-Type: application/json")
    @POST
    fun sendBotCommand(
        @Url url: String,
        @Header("X-WPA-AuthToken") token: String,
        @Body body: RequestBody,
    ): Single<Response<ResponseBody>>

    /**
     * This is the third downloadFile overload, set apart by its token String and RequestBody. It
     * sends a JSON body with the token header instead of a converted BaseRequest.
     */
    @Json
    @Headers("Content-Type: application/json")
    @POST
    fun downloadFile(
        @Url url: String,
        @Header("X-WPA-AuthToken") token: String,
        @Body body: RequestBody,
    ): Single<Response<ResponseBody>>

    /**
     * Suspend-only, with a raw RequestBody and ResponseBody, so both encoding the payload and
     * parsing the reply are left to the caller.
     */
    @Headers("Content-Type: text/plain")
    @POST
    suspend fun sendConfirmWipe(
        @Url url: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
