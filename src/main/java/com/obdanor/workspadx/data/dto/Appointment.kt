/*
 * Maps one appointment XML element to and from a Kotlin object through Simple XML annotations
 * placed on the backing fields. Every attribute and element is marked optional, so a missing one
 * leaves the constructor default in place: an empty string, zero, an empty list or a freshly built
 * nested object. Modified occurrences are themselves Appointment elements, so the type nests
 * recursively. Beyond the mapped fields, the class offers a merged attendee view and a text form.
 */
package com.obdanor.workspadx.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict set to false, XML elements and attributes that match no field are skipped while
 * reading instead of failing the parse. Because every constructor parameter has a default, Kotlin
 * also emits a no-argument constructor. The attendee lists, resources and modifiedoccurrences each
 * sit inside a wrapper element of that name, while attachment elements appear inline, directly
 * under appointment.
 */
@Root(name = "appointment", strict = false)
data class Appointment(
    @field:Attribute(required = false)
    var id:String = "",

    @field:Attribute(required = false)
    var index:String = "",

    @field:Attribute(name = "searchkey", required = false)
    var searchKey:String = "",

    @field:Attribute(name = "localid", required = false)
    var localId:Int = 0,

    @field:Attribute(name = "errorcode", required = false)
    var errorCode:Int = 0,

    @field:Attribute(name = "folderid", required = false)
    var folderId:String = "",

    @field:Attribute(name = "changetype", required = false)
    var changeType:String = "",

    @field:Attribute(name = "sendmode", required = false)
    var sendMode:Int = 0,

    @field:Element(required = false)
    var subject:String = "",

    @field:Element(required = false)
    var body: BodyData = BodyData(),

    @field:Element(required = false)
    var conversation: AppointmentConversation = AppointmentConversation(),

    @field:Element(required = false)
    var location:String = "",

    @field:Element(required = false)
    var organizer: Organizer = Organizer(),

    @field:Element(name = "organizerstatus", required = false)
    var organizerStatus:Int = 0,

    @field:Element(required = false)
    var type:Int = 0,

    @field:Element(required = false)
    var importance:Int = 0,

    @field:Element(required = false)
    var sensitivity:Int = 0,

    @field:Element(name = "responseactions", required = false)
    var responseActions:Int = 0,

    @field:Element(name = "myresponsetype", required = false)
    var myResponseType:Int = 0,

    @field:Element(required = false)
    var rights:Int = 0,

    @field:Element(required = false)
    var size:Long = 0,

    @field:Element(name = "originalstart", required = false)
    var originalStart:Long = 0,

    @field:Element(required = false)
    var start:Long = 0,

    @field:Element(required = false)
    var end:Long = 0,

    @field:Element(required = false)
    var created:Long = 0,

    @field:Element(required = false)
    var received:Long = 0,

    @field:Element(required = false)
    var sent:Long = 0,

    @field:Element(required = false)
    var modified:Long = 0,

    @field:Element(name = "reminderdueby", required = false)
    var reminderDueBy:Long = 0,

    @field:Element(name = "reminderminutes", required = false)
    var reminderMinutes:Int = 0,

    @field:Element(required = false)
    var flags: FlagsData = FlagsData(),

    @field:Element(name = "dayweek", required = false)
    var dayWeek:Int = 0,

    @field:Element(required = false)
    var recurrence: RecurrenceData = RecurrenceData(),

    @field:ElementList(name = "modifiedoccurrences", required = false)
    var modifiedOccurrences: List<Appointment> = mutableListOf(),

    @field:Element(name = "deletedoccurrences", required = false)
    var deletedOccurrences:DeletedOccurrences = DeletedOccurrences(),

    @field:ElementList(name = "requiredattendees", required = false)
    var requiredAttendees: MutableList<Attendee> = mutableListOf(),

    @field:ElementList(name = "optionalattendees", required = false)
    var optionalAttendees: MutableList<Attendee> = mutableListOf(),

    @field:ElementList(required = false)
    var resources:MutableList<Attendee> = mutableListOf(),

    @field:ElementList(entry = "attachment", inline = true, required = false)
    var attachments:MutableList<AttachmentData> = mutableListOf()
    ){

    // This list is built anew on every read and never stored. Adding to or removing from the
    // result leaves the three source lists unchanged. An attendee present in more than one source
    // list appears once per list.
    val listAttendee: MutableList<Attendee>
    get(){
        var list  = mutableListOf<Attendee>()
        // Resources come first, then required attendees, then optional ones. With one resource,
        // two required attendees and no optional ones, the result has three entries and the
        // resource at index 0.
        list.addAll(resources)
        list.addAll(requiredAttendees)
        list.addAll(optionalAttendees)

        return list
    }

    // The body is left out of the text form.
    override fun toString(): String {
        // This replaces the generated data class text. Nested modified occurrences print through
        // this same override, so their bodies are omitted too. Attachments and all three attendee
        // lists are printed in full, so the text grows with the number of entries and occurrences.
        return "Appointment(id='$id', index='$index', searchKey='$searchKey', localId=$localId, errorCode=$errorCode, folderId='$folderId', changeType='$changeType', sendMode=$sendMode, subject='$subject', conversation=$conversation, location='$location', organizer=$organizer, organizerStatus=$organizerStatus, type=$type, importance=$importance, sensitivity=$sensitivity, responseActions=$responseActions, myResponseType=$myResponseType, rights=$rights, size=$size, originalStart=$originalStart, start=$start, end=$end, created=$created, received=$received, sent=$sent, modified=$modified, reminderDueBy=$reminderDueBy, reminderMinutes=$reminderMinutes, flags=$flags, dayWeek=$dayWeek, recurrence=$recurrence, modifiedOccurrences=$modifiedOccurrences, deletedOccurrences=$deletedOccurrences, requiredAttendees=$requiredAttendees, optionalAttendees=$optionalAttendees, resources=$resources, attachments=$attachments)"
    }

}
