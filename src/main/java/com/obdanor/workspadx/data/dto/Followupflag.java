/*
 * Maps an element holding one optional flagstatus text value, read and written through its getter
 * and setter.
 */
package com.obdanor.workspadx.data.dto;

import org.simpleframework.xml.Element;

@Element
public class Followupflag {
	@Element(required = false)
	private String flagstatus;

	public String getFlagstatus() {
		return flagstatus;
	}

	public void setFlagstatus(String flagstatus) {
		this.flagstatus = flagstatus;
	}

}
