package com.privenex.office.sdkapi;

import com.privenex.viewer.api.ISecureFile;

/**
 * Holds the host's implementations of the SDK's interfaces. One instance for the process.
 */
public class InterfaceManager {
	private static InterfaceManager sInstance = null;

	private ISecureFile mISecureFileIMP = null;

	public static synchronized InterfaceManager getInstance() {
		if (sInstance == null)
			sInstance = new InterfaceManager();
		return sInstance;
	}

	private InterfaceManager() {
	}

	/** A null argument removes the registered implementation. */
	public void setISecureFileIMP(ISecureFile secureFile) {
		mISecureFileIMP = secureFile;
	}

	/** True while a secure-file implementation is registered. */
	public boolean isISecureFile() {
		return mISecureFileIMP != null;
	}
}
