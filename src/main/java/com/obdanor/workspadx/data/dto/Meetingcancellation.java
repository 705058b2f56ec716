/*
 * Holds one meetingcancellation element: id and index come from attributes, while body and the two
 * receipt flags come from child elements. The setters fill it for writing, and localid stays out
 * of the XML.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "meetingcancellation", strict = false)
public class Meetingcancellation {

    @Attribute(required = false)
    private String id;

    @Attribute(required = false)
    private String index;

    @Element(required = false)
    private Body body;

    @Element(required = false)
    private boolean readreceiptrequested;

    @Element(required = false)
    private boolean deliveryreceiptrequested;

    /**
     * Set only through setLocalId, and never read or written as XML.
     */
    @Transient
    private int localid;


    public void setId(String id) {
        this.id = id;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setLocalId(int localid) {
        this.localid = localid;
    }

}
