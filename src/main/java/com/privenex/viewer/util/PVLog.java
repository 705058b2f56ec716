package com.privenex.viewer.util;

import android.util.Log;

import com.privenex.viewer.api.BuildConfig;

/**
 * Viewer log. evIn/evOut trace entry to and exit from engine calls, d is a debug line. Lines are
 * written only when BuildConfig.LOG is on.
 */
public class PVLog {
	private static final String TAG = "PolarisViewer";

	public static void evIn(String msg) {
		if (BuildConfig.LOG)
			Log.d(TAG, "[IN] " + msg);
	}

	public static void evOut(String msg) {
		if (BuildConfig.LOG)
			Log.d(TAG, "[OUT] " + msg);
	}

	public static void d(String msg) {
		if (BuildConfig.LOG)
			Log.d(TAG, msg);
	}
}
