package com.privenex.viewer;

/**
 * Memo (comment) support of the viewer. Its commands are passed to the engine as the ordinal of
 * MemoCommandType (EvInterface.IMemoCommand).
 */
public class MemoView {
	public enum MemoCommandType {
		IS_SHOW,
		GET_ID,
		POS_GET_ID
	}
}
