/*
 * Optional appointmentmessage element that pairs id and index attributes with a nested mail
 * message. index has no accessor in this class, so only the XML mapping sets or reads it.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element(name = "appointmentmessage")
public class Appointmentmessage {
    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(MailMessageImpl message) {
        this.message = message;
    }

    public MailMessageImpl getMessage() {
        return message;
    }

    @Attribute(required = false)
    private String id;

    @Attribute(required = false)
    private String index;

    @Element(required = false)
    MailMessageImpl message;

}
