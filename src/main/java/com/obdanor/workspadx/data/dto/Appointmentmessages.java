/*
 * Root appointmentmessages element whose appointmentmessage children are listed inline.
 * strict=false lets unknown content be skipped, and when no children are present items stays null.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "appointmentmessages", strict = false)
public class Appointmentmessages {
    @ElementList(inline = true, required = false)
    private List<Appointmentmessage> items;

    public void setItems(List<Appointmentmessage> items) {
        this.items = items;
    }

    public List<Appointmentmessage> getItems() {
        return items;
    }
}
