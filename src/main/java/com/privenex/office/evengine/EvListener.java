package com.privenex.office.evengine;

/**
 * Callbacks the engine makes into the viewer. Only ViewerListener carries methods: the engine
 * reports the progress of an open through it. The editor, print and annotation listeners are
 * registered and detached through EvInterface but are called by no engine path of this viewer.
 */
public interface EvListener {

	interface ViewerListener {
		/** The first part of the document is ready; the argument is the engine's load flags. */
		void OnLoadComplete(int bBookmarkExist);
		/** The whole document has been read. */
		void OnTotalLoadComplete();
		/** The open failed with the given engine error code. */
		void OnLoadFail(int nErrorCode);
	}

	interface WordEditorListener {
	}

	interface PptEditorListener {
	}

	interface PdfViewerListener {
	}

	interface PrintListener {
	}

	interface PdfAnnotListener {
	}
}
