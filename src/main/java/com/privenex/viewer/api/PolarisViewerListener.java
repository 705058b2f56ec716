package com.privenex.viewer.api;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import java.util.List;

/**
 * Events of the viewer, reported to the host that created it (PolarisViewer.create).
 */
public interface PolarisViewerListener {
    /** The first part of the document is shown. */
    void onLoadComplete();

    /** The whole document has been read. */
    void onTotalLoadComplete();

    /** The document could not be opened; error is the engine's code. */
    void onLoadFail(int error);

    /** The licence check refused the viewer; nothing was opened. */
    void onLicenseCheckFail(int result, int detail);

    /** The open document was closed through closeDocument. */
    void onCloseDocument();

    /** The current page changed; pages count from 1. */
    void onPageMove(int curPage, int totalPage);

    /** A viewer UI button was touched; true means the host handled it. */
    boolean onUiButtonTouched(View view, int code);

    void onVideoClipTouched(String videoPath, Rect videoRect);

    void onDrawingToolsChanged(Bundle config);

    void onHyperLinkTouched(String hyperlink);

    /** The document is protected; answer with PolarisViewer.enterPassword. */
    void onNeedPassword(int type);

    /** The open needs the host's confirmation; answer with PolarisViewer.confirmOpen. */
    void onNeedOpenConfirmation(int type);

    /** The code page to read a text document with, or PolarisViewerDefine.CODE_PAGE_AUTO_DETECT. */
    int onNeedTxtCodePage();

    void onMemoTouched(String author, String content, String date);

    void onSaveDocumentComplete(int result, byte[] buffer);

    void onSearchResult(int result);

    void onTextSelected(String text, Rect rect);

    void onSheetAutoFilterTouched(List<String> items, List<Boolean> selectedItems);

    void onDocumentModified();

    void onThumbnail(int result, Bitmap bitmap);

    void onExportPDFComplete(int result, byte[] buffer);

    void onMoreMenuSelected(int index);

    void onTerminate();
}
