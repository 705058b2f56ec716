package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One answer to a meeting request: the message id and occurrence index as attributes, the
 * response type and whether to send it as child elements.
 */
@Root(name = "meetingresponse", strict = false)
public class MeetingResponse {

    @Attribute(required = false)
    private String id;

    @Attribute(required = false)
    private String index;

    @Element(required = false)
    private String type;

    @Element(required = false)
    private boolean send;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
