/*
 * Root attendees element holding inline attendee children. Unknown content is ignored because
 * strict=false, and with no children the list stays null.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "attendees", strict = false)
public class Attendees {

    public Attendees() {
    }

    public List<Attendee> getItems() {
        return this.items;
    }

    public void setItems(List<Attendee> items) {
        this.items = items;
    }

    @ElementList(inline = true, required = false)
    private List<Attendee> items;
}
