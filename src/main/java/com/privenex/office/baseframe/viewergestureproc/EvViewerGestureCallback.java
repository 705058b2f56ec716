package com.privenex.office.baseframe.viewergestureproc;

/**
 * How a gesture proc reports to the viewer what a gesture did. msg says what happened (for
 * example a tap, a page move or a text selection); the four ints and obj carry its data.
 */
public interface EvViewerGestureCallback {
	void ActivityMsgProc(int msg, int p1, int p2, int p3, int p4, Object obj);
}
