/*
 * Root attendeesavailability element whose inline attendeeavailability children are exposed only
 * through getItems, which returns null when none were present.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "attendeesavailability", strict = false)
public class Attendeesavailability {
    @ElementList(inline = true, required = false)
    List<Attendeeavailability> itemsAttendee;

    public Attendeesavailability() {
    }

    public List<Attendeeavailability> getItems() {
        return itemsAttendee;
    }
}
