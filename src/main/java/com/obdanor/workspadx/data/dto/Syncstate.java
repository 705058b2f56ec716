/*
 * Maps a syncstate element whose values are all optional attributes. The more flag can be read and
 * written through both the public field and the accessors. The id and errorcode have getters only,
 * and createevents appears only in toString.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "syncstate", strict = false)
public class Syncstate {

    @Attribute(required = false)
    private String id;

    /**
     * Public, so code may set it directly instead of calling setValueMore. Both routes change the
     * same value.
     */
    @Attribute(required = false)
    public boolean more;

    @Attribute(required = false)
    private String createevents;

    /**
     * Stays 0 when the attribute is missing, so 0 also stands for "absent".
     */
    @Attribute(required = false)
    private int errorcode;

    public boolean getValueMore() {
        return this.more;
    }

    public void setValueMore(boolean value) {
        this.more = value;
    }

    public String getSyncId() {
        return this.id;
    }

    public int getErrorCode() {
        return this.errorcode;
    }

    /**
     * The serializer builds instances through this constructor when reading, because the other
     * constructor has no annotated parameters.
     */
    public Syncstate() {
    }

    public Syncstate(String id, boolean more, String createevents, int errorcode) {
        this.id = id;
        this.more = more;
        this.createevents = createevents;
        this.errorcode = errorcode;
    }

    @Override
    public String toString() {
        return "Syncstate{" +
                "id='" + id + '\'' +
                ", more=" + more +
                ", createevents='" + createevents + '\'' +
                ", errorcode=" + errorcode +
                '}';
    }

}
