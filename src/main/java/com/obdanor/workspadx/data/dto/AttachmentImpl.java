/*
 * Deprecated Simple XML mapping of an attachment element. id and inline are attributes; the
 * content fields, name, size and modified are child elements. localid and localPath are Transient,
 * so they never appear in the XML and are only set in code. The modification time is kept as the
 * raw long given to setDateOfModify and converted through DateTimeUtils whenever it is read.
 */
package com.obdanor.workspadx.data.dto;

import com.obdanor.workspadx.utils.DateTimeUtils;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Deprecated
@Root(name = "attachment")
public class AttachmentImpl implements Attachment {

    public int getLocalId() {
        return localid;
    }

    public void setLocalId(int localId) {
        this.localid = localId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentid;
    }

    public void setContentId(String id) {
        this.contentid = id;
    }

    public String getContentLocation() {
        return contentlocation;
    }

    public void setContentLocation(String location) {
        this.contentlocation = location;
    }

    public String getContentType() {
        return contenttype;
    }

    public void setContentType(String contentType) {
        this.contenttype = contentType;
    }

    public boolean getInline() {
        return inline;
    }

    public void setInline(boolean value) {
        this.inline = value;
    }


    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localLocation) {
        this.localPath = localLocation;
    }

    public Date getDateOfModify() {
        // The long is converted through DateTimeUtils.timestampToDate; if no value was ever set,
        // the raw 0 is what gets converted.
        return DateTimeUtils.timestampToDate(modified);
    }

    public void setDateOfModify(long date) {
        this.modified = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Attribute(required = false)
    private String id;

    /**
     * Transient fields are skipped by the XML mapping, so a parsed attachment starts with 0 here
     * and null in localPath.
     */
    @Transient
    private int localid;

    @Transient
    private String localPath;

    @Element(required = false)
    private String contentid;

    @Element(required = false)
    private String contentlocation;

    @Element(required = false)
    private String contenttype;

    /**
     * As a primitive, a missing inline attribute reads as false.
     */
    @Attribute(required = false)
    private boolean inline;

    /**
     * A missing modified element leaves 0, the same as an explicit zero.
     */
    @Element(required = false)
    private long modified;

    @Element(required = false)
    private String name;

    /**
     * A missing size element reads as 0, so an absent size cannot be told apart from an empty
     * file.
     */
    @Element(required = false)
    private int size;
}
