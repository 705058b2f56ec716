/*
 * Maps a dir element with an optional name attribute, whose inline dir children nest recursively
 * into a tree; unknown content is ignored.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

 @Root(name = "dir",strict = false)
 public class DirectoryImpl implements Directory {

@Attribute(required = false)
        private String name;

@ElementList(inline = true, required = false)
private List<DirectoryImpl> items;

}
