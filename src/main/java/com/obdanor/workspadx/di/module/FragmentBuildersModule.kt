/*
 * Lets dagger-android inject the calendar, legal notice, log details and file selection fragments.
 * Each @ContributesAndroidInjector method makes Dagger generate a subcomponent and an injector
 * factory for the returned fragment type. That fragment can then be injected through
 * dagger-android's injection entry points. A fragment missing from this list has no generated
 * injector, so requesting injection for it fails at runtime.
 */
package com.obdanor.workspadx.di.module

import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("UNUSED")
@Module
abstract class FragmentBuildersModule {

    @ContributesAndroidInjector
    abstract fun contributeCalendarEventsListFragment(): CalendarAppointmentsFragment

    @ContributesAndroidInjector
    abstract fun contributeCalendarDetailsFragment(): CalendarDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeCalendarNavigationFragment(): CalendarNavigationFragment

    @ContributesAndroidInjector
    abstract fun contributeLegalNoticeFragment(): LegalNoticeFragment

    @ContributesAndroidInjector
    abstract fun contributeLogDetailsFragment(): LogDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeFilesListSelectFragment(): FilesListSelectFragment
}
