package com.privenex.office.sdkapi;

import com.privenex.viewer.api.BuildConfig;

/**
 * Per-company switches of the SDK. They follow the customizer values of BuildConfig; secure-file
 * mode follows whether the host registered an ISecureFile.
 */
public class B2BConfig {
	public enum eCOMPANY {
		OBDANOR_VIEWER
	}

	public static boolean useISecureFile() {
		return InterfaceManager.getInstance().isISecureFile();
	}

	public static boolean useBackButton() {
		return BuildConfig.useBackButton;
	}

	public static boolean useVideoPlayInMemoryOpen() {
		return BuildConfig.useVideoPlayInMemoryOpen;
	}

	public static boolean useSave() {
		return BuildConfig.useSave;
	}

	public static boolean usePolarisUIDrawing() {
		return BuildConfig.usePolarisUIDrawing;
	}

	public static boolean useSubActionBar() {
		return BuildConfig.useSubActionBar;
	}
}
