/*
 * Contract for an attachment record that mixes server fields (id, content id, location, type,
 * name, size, modification time) with local ones (local id and path). The modification time is set
 * as a long and read back as a Date.
 */
package com.obdanor.workspadx.data.dto;

import java.util.Date;

public interface Attachment {
    int getLocalId();

    void setLocalId(int localid);

    void setId(String id);

    String getId();

    String getContentId();

    void setContentId(String id);

    String getContentLocation();

    void setContentLocation(String location);

    String getContentType();

    void setContentType(String contentType);

    boolean getInline();

    void setInline(boolean inl);

    String getLocalPath();

    void setLocalPath(String localLocation);

    Date getDateOfModify();

    void setDateOfModify(long date);

    String getName();

    void setName(String name);

    int getSize();

    void setSize(int value);
}
