package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * The conversation id is the element text; the change key, when sent, is an attribute.
 */
public class ConversationId {
	@Text(required = false)
	private String id;

	@Attribute(required = false)
	private String changekey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChangekey() {
		return changekey;
	}

	@Override
	public String toString() {
		return "ClassPojo [id = " + id + ", changekey = " + changekey + "]";
	}
}
