/*
 * Availability of one attendee as an XML element: optional attendee and errorcode attributes plus
 * calendarevent children listed inline. The varargs setter wraps its arguments with Arrays.asList,
 * so the resulting list has a fixed size and writes through to the array that was passed in.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element
public class Attendeeavailability {
    @Attribute(required = false)
    private String attendee;

    @Attribute(required = false)
    private String errorcode;

    @ElementList(inline = true, required = false)
    List<Calendarevent> itemsCalendarevent;

    public Attendeeavailability() {
    }

    public String getAttendee() {
        return this.attendee;
    }

    public void setAttendee(String attendee) {
        this.attendee = attendee;
    }

    public String getErrorcode() {
        return this.errorcode;
    }

    public List<Calendarevent> getItemsCalendarevent() {
        return itemsCalendarevent;
    }

    public void setItemsCalendarevent(Calendarevent... itemsCalendarevent) {
        this.itemsCalendarevent = Arrays.asList(itemsCalendarevent);
    }
}
