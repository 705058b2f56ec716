/*
 * Turns the interactor's current calendar and days-with-appointments streams into loading,
 * scrolling and event state for the calendar list screen. Both exposed flows are cold, so their
 * side effects run only while the screen collects them, and once per collector. Each distinct
 * calendar scrolls to today, shows the loading screen and, if it has a sync state, syncs it. The
 * loading screen is hidden once the days flow emits. Paging, manual sync and navigation to an
 * appointment's details feed the same event LiveData.
 */
package com.obdanor.workspadx.screens.calendarlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.dto.DayWithAppointments
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.interactor.CalendarInteractor
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.screens.calendardetail.utils.CalendarOpenedAppointment
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.screens.entities.CalendarEventState
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.view.Screens
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Manual sync runs in the injected scope rather than viewModelScope, so its lifetime follows that
 * scope instead of this ViewModel.
 */
class CalendarAppointmentsViewModel @Inject constructor(
    private val calendarInteractor: CalendarInteractor,
    private val router: Router,
    @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope
) : ViewModel() {

    private val _toTodayFast = MutableLiveData<Boolean>()
    private val _toTodaySmooth = MutableLiveData<Boolean>(false)
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private var _calendarEventState = MutableLiveData<SingleTimeEvent<CalendarEventState>>()
    private var _emwErrorEvent = MutableLiveData<SingleTimeEvent<EmwApiErrorThrowable>>()
    val emwErrorEvent: LiveData<SingleTimeEvent<EmwApiErrorThrowable>> = _emwErrorEvent
    private var _loadNewWeeksFailEvent = MutableLiveData<SingleTimeEvent<Unit>>()
    val loadNewWeeksFailEvent: LiveData<SingleTimeEvent<Unit>> = _loadNewWeeksFailEvent

    private val _openedAppointment = MutableLiveData<CalendarOpenedAppointment>(
        CalendarOpenedAppointment()
    )
    val openedAppointment: LiveData<CalendarOpenedAppointment> = _openedAppointment

    /**
     * The calendar stream must be collected for any scroll, loading or sync work to happen on
     * calendar change.
     */
    val currentCalendar: Flow<CalendarFolderChildEntity> = calendarInteractor.currentCalendar
        .onStart {
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Loading()))
        }
        .distinctUntilChanged { old, new ->
            old.copy(syncState = "") == new.copy(syncState = "")
        } // когда меняется только syncState не надо загружать данные заново
        .onEach {
            scrollToTodayFast()
            showLoadingScreen()
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.End))
            // A calendar with an empty syncState still scrolls and shows loading, but it triggers
            // no sync.
            if (it.syncState.isNotEmpty()) {
                // This suspends inside onEach, so the next calendar emission waits until this sync
                // ends. Sync failures are caught there, so they never reach catch below.
                syncAppointments(it.calendarId, it.syncState)
            }
        }
        .catch { e ->
            Timber.e(e, "getCurrentCalendar: ")
            // Reaching catch completes the flow, so later calendar changes are no longer observed
            // by this collector.
            hideLoadingScreen()
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Error()))
        }

    val daysWithAppointments: Flow<List<DayWithAppointments>> = calendarInteractor.daysWithAppointments
        .onStart {
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Loading()))
        }
        .onEach {
            // Any list emission ends the loading screen that a calendar change showed, whether or
            // not the list is empty.
            hideLoadingScreen()
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.End))
        }
        .catch { e ->
            Timber.e(e, "daysWithAppointments: ")
            hideLoadingScreen()
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Error()))
            // Only API errors reach emwErrorEvent. Any other failure is just logged and reported
            // as Error state.
            if (e is EmwApiErrorThrowable) {
                _emwErrorEvent.postValue(SingleTimeEvent(e))
            }
        }

    val toTodayFast: LiveData<Boolean> get() = _toTodayFast
    val toTodaySmooth: LiveData<Boolean> get() = _toTodaySmooth

    val calendarEventState: LiveData<SingleTimeEvent<CalendarEventState>> get() = _calendarEventState

    fun loadMore() {
        viewModelScope.launch {
            // On success no End state is posted here. Only the failure path below changes state
            // again.
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Loading()))
            try {
                calendarInteractor.requestLoadNewWeeks(2)
            } catch (e: Throwable) {
                Timber.e(e, "loadMore: ")
                // A direct set works here because viewModelScope dispatches on the main thread.
                // The other events in this block are posted.
                _loadNewWeeksFailEvent.value = SingleTimeEvent(Unit)
                _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Error()))
                if (e is EmwApiErrorThrowable) {
                    _emwErrorEvent.postValue(SingleTimeEvent(e))
                }
            }
        }
    }

    fun goToDetails(appointment: AppointmentViewDto) {
        // The listener is registered before navigating so the details screen's result is caught. A
        // missing or non-CalendarOpenedAppointment result resets to an empty
        // CalendarOpenedAppointment.
        router.setResultListener(APPOINTMENT_RESPONSE_RESULT_KEY) {
            val appointmemt = it as? CalendarOpenedAppointment
            _openedAppointment.setValue(appointmemt ?: CalendarOpenedAppointment())
        }
        router.navigateTo(Screens.CalendarEventDetails(appointment))
    }

    fun scrollToTodayFast() {
        // Setting true then false pulses active observers synchronously but leaves false stored,
        // so a re-attached observer does not scroll again.
        _toTodayFast.value = true
        _toTodayFast.value = false
    }

    fun scrollToTodaySmooth() {
        _toTodaySmooth.value = true
        _toTodaySmooth.value = false
    }

    fun syncAppointments() {
        emwMainCoroutineScope.launch {
            // The stored calendar is read at call time, so a sync uses its current calendarId and
            // syncState.
            val currentCalendar = calendarInteractor.currentCalendar.value
            syncAppointments(currentCalendar.calendarId, currentCalendar.syncState)
        }
    }

    private fun showLoadingScreen() {
        _isLoading.postValue(true)
    }

    private fun hideLoadingScreen() {
        _isLoading.postValue(false)
    }

    /**
     * Posts Updating, then End or Error, and never rethrows, so callers in the flow keep running
     * after a failed sync.
     */
    private suspend fun syncAppointments(calendarId: String, syncState: String) {
        try {
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Updating()))
            calendarInteractor.requestSyncAppointments(calendarId, syncState)
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.End))
        } catch (e: Throwable) {
            Timber.e(e, "syncAppointments: ")
            _calendarEventState.postValue(SingleTimeEvent(CalendarEventState.Error()))
        }
    }

    companion object {
        /**
         * The details screen must send its result under this same key for openedAppointment to
         * update.
         */
        const val APPOINTMENT_RESPONSE_RESULT_KEY = "APPOINTMENT_RESPONSE_RESULT_KEY"
    }
}
