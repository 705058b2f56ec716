/*
 * Maps one meeting request element to fields for Simple XML. Every element is optional, so an
 * absent one leaves a reference field null and a number at 0. Callers fill an instance either by
 * parsing or through the setters, and rawText is held in memory only.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Transient;

@Element
public class MeetingRequest {

    @Element(required = false)
    private String location;

    @Element(required = false)
    private String type;

    @Element(required = false)
    private Email organizer;

    @ElementList(required = false)
    private List<Appointment> modifiedoccurrences;

    @Element(required = false)
    private Flag flags;

    @ElementList(required = false)
    private List<Attendee> requiredattendees;

    @ElementList(required = false)
    private List<Attendee> optionalattendees;

    @ElementList(required = false)
    private List<Attendee> resources;

    @Element(required = false)
    private String id;

    /**
     * Primitive, so a missing start or end element reads as 0, not null.
     */
    @Element(required = false)
    private long start;

    @Element(required = false)
    private long end;

    /**
     * The single top-level originalstart element. The deleted occurrences below reuse the same
     * element name at a different path.
     */
    @Element(required = false)
    private long originalstart;

    /**
     * Each originalstart element nested inside a deletedoccurrences wrapper becomes one Long.
     * inline = true means there is no list element between the wrapper and the entries.
     */
    @ElementList(name = "originalstart", entry = "originalstart", inline = true, required = false)
    @Path("deletedoccurrences")
    private List<Long> deletedOriginalstart;

    @Element(required = false)
    private int organizerstatus;

    @Element(required = false)
    private Recurrence recurrence;

    @Element(required = false)
    private int myresponsetype;

    @Element(required = false)
    private int requesttype;

    @Transient
    private String rawText;

    public int getRequestType() {
        return requesttype;
    }

    public void setRequesttype(int requesttype) {
        this.requesttype = requesttype;
    }

    public void setFlags(Flag flags) { this.flags = flags; }

    public Flag getFlags() {return this.flags;}

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
    public long getStart() {
        return this.start;
    }
    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return this.end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }



    public int getMyresponseType() {
        return myresponsetype;
    }

    public void setMyresponseType(int myresponsetype) {
        this.myresponsetype = myresponsetype;
    }
    /**
     * Arrays.asList wraps the varargs array as a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException. A call with no arguments stores an empty list, not null.
     * setOptionalAttendees below behaves the same.
     */
    public void setRequiredAttendees(Attendee ... attendees) {
        this.requiredattendees = Arrays.asList(attendees);
    }

    public void setOptionalAttendees(Attendee ... attendees) {
        this.optionalattendees = Arrays.asList(attendees);
    }

    public String getRawText() {
        return rawText;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }
}
