package com.obdanor.workspadx.screens.calendarlist

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.entities.AppointmentEntity
import com.obdanor.workspadx.data.dto.AppointmentRecurrenceType
import com.obdanor.workspadx.data.dto.DayWithAppointments
import com.obdanor.workspadx.data.repository.CalendarRepositoryImpl
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.utils.XmlHelper
import com.obdanor.workspadx.utils.extensions.toCalendarViewTypeFlat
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

    private val start = DateTime(2024, 1, 8, 10, 0)

    private fun seconds(days: Int) = start.plusDays(days).millis / 1000

    @Before
    fun setUp() {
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
        db.calendarDao().insertAppointments(listOf(master, master.copy(id = "OTHER", folderId = "other-cal")))

        val occurrences = repository.generateRecurringAppointments("cal", seconds(-1), seconds(10))

        // the master stands on its own day; day 2 was deleted; the fifth is the last
        assertEquals(listOf(seconds(1), seconds(3), seconds(4)), occurrences.map { it.start })
        assertEquals(List(3) { "Gym" }, occurrences.map { it.subject })
        assertEquals(occurrences.map { it.start + 3_600 }, occurrences.map { it.end })

        // each occurrence lands under its own day in the list
        val days = (0..4).map { d ->
            val dayStart = start.plusDays(d).withTimeAtStartOfDay().millis / 1000
            DayWithAppointments(dayStart, (occurrences + master).filter { it.start in dayStart until dayStart + 86_400 })
        }
        assertEquals(
            listOf(1, 1, 0, 1, 1),
            days.map { day -> listOf(day).toCalendarViewTypeFlat().count { it is AppointmentViewDto } }
        )
    }
}
