/*
 * Maps an XML element named root to a list of DirectoryImpl entries. Because strict is false,
 * unknown elements and attributes are ignored instead of failing the read.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class RootDirectory {

    /**
     * Read when present, but no method exposes it.
     */
    @Attribute(required = false)
    private String name;

    /**
     * Entries appear directly under root with no wrapper element, and this list has no required =
     * false.
     */
    @ElementList(inline = true)
    private List<DirectoryImpl> items;

    public List<DirectoryImpl> getItems() {
        return items;
    }

    public void setItems(List<DirectoryImpl> items) {
        this.items = items;
    }
}
