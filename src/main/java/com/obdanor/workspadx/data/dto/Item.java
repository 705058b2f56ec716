/*
 * Maps an item element with optional id, errorcode, errortext and index attributes and an inline
 * list of attachment entries. errorcode and errortext are filled only by the XML deserializer.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "item",strict = false)
public class Item {
	@Attribute(required = false)
	private String id;

	@Attribute(required = false)
	private String errorcode;

	@Attribute(required = false)
	private String errortext;

	@Attribute(required = false)
	private String index;

	/**
	 * Has no initializer, so getItems returns null until the deserializer or setItems fills it.
	 */
	@ElementList(inline = true, required = false)
	private List<AttachmentImpl> items;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setItems(List<AttachmentImpl> items) {
		this.items = items;
	}

	public List<AttachmentImpl> getItems() {
		return items;
	}
}
