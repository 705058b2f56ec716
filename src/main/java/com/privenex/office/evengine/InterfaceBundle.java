package com.privenex.office.evengine;

/**
 * One entry of the opened-file list: a snapshot of the value holder and the engine handle taken
 * when the file was added, with the file's path and temp folder.
 */
public class InterfaceBundle {
	public EvHolder mEv;
	public long mNativeInterfaceHandle;
	public String mFilePath;
	public String mTempDir;

	public InterfaceBundle(EvHolder ev, long nativeInterfaceHandle, String filePath, String tempDir) {
		mEv = ev;
		mNativeInterfaceHandle = nativeInterfaceHandle;
		mFilePath = filePath;
		mTempDir = tempDir;
	}
}
