/*
 * Calendarevent element with start and end times, a status code and optional details, all as
 * optional children. Because the times and status are primitive ints, a missing value reads as 0,
 * so a caller cannot tell an absent value from a real zero.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "calendarevent")
public class Calendarevent {

    @Element(required = false)
    private int endtime;
    @Element(required = false)
    private int starttime;
    @Element(required = false)
    private Details details;

    public Calendarevent() {
    }

    public int getEndTime() {
        return this.endtime;
    }

    public int getStartTime() {
        return this.starttime;
    }

    public void setEndTime(int endtime) {
        this.endtime = endtime;
    }

    public void setStartTime(int starttime) {
        this.starttime = starttime;
    }

    public Details getDetails() {
        return this.details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    @Element(required = false)
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
