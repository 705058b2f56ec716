/*
 * Registers the calendar, legal notice, log details and file selection ViewModels with Dagger's
 * map multibinding. Each @Binds @IntoMap method adds an entry keyed by the class given to
 * ViewModelKey, and Dagger assembles these entries into a map of ViewModel classes. A ViewModel
 * factory can inject that map and build the right ViewModel from the class it is asked for. @Binds
 * only aliases a type, so each ViewModel must be constructible by Dagger, for example via an
 * @Inject constructor. Repeating a key breaks compilation.
 */
package com.obdanor.workspadx.di.module

import androidx.lifecycle.ViewModel
import com.obdanor.workspadx.di.ViewModelKey
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationViewModel
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectViewModel
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeViewModel
import com.obdanor.workspadx.screens.settingslogs.LogDetailsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dependency injection module for assigning ViewModels to keys.
 */
@Suppress("UNUSED")
@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(CalendarAppointmentsViewModel::class)
    abstract fun bindCalendarEventsListViewModel(calendarAppointmentsViewModel: CalendarAppointmentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalendarDetailsViewModel::class)
    abstract fun bindCalendarDetailsViewModel(calendarDetailsViewModel: CalendarDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CalendarNavigationViewModel::class)
    abstract fun bindCalendarNavigationViewModel(calendarNavigationViewModel: CalendarNavigationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LegalNoticeViewModel::class)
    abstract fun bindLegalNoticeViewModel(legalNoticeViewModel: LegalNoticeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LogDetailsViewModel::class)
    abstract fun bindLogDetailsViewModel(logDetailsViewModel: LogDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FilesListSelectViewModel::class)
    abstract fun bindFilesListSelectViewModel(filesListSelectViewModel: FilesListSelectViewModel): ViewModel

}
