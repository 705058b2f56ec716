/*
 * Maps a details element in which every attribute is optional. It holds id, location and subject
 * as text, plus five boolean markers that stay false when their attribute is missing. Each value
 * has a plain getter and setter, so the object can be filled by the XML deserializer or by hand.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@Element
public class Details {
	@Attribute(required = false)
	private String id;
	@Attribute(required = false)
	private String location;
	@Attribute(required = false)
	private String subject;
	@Attribute(required = false)
	private boolean exception;
	@Attribute(required = false)
	private boolean meeting;
	@Attribute(required = false)
	private boolean recurring;
	@Attribute(required = false)
	private boolean reminderset;
	/**
	 * The XML attribute is named private, a Java keyword, so it binds to privateFlag. Its getter
	 * is isPrivate while its setter is setPrivateFlag.
	 */
	@Attribute(required = false, name="private")
	private boolean privateFlag;

	public String getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public String getSubject() {
		return subject;
	}

	public boolean isException() {
		return exception;
	}

	public boolean isMeeting() {
		return meeting;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public boolean isReminderset() {
		return reminderset;
	}

	public boolean isPrivate() {
		return privateFlag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setException(boolean exception) {
		this.exception = exception;
	}

	public void setMeeting(boolean meeting) {
		this.meeting = meeting;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	public void setReminderset(boolean reminderset) {
		this.reminderset = reminderset;
	}

	public void setPrivateFlag(boolean privateFlag) {
		this.privateFlag = privateFlag;
	}
}
