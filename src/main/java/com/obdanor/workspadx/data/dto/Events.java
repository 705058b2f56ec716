package com.obdanor.workspadx.data.dto;

/** Events that app can produce on its own */
abstract public class Events {
	/**
	 * Carries no data; the type alone marks a tap.
	 */
	public static class TapEvent extends Events {
	}
}
