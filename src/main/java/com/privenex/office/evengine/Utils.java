package com.privenex.office.evengine;

import android.view.MotionEvent;

/**
 * Helpers for values the engine takes with each call.
 */
public class Utils {

	/**
	 * Edit symbols (paragraph, tab, space marks) the engine draws. None are shown in this viewer.
	 */
	public static int getSymbolMark() {
		return 0;
	}

	/**
	 * Pressure of the given pointer scaled to 0..255, or of the first pointer when index is -1.
	 */
	public static int getPressure(MotionEvent event, int index) {
		float pressure = (index < 0) ? event.getPressure() : event.getPressure(index);
		return (int) (Math.min(1f, Math.max(0f, pressure)) * 255);
	}
}
