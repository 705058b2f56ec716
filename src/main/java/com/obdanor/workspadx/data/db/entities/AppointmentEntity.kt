/*
 * Defines the Room table row for an appointment and the Parcelable value types nested inside it,
 * so a whole appointment can be stored or passed between components as one object. The attachments
 * field is bound to AttachmentsListConverter, which turns the list into one JSON text column. The
 * other converters follow the same two-way pattern. Lists of objects go through Gson as JSON.
 * Lists of numbers become comma-separated text. Every decoder maps an empty string to an empty
 * list.
 */
package com.obdanor.workspadx.data.db.entities

import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

/**
 * localId is the only primary key, so the id field carries no uniqueness rule here. Every property
 * has a default, which lets Room, Gson and Parcelize build an instance without arguments.
 */
@Parcelize
@Entity(tableName = "returned_appointments")
data class AppointmentEntity (
    @PrimaryKey
    @NonNull var localId: Int = 0,

    val id: String = "",
    val index: String = "",
    val searchKey: String = "",
    val errorCode: Int = 0,
    val folderId: String = "",
    val changeType: String = "",
    val sendMode: Int = 0,
    val subject: String = "",
    val body: Body = Body(),
    val bodyType: String = "",
    val conversation: Conversation = Conversation(),
    val location: String = "",
    val organizer: Organizer = Organizer(),
    val organizerStatus: Int = -1,
    val type: Int = -1,
    val importance: Int = -1,
    val sensitivity: Int = -1,
    val responseActions: Int = -1,
    val myResponseType: Int = -1,
    val rights: Int = 0,
    val size: Long = 0,
    val originalStart: Long = 0,
    val start: Long = 0,
    val end: Long = 0,
    val created: Long = 0,
    val received: Long = 0,
    val sent: Long = 0,
    val modified: Long = 0,
    val reminderDueBy: Long = 0,
    val reminderMinutes: Int = 0,
    val flags: Flags = Flags(),
    val recurrence: Recurrence = Recurrence(),
    val modifiedOccurrences: ModifiedOccurrences = ModifiedOccurrences(),
    val deletedOccurrences: DeletedOccurrences = DeletedOccurrences(),
    val requiredAttendees: RequiredAttendees = RequiredAttendees(),
    val optionalAttendees: OptionalAttendees = OptionalAttendees(),
    val resources: Resources = Resources(),
    @TypeConverters(AttachmentsListConverter::class)
    val attachments: List<Attachment> = emptyList()
) : Parcelable {

    // body is not included in the string form
    override fun toString(): String {
        // modifiedOccurrences prints its nested AppointmentEntity objects through this same
        // override, so their bodies are left out as well.
        return "AppointmentEntity(localId=$localId, id='$id', index='$index', searchKey='$searchKey', " +
                "errorCode=$errorCode, folderId='$folderId', changeType='$changeType', sendMode=$sendMode, " +
                "subject='$subject', bodyType='$bodyType', conversation=$conversation, location='$location', " +
                "organizer=$organizer, organizerStatus=$organizerStatus, type=$type, importance=$importance, " +
                "sensitivity=$sensitivity, responseActions=$responseActions, myResponseType=$myResponseType, " +
                "rights=$rights, size=$size, originalStart=$originalStart, start=$start, end=$end, " +
                "created=$created, received=$received, sent=$sent, modified=$modified, " +
                "reminderDueBy=$reminderDueBy, reminderMinutes=$reminderMinutes, flags=$flags, " +
                "recurrence=$recurrence, modifiedOccurrences=$modifiedOccurrences, " +
                "deletedOccurrences=$deletedOccurrences, requiredAttendees=$requiredAttendees, " +
                "optionalAttendees=$optionalAttendees, resources=$resources, attachments=$attachments)"
    }

    @Parcelize
    data class Body (
        val text: String = "",
        val contcdata: Boolean = false,
        val type: String = ""
    ) : Parcelable

    @Parcelize
    data class Conversation (
        val id: String = "",
        val changeKey: String = ""
    ) : Parcelable

    @Parcelize
    data class Organizer (
        val address: String = "",
        val name: String = ""
    ) : Parcelable

    @Parcelize
    data class Flags (
        val allDayEvent: Boolean = false,
        val cancelled: Boolean = false,
        val meeting: Boolean = false,
        val recurring: Boolean = false,
        val reminderSet: Boolean = false,
        val responseRequested: Boolean = false,
        val requestWasSent: Boolean = false,
        val newTimeProposal: Boolean = false
    ) : Parcelable

    // The count and calendar fields default to -1, while start, end and interval default to 0.
    @Parcelize
    data class Recurrence (
        val type: String = "",
        val start: Long = 0,
        val interval: Int = 0,
        val end: Long = 0,
        val numberOccurrences: Int = -1,
        val firstDay: Int = -1,
        val dayWeekList: List<Int> = emptyList(),
        val dayWeekIndex: Int = -1,
        val dayMonth: Int = -1,
        val month: Int = -1
    ) : Parcelable

    // Each modified occurrence is a full AppointmentEntity, so the type nests inside itself and
    // any serializer must walk it recursively.
    @Parcelize
    data class ModifiedOccurrences (
        val appointments: List<AppointmentEntity> = emptyList()
    ) : Parcelable

    @Parcelize
    data class DeletedOccurrences (
        val originalStartList: List<Long> = emptyList()
    ) : Parcelable

    @Parcelize
    data class RequiredAttendees (
        val attendees: List<Attendee> = emptyList()
    ) : Parcelable

    @Parcelize
    data class OptionalAttendees (
        val attendees: List<Attendee> = emptyList()
    ) : Parcelable

    @Parcelize
    data class Resources (
        val attendees: List<Attendee> = emptyList()
    ) : Parcelable

    @Parcelize
    data class Attendee (
        val address: String = "",
        val name: String = "",
        val lastResponseTime: Long = 0,
        val responseType: Int = -1
    ) : Parcelable

    @Parcelize
    data class Attachment (
        val id: String = "",
        val name: String = "",
        val size: Long = 0,
        val modified: Long = 0,
        val contentType: String = ""
    ) : Parcelable

    // The class has no constructor properties, so parcelling it writes no state; its gson field is
    // rebuilt whenever an instance is created.
    @Parcelize
    class AttachmentsListConverter() : Parcelable {
        @TypeConverter
        fun toString(attachments: List<Attachment>): String {
            // An empty list encodes as "[]" rather than an empty string, and toAttachmentsList
            // turns that back into an empty list.
            return gson.toJson(attachments)
        }

        @TypeConverter
        fun toAttachmentsList(string: String): List<Attachment> {
            return if (string.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the List<Attachment> type argument at
                // runtime, so Gson builds Attachment objects instead of generic maps.
                val type = object : TypeToken<List<Attachment>>(){}.type
                gson.fromJson(string, type)
            }
            else emptyList()
        }

        /**
         * This property initializer runs during construction, so gson is ready before either
         * converter method can be called.
         */
        private val gson: Gson = Gson()

    }

    // Gson reads fields directly rather than calling toString, so the JSON made here includes each
    // appointment's body. Nested modified occurrences are encoded recursively.
    @Parcelize
    class AppointmentsConverter() : Parcelable {
        @TypeConverter
        fun toString(appointments: List<AppointmentEntity>): String {
            return gson.toJson(appointments)
        }

        @TypeConverter
        fun toAppointments(string: String): List<AppointmentEntity> {
            return if (string.isNotEmpty()) {
                val type = object : TypeToken<List<AppointmentEntity>>(){}.type
                gson.fromJson(string, type)
            }
            else emptyList()
        }

        private val gson: Gson = Gson()
    }

    class LongListConverter{
        @TypeConverter
        fun toString(longs: List<Long>): String {
            // joinToString uses ", " as its default separator, so [1, 2, 3] becomes "1, 2, 3".
            return longs.joinToString()
        }

        @TypeConverter
        fun toLongList(string: String): List<Long> {
            return if (string.isNotEmpty()) {
                // Splitting "1, 2, 3" on commas gives "1", " 2" and " 3"; trim removes the spaces,
                // so the result is [1, 2, 3] again. Any piece that is not a valid number, such as
                // one left by a trailing comma, makes toLong throw a NumberFormatException.
                string.split(",").map { it.trim().toLong() }
            }
            else emptyList()
        }
    }

    class IntListConverter{
        @TypeConverter
        fun toString(ints: List<Int>): String {
            // This mirrors LongListConverter: for example, [0, 4] is stored as "0, 4".
            return ints.joinToString()
        }

        @TypeConverter
        fun toIntList(string: String): List<Int> {
            return if (string.isNotEmpty()) {
                // Overflowing or non-numeric pieces make toInt throw a NumberFormatException
                // instead of being skipped.
                string.split(",").map { it.trim().toInt() }
            }
            else emptyList()
        }
    }

     // RequiredAttendees, OptionalAttendees and Resources each wrap a List<Attendee>, which is the
     // shape this converter reads and writes.
     class AttendeesConverter{

         @TypeConverter
         fun toString(attendees: List<Attendee>): String {
             return gson.toJson(attendees)
         }

         @TypeConverter
         fun toAttendees(string: String): List<Attendee> {
             return if (string.isNotEmpty()) {
                 // As in the other Gson converters, the TypeToken keeps the element type, so each
                 // entry comes back as an Attendee.
                 val type = object : TypeToken<List<Attendee>>(){}.type
                 gson.fromJson(string, type)
             }
             else emptyList()
         }

         /**
          * Each converter class holds its own Gson instance, created when that converter is
          * constructed.
          */
         private val gson: Gson = Gson()
     }

}
