package com.privenex.viewer.util;

/**
 * File name and document type helpers. The type values are the engine's document types
 * (EvInterface.IGetDocType).
 */
public class FileUtil {
	public static final int DOC_TYPE_NONE		= 0;
	public static final int DOC_TYPE_WORD		= 1;
	public static final int DOC_TYPE_SHEET		= 2;
	public static final int DOC_TYPE_SLIDE		= 3;
	public static final int DOC_TYPE_PDF		= 4;
	public static final int DOC_TYPE_HWP		= 5;
	public static final int DOC_TYPE_TEXT		= 6;
	public static final int DOC_TYPE_IMAGE		= 7;

	/** The part after the last '/', or the whole path when it has none. */
	public static String getFileName(String path) {
		if (path == null)
			return null;
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static boolean isOfficeSlideType(int fileType) {
		return fileType == DOC_TYPE_SLIDE;
	}

	public static boolean isOfficeSheetType(int fileType) {
		return fileType == DOC_TYPE_SHEET;
	}

	public static boolean isPDFType(int fileType) {
		return fileType == DOC_TYPE_PDF;
	}

	/** Word-processor documents: word, hwp and plain text. */
	public static boolean isOfficeWordHWPType(int fileType) {
		return fileType == DOC_TYPE_WORD || fileType == DOC_TYPE_HWP || fileType == DOC_TYPE_TEXT;
	}

	public static boolean isOfficeHWPType(int fileType) {
		return fileType == DOC_TYPE_HWP;
	}

	public static boolean isImageType(int fileType) {
		return fileType == DOC_TYPE_IMAGE;
	}
}
