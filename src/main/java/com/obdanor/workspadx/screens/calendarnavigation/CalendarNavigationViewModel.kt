/*
 * Backs the calendar chooser. activeCalendar mirrors the interactor's current calendar,
 * getCalendars relays the calendar list and picks a default, and setCalendar admits only readable
 * calendars. Both getCalendars and setCalendar write through
 * calendarInteractor.setCurrentCalendar.
 */
package com.obdanor.workspadx.screens.calendarnavigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity
import com.obdanor.workspadx.data.dto.AppointmentRights
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild
import com.obdanor.workspadx.data.interactor.CalendarInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class CalendarNavigationViewModel @Inject constructor(
    private val calendarInteractor: CalendarInteractor
) : ViewModel() {

    private val _showToastNoRights = MutableLiveData(false)
    val showToastNoRights: LiveData<Boolean> = _showToastNoRights

    val activeCalendar: LiveData<CalendarFolderChildEntity> = calendarInteractor.currentCalendar.asLiveData()

    /**
     * Cached calendars first, then the server's. While no calendar is chosen yet, the base calendar
     * becomes the current one.
     */
    fun getCalendars(): Flow<List<CalendarFolderWithChild>> = calendarInteractor.calendars
        .onEach { calendars ->
            if (calendarInteractor.currentCalendar.value.id.isEmpty()) {
                // Takes the first child flagged baseCalendar across all folders, in folder order.
                // If no child is flagged, the check runs again on the next emission.
                calendars.flatMap { it.childList }.firstOrNull { it.baseCalendar }?.let {
                    calendarInteractor.setCurrentCalendar(it)
                }
            }
        }

    /**
     * A calendar without the read right is not opened; a toast says so instead.
     */
    fun setCalendar(calendar: CalendarFolderChildEntity) {
        // Masks rights with READ's value, and a result of 0 means the bit is absent.
        if (calendar.rights and AppointmentRights.READ.value == 0) {
            _showToastNoRights.value = true
            // Reset at once: an active observer sees true and can show the toast, while the
            // LiveData then holds false so a later observer does not repeat it.
            _showToastNoRights.value = false
        } else {
            calendarInteractor.setCurrentCalendar(calendar)
        }
    }
}
