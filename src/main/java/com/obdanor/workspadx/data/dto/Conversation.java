/*
 * Maps a conversation element for the Simple XML framework. It holds an optional ConversationId
 * child plus optional topic and index text, and only the id has accessors.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;

@Element
public class Conversation {
	@Element(required = false)
	private ConversationId id;

	@Element(required = false)
	private String topic;

	@Element(required = false)
	private String index;

	@Override
	public String toString() {
		return "ClassPojo [id = " + id + ", topic = " + topic + ", index = " + index + "]";
	}

	public ConversationId getConversationId() {
		return id;
	}

	public void setConversationId(ConversationId id) {
		this.id = id;
	}
}
