/*
 * Fetches calendar folders by passing the URL, credentials and additional credentials from
 * AuthData to the interactor's calendar repository, and returns its Result.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.CalendarFolders

class CalendarFoldersFetcher(
    private val interactor: CalendarInteractor,
    private val authData: AuthData
) {
    suspend operator fun invoke(): Result<CalendarFolders> = interactor.calendarRepository
        .getCalendars(authData.url, authData.credentials, authData.additionalCredentials)
}
