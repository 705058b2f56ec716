package com.privenex.viewer.define;

/**
 * What a tap or long press hit, as the gesture proc reports it to the viewer: the point (or the
 * screen rect of a text selection) and whether it is a hyperlink, a memo or copyable text.
 */
public class ObjectInfo {
	public int x;
	public int y;
	public int right;
	public int bottom;
	public boolean isHyperLink = false;
	public boolean isMemo = false;
	public boolean isTextCopy = false;
}
