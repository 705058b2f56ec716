/*
 * Checks generateRecurringAppointments against masters stored in an in-memory Room database, for
 * daily, weekly and monthly patterns. Each test inserts masters, asks for one folder's occurrences
 * in a window of epoch seconds, and compares their starts and ends. The Retrofit ApiInterface is
 * built only to satisfy the repository's constructor. The expected results show that the master's
 * own date is not returned again, that deleted dates are skipped, and that the occurrence count
 * includes the master.
 */
package com.obdanor.workspadx.screens.calendarlist

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.dto.AppointmentRecurrenceType
import com.obdanor.workspadx.data.repository.CalendarRepositoryImpl
import com.obdanor.workspadx.utils.XmlHelper
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** J41: a recurring appointment's occurrences are made on the device from its stored master. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarRecurrenceTest {

    private lateinit var db: WorkspadXDatabase
    private lateinit var repository: CalendarRepositoryImpl

    /**
     * A Monday, 10:00 local time. Each test's times are epoch seconds derived from a DateTime like
     * this.
     */
    private val start = DateTime(2024, 1, 8, 10, 0)

    /**
     * Epoch seconds of start shifted by whole days: seconds(2) is Wednesday 10:00.
     */
    private fun seconds(days: Int) = start.plusDays(days).millis / 1000

    @Before
    fun setUp() {
        // Main-thread queries are allowed because the tests call the DAO on the test thread inside
        // runBlocking.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), WorkspadXDatabase::class.java)
            .allowMainThreadQueries().build()
        // never called here: the occurrences come from the database only
        val api = Retrofit.Builder().baseUrl("https://127.0.0.1/").build().create(ApiInterface::class.java)
        repository = CalendarRepositoryImpl(api, db.calendarDao(), XmlHelper())
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun dailySeriesOfFiveWithOneDeletedGivesThreeMoreDays() = runBlocking {
        // Five daily occurrences from Monday, with Wednesday (seconds(2)) deleted. From the
        // master, Monday, only Tuesday, Thursday and Friday are expected.
        val master = AppointmentEntity(
            id = "GYM", folderId = "cal", subject = "Gym", type = 3,
            start = seconds(0), end = seconds(0) + 3_600,
            flags = AppointmentEntity.Flags(recurring = true),
            recurrence = AppointmentEntity.Recurrence(
                type = AppointmentRecurrenceType.DAILY_PATTERN.value, start = seconds(0), interval = 1,
                numberOccurrences = 5
            ),
            deletedOccurrences = AppointmentEntity.DeletedOccurrences(listOf(seconds(2)))
        )
        // The copy in folder "other-cal" must not add occurrences, so only the asked folder's
        // masters are used: three results, not six.
        db.calendarDao().insertAppointments(listOf(master, master.copy(id = "OTHER", folderId = "other-cal")))

        // The window runs from one day before the start to ten days after, wide enough to hold the
        // whole series.
        val occurrences = repository.generateRecurringAppointments("cal", seconds(-1), seconds(10))

        // the master stands on its own day; day 2 was deleted; the fifth is the last
        assertEquals(listOf(seconds(1), seconds(3), seconds(4)), occurrences.map { it.start })
        assertEquals(List(3) { "Gym" }, occurrences.map { it.subject })
        // Each occurrence keeps the master's one-hour length.
        assertEquals(occurrences.map { it.start + 3_600 }, occurrences.map { it.end })
    }

    @Test
    fun weeklySeriesStartingOnItsLastDayGoesOnInTheNextWeek() = runBlocking {
        // A Friday, the last of the pattern's weekdays.
        val friday = DateTime(2024, 1, 12, 9, 0).millis / 1000
        // Four occurrences on days 1, 3 and 5, starting on Friday. Friday is the first, so the
        // other three fall in the next week.
        val master = AppointmentEntity(
            id = "STANDUP", folderId = "cal", subject = "Standup", type = 3,
            start = friday, end = friday + 900,
            flags = AppointmentEntity.Flags(recurring = true),
            recurrence = AppointmentEntity.Recurrence(
                type = AppointmentRecurrenceType.WEEKLY_PATTERN.value, start = friday, interval = 1,
                numberOccurrences = 4, dayWeekList = listOf(1, 3, 5)
            )
        )
        db.calendarDao().insertAppointments(listOf(master))

        // A 30-day window, so only the count ends the series.
        val occurrences = repository.generateRecurringAppointments("cal", friday - 86_400, friday + 30 * 86_400)

        // Monday, Wednesday and Friday of the next week, then the count is reached
        assertEquals(listOf(3, 5, 7).map { friday + it * 86_400L }, occurrences.map { it.start })
    }

    @Test
    fun monthlySeriesOnThe31stFallsOnTheLastDayOfShorterMonths() = runBlocking {
        // January 31, 2024, so later months have fewer days.
        val first = DateTime(2024, 1, 31, 10, 0).millis / 1000
        val master = AppointmentEntity(
            id = "REPORT", folderId = "cal", subject = "Report", type = 3,
            start = first, end = first + 3_600,
            flags = AppointmentEntity.Flags(recurring = true),
            recurrence = AppointmentEntity.Recurrence(
                type = AppointmentRecurrenceType.MONTHLY_PATTERN.value, start = first, interval = 1,
                numberOccurrences = 4, dayMonth = 31
            )
        )
        db.calendarDao().insertAppointments(listOf(master))

        // Wide enough for four months, so the count of four (January included) ends the series.
        val occurrences = repository.generateRecurringAppointments("cal", first - 86_400, first + 120 * 86_400L)

        // 2024 is a leap year, so February gives the 29th. April has 30 days, so it gives the
        // 30th. March keeps the 31st.
        val expected = listOf(DateTime(2024, 2, 29, 10, 0), DateTime(2024, 3, 31, 10, 0), DateTime(2024, 4, 30, 10, 0))
        assertEquals(expected.map { it.millis / 1000 }, occurrences.map { it.start })
        // The end is shifted with the start, keeping one hour.
        assertEquals(occurrences.map { it.start + 3_600 }, occurrences.map { it.end })
    }
}
