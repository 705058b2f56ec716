/*
 * Maps a files element: an optional rootid attribute and the file entries listed inline beneath
 * it, exposed through getItems and setItems.
 */
package com.obdanor.workspadx.data.dto;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "files",strict = false)
public class Files {
    @Attribute(required = false)
    private String rootid;

    /**
     * Starts as an empty list, so getItems does not return null unless setItems was given null.
     */
    @ElementList(inline = true, required = false)
    private List<FileImpl> items = new ArrayList<FileImpl>();

    public List<FileImpl> getItems() {
        return items;
    }

    public void setItems(List<FileImpl> items) {
        this.items = items;
    }
}
