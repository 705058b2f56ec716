/*
 * Wraps a list of Meetingcancellation entries, each written as a meetingcancellation element
 * directly under the meetingcancellations root.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict is left at its default here, unlike the other roots, so reading rejects elements that
 * have no matching field.
 */
@Root(name = "meetingcancellations")
public class Meetingcancellations {

    @ElementList(inline = true, name = "meetingcancellation", required = false)
    private List<Meetingcancellation> items;

    public List<Meetingcancellation> getItems() {
        return items;
    }

    public void setItems(List<Meetingcancellation> items) {
        this.items = items;
    }

}
