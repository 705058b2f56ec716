package com.privenex.viewer.util;

import android.widget.ImageButton;

/**
 * View helpers of the viewer's UI.
 */
public class Utils {
	/** Enables or disables the button and dims its image while it is disabled. */
	public static void setImageButtonEnabled(ImageButton button, boolean isEnabled) {
		if (button == null)
			return;
		button.setEnabled(isEnabled);
		button.setImageAlpha(isEnabled ? 0xFF : 0x4D);
	}
}
