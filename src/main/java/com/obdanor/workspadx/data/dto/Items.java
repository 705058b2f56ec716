/*
 * Maps an items element: a more attribute, false when absent, and the item entries listed inline
 * under the entry name item.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "items",strict = false)
public class Items {
	@Attribute(required = false)
	private boolean more;

	/**
	 * Null until filled, since there is no initializer; getItems and setItems read and write this
	 * field.
	 */
	@ElementList(inline = true, entry = "item", required = false)
	private List<Item> itms;

	public List<Item> getItems() {
		return itms;
	}

	public void setItems(List<Item> items) {
		this.itms = items;
	}
}
