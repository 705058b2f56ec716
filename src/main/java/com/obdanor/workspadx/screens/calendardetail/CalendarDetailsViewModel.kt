/*
 * Holds the state of the appointment details screen as LiveData: the shown appointment, attendee
 * display flags, toast flags, the active response button and whether the response buttons are
 * enabled. The screen must set the appointment first, because the response methods read it from
 * _appointment and send the chosen response through CalendarInteractor in the injected coroutine
 * scope. Accept and tentative send their response immediately. Decline only marks its button until
 * onCLickDeclineConfirm sends the response and passes it back to the calendar list through a
 * router result. Several click handlers only raise the in-development toast flag.
 */
package com.obdanor.workspadx.screens.calendardetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.interactor.AuthInteractor
import com.obdanor.workspadx.data.interactor.CalendarInteractor
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.screens.calendardetail.utils.CalendarDetailsAttendee
import com.obdanor.workspadx.screens.calendardetail.utils.CalendarOpenedAppointment
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarDetailsViewModel @Inject constructor(
    private val router: Router,
    private val calendarInteractor: CalendarInteractor,
    private val authInteractor: AuthInteractor,
    @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope,
) : ViewModel() {

    // region appointment
    private val _appointment: MutableLiveData<AppointmentViewDto> = MutableLiveData()
    val appointment: LiveData<AppointmentViewDto> get() = _appointment

    fun setAppointment(appointment: AppointmentViewDto) {
        _appointment.value = appointment
    }
    // endregion

    // region toasts
    private val _toastInDevelop: MutableLiveData<Boolean> = MutableLiveData(false)
    val toastInDevelop: LiveData<Boolean> = _toastInDevelop

    private val _toastServerError = MutableLiveData(false)
    val toastServerError: LiveData<Boolean> = _toastServerError

    // endregion

    // region click listeners
    fun onClickLocation() {
        showToastOnDevelop()
    }

    fun onClickCalendarContainer() {
        showToastOnDevelop()
    }

    fun onClickNotificationContainer() {
        showToastOnDevelop()
    }

    fun onClickRemoveEventButton() {
        showToastOnDevelop()
    }
    // endregion

    // region logic with attendees
    fun transformAttendeesToCustom(appointment: AppointmentViewDto): List<CalendarDetailsAttendee> {
        // The organizer always comes first, followed by the required and then the optional
        // attendees in their given order. For example, an appointment with two required attendees
        // and one optional attendee yields four rows.
        val calendarDetailsAttendees = mutableListOf<CalendarDetailsAttendee>()

        // TRUE IF THERE IS ANY REQUIRED OR OPTIONAL ATTENDEE
        val hasRequiredAttendees = !appointment.requiredAttendees.isEmpty() || !appointment.optionalAttendees.isEmpty()

        // The organizer row is flagged as organizer only when at least one other attendee exists,
        // so an appointment without attendees shows the organizer as a plain row.
        calendarDetailsAttendees.add(
            CalendarDetailsAttendee(
                name = appointment.organizerName,
                address = appointment.organizerAddress,
                isOrganizer = hasRequiredAttendees
            )
        )

        appointment.requiredAttendees.forEach { calendarDetailsAttendees.add(CalendarDetailsAttendee(name = it.name, address = it.address, isOrganizer = false)) }

        appointment.optionalAttendees.forEach { calendarDetailsAttendees.add(CalendarDetailsAttendee(name = it.name, address = it.address, isOrganizer = false)) }

        // SET HIDE MODE TRUE IF LIST TOO BIG
        setUsersHideMode(calendarDetailsAttendees.size > MAX_USERS_IN_HIDE_MODE)

        // CHECK ORGANIZER EMAIL AND DISABLE FAB BUTTONS
        viewModelScope.launch {
            // The email lookup suspends, so this check runs in viewModelScope. The buttons are
            // disabled when the current user is the organizer or the appointment is canceled, and
            // no code in this class turns them back on.
            if (appointment.organizerAddress == authInteractor.getUserEmailSuspend() || appointment.isCanceled) {
                _enableFabButtons.value = false
            }
        }
        // The list is returned at once, before the coroutine above finishes, so _enableFabButtons
        // may change after the caller already has the list.
        return calendarDetailsAttendees
    }

    /**
     * LiveData show compact. True if > from my custom numbers
     */
    private val _usersHideMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val usersHideMode: LiveData<Boolean> = _usersHideMode

    /**
     * LiveData show or hide some users
     */
    private val _hideUsers: MutableLiveData<Boolean> = MutableLiveData(false)
    val hideUsers: LiveData<Boolean> = _hideUsers

    /**
     * Hide FAB buttons if it my event or canceled
     */
    private val _enableFabButtons: MutableLiveData<Boolean> = MutableLiveData(true)
    val enableFabButtons: LiveData<Boolean> = _enableFabButtons

    fun onClickHideUsers() {
        // This flips the current flag. It starts as false, so the first click sets it to true, and
        // the let skips the toggle only if the value is null.
        _hideUsers.value?.let { hideUsers ->
            _hideUsers.value = !hideUsers
        }
    }

    // endregion

    // region buttons Accept/Tentative/Decline

    /**
     * OBJECT OPENED APPOINTMENT
     * For transfer result on upper Calendar Fragment
     */
    private var openedAppointment: CalendarOpenedAppointment =
        CalendarOpenedAppointment()

    /**
     * TRANSFER TO UPPER FRAGMENT Response Type
     */
    fun moveResponseToUpperFragment() {
        // A fresh instance carrying the recorded id and response is sent under the list screen's
        // result key, so the receiver does not hold this view model's own openedAppointment
        // object.
        router.sendResult(
            CalendarAppointmentsViewModel.APPOINTMENT_RESPONSE_RESULT_KEY,
            CalendarOpenedAppointment(
                id = openedAppointment.id,
                responseType = openedAppointment.responseType
            )
        )
    }

    /**
     * APPOINTMENT OPENED ID and Response Type (*make copy of argument*)
     */
    private fun setOpenedAppointment(response: ResponseType) {
        // This records the current appointment's id together with the response value, for
        // moveResponseToUpperFragment to send later.
        openedAppointment = CalendarOpenedAppointment(
            id = _appointment.value?.id ?: "",
            responseType = response.value
        )
    }
    private val _whichButtonIsActive: MutableLiveData<ResponseType?> = MutableLiveData(null)
    val whichButtonIsActive : LiveData<ResponseType?> = _whichButtonIsActive

    fun setStateAccept() {
        setOpenedAppointment(ResponseType.ACCEPT)
        _whichButtonIsActive.value = ResponseType.ACCEPT
    }

    fun setStateTentative() {
        setOpenedAppointment(ResponseType.TENTATIVE)
        _whichButtonIsActive.value = ResponseType.TENTATIVE
    }

    fun setStateDecline() {
        // Decline only highlights its button and leaves openedAppointment unchanged; the decline
        // is recorded and sent by onCLickDeclineConfirm.
        _whichButtonIsActive.value = ResponseType.DECLINE
    }

    fun onCLickDeclineConfirm() {
        // The server request runs asynchronously, so the result below reaches the list screen
        // without waiting for the request to finish.
        setAppointmentResponse(ResponseType.DECLINE)
        setOpenedAppointment(ResponseType.DECLINE)
        moveResponseToUpperFragment()
    }

    /**
     * CREATE APPOINTMENT RESPONSE
     */
    fun setAppointmentResponse(response: ResponseType) {
        // The request is launched in the injected scope instead of viewModelScope, so clearing
        // this view model does not cancel it.
        emwMainCoroutineScope.launch {
            // If no appointment has been set, nothing is sent.
            _appointment.value?.let { appointmentDto ->
                try {
                    // The old response comes from valueOf on the stored response name. A name that
                    // matches no ResponseType throws inside the try, so it is reported the same
                    // way as a server error.
                    calendarInteractor.createNewAppointmentResponse(
                        appointmentId = appointmentDto.id,
                        response = response,
                        oldResponse = ResponseType.valueOf(appointmentDto.myResponseType),
                    )
                } catch (e: Throwable) {
                    // A failure only raises the server error flag; the button state the caller
                    // already set is left as it is.
                    _toastServerError.postValue(true)
                }
            }
        }
    }

    fun onClickAcceptButton() {
        // The request is launched first and the button state is set right after without waiting
        // for it, so the button shows the chosen response even if the request later fails.
        setAppointmentResponse(ResponseType.ACCEPT)
        setStateAccept()
    }

    fun onClickTentativeButton() {
        setAppointmentResponse(ResponseType.TENTATIVE)
        setStateTentative()
    }

    fun onClickDeclineButton() {
        setStateDecline()
    }


    // endregion

    // region supported methods
    private fun showToastOnDevelop() {
        _toastInDevelop.value = true
    }

    private fun setUsersHideMode(hideMode: Boolean) {
        _usersHideMode.value = hideMode
    }
    // endregion

    companion object {
        const val TAG_APPOINTMENT_BUNDLE: String = "TAG_APPOINTMENT_PARCELABLE"
        const val MAX_USERS_IN_HIDE_MODE: Int = Int.MAX_VALUE
    }
}
