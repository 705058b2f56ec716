/*
 * Wraps the meetingresponses root element around a list of MeetingResponse entries, and strict =
 * false lets unknown content be skipped on reading.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "meetingresponses", strict = false)
public class MeetingResponses {

    /**
     * inline = true puts each entry directly under the root with no wrapper element. When none are
     * present the list stays null.
     */
    @ElementList(inline = true, required = false)
    private List<MeetingResponse> items;

    public List<MeetingResponse> getMeetingResponseItems() {
        return items;
    }

    public void setMeetingResponseItems(List<MeetingResponse> items) {
        this.items = items;
    }
}
