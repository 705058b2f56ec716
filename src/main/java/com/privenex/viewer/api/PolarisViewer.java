/*
 * A process-wide facade over one ViewerManager that an app uses to open, view, search, save and
 * export documents. create() builds the single PolarisViewer and its manager once, and later calls
 * return that same object. Most public methods first check that a manager exists, throwing
 * IllegalStateException if not, and then pass their arguments straight to the matching
 * ViewerManager call. The expected order is create(), then getView() and openDocument(), then the
 * other calls, and destroy() last, which frees the slot so a fresh viewer can be created.
 */
package com.privenex.viewer.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.privenex.office.sdkapi.InterfaceManager;
import com.privenex.viewer.ViewerManager;
import com.privenex.viewer.holder.FileHolder;
import com.privenex.viewer.util.FileUtil;

import java.util.Objects;

public class PolarisViewer {
    /**
     * Every method that guards against a missing manager throws this message.
     */
    private static final String MSG_NOT_INIT = "PolarisViewer is not initialized. Please make PolarisViewer instance first.";

    /**
     * A static field, so there is one viewer per class loader; create() fills it and only
     * destroy() on that same instance clears it.
     */
    private static PolarisViewer sThis = null;
    private ViewerManager mViewerManager;

    /**
     * Later arguments are ignored while an instance exists: create(ctxA, l1, d1) followed by
     * create(ctxB, l2, d2) returns the first viewer, still bound to ctxA and l1. Only a null
     * context is rejected; listener and initData go to ViewerManager as given.
     */
    public static PolarisViewer create(final Context context, final PolarisViewerListener listener, final Bundle initData) {
        Objects.requireNonNull(context, "context cannot be null!");
        if (sThis == null) {
            sThis = new PolarisViewer(context, listener, initData);
        }
        return sThis;
    }

    /**
     * Private, so outside code cannot build an instance; it leaves mViewerManager null.
     */
    private PolarisViewer() {
    }

    private PolarisViewer(final Context context, final PolarisViewerListener listener, final Bundle initData) {
        if (mViewerManager == null) {
            mViewerManager = new ViewerManager(context, listener, initData);
        }
    }

    public View getView() {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);
        return mViewerManager.getView();
    }


    /**
     * Returns false for a null or empty path without reaching the manager; otherwise the result
     * comes from either the license check or openFile.
     */
    public boolean openDocument(final String path, final byte[] buff) {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);

        if (TextUtils.isEmpty(path))
            return false;

        FileHolder fileHolder = new FileHolder();

        // With no buffer the document is read from disk, and the display name is taken from the
        // path by FileUtil.getFileName.
        if (buff == null) {
            fileHolder.fileName = FileUtil.getFileName(path);
            fileHolder.filePath = path;
        } else {
            // With a buffer the document opens from memory, and path becomes both name and path
            // unchanged, so the caller should pass a name that carries the file extension it wants
            // shown.
            fileHolder.fileName = path;
            fileHolder.filePath = path;
            fileHolder.fileData = buff;
        }

        // When the manager reports that licensing is on, checkLicense receives the holder and its
        // result is returned, and openFile is not called here.
        if (mViewerManager.useLicense())
            return mViewerManager.checkLicense(fileHolder);
        return mViewerManager.openFile(fileHolder);
    }

    public boolean enterPassword(final String pwd, final int requestID) {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);

        // Sends the ID and password to openFileEx with both trailing flags fixed at false; callers
        // have no way to set them.
        return mViewerManager.openFileEx(requestID, pwd, false, false);
    }

    public boolean confirmOpen(final int code) {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);

        return mViewerManager.confirmOpen(code);
    }

    public void closeDocument() {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);

        mViewerManager.closeFile();
    }


    /**
     * Clearing sThis lets the next create() build a new viewer with new arguments. A reference
     * kept from before still points at the destroyed manager, so a second destroy is harmless and
     * leaves a newer viewer in place.
     */
    public void destroy() {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);

        mViewerManager.destroy();
        if (sThis == this) {
            sThis = null;
        }
    }

    public boolean backPressed() {
        if (mViewerManager == null)
            throw new IllegalStateException(MSG_NOT_INIT);

        return mViewerManager.backKeyPressed();
    }

    public boolean saveDocument(final String fullPath) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }
        return mViewerManager.saveDocument(fullPath);
    }


    /**
     * exportTarget reaches ExportToPDF unchanged and is not checked here.
     */
    public boolean exportToPDF(final String fullPath, int exportTarget) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.ExportToPDF(fullPath, exportTarget);
    }

    public boolean exportToImage(final String fullPath, int exportTarget) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.ExportToImage(fullPath, exportTarget);
    }

    public boolean isDocumentModified() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.isDocumentModified();
    }

    public void setUiButtonVisibility(final int buttonId, boolean isVisible) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.setUiButtonVisibility(buttonId, isVisible);
    }


    public boolean setWatermark(boolean showWaterMark, String waterMark, int waterMarkStyle, int waterMarkTransparency, int tilt, int wpSizePercentage) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.setWatermark(showWaterMark, waterMark, waterMarkStyle, waterMarkTransparency, tilt, wpSizePercentage);
    }

    public void setContinuousPageMode(boolean isUse) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);       // ViewerManager 생성 전에는 API 사용 불가
        }

        mViewerManager.setContinuousPageMode(isUse);
    }


    public void movePage(int pageIndex) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.MovePage(pageIndex);
    }

    /**
     * Returns nothing, so the thumbnail the manager produces does not come back through this call.
     */
    public void getThumbnail(int pageIndex, int width, int height) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.getThumbnail(pageIndex, width, height);
    }

    /************************************************************************************************************
     *  검색 관련 함수
     ************************************************************************************************************/


    public void startSearch(final String keyword, boolean isMatchCase, boolean isWholeWord, boolean isReverse) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        // The fourth SearchStart argument is always false; only case, whole-word and direction are
        // exposed.
        mViewerManager.SearchStart(keyword, isMatchCase, isWholeWord, false, isReverse);
    }

    public void stopSearch() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.SearchStop();
    }

    public String getSlideNote(final int docType) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.getSlideNote(docType);
    }

    public void startSlideShow(final int pageIndex, final int cmd) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.startSlideShow(pageIndex, cmd);
    }

    public void stopSlideShow() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.stopSlideShow();
    }

    public String[] getSheetNames() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.getSheetNames();
    }

    public boolean isSheetFreezePanes() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        return mViewerManager.isSheetFreezePanes();
    }

    public void setSheetFreezePanes(boolean isOn) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.setSheetFreezePanes(isOn);
    }

    public void setSheetFilter(String[] sheetNames) {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }

        mViewerManager.setSheetFilter(sheetNames);
    }


    public boolean canDraw() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }
        return mViewerManager.canDraw();
    }

    public void eraseDrawing() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }
        mViewerManager.eraseCurrentPageDrawing();
    }


    /**
     * Unlike most methods here, this and hideDrawingTools skip the manager guard; both call
     * showDrawingPanel, with true to show and false to hide.
     */
    public boolean showDrawingTools() {
        return mViewerManager.showDrawingPanel(true);
    }

    public boolean hideDrawingTools() {
        return mViewerManager.showDrawingPanel(false);
    }

    public String getVersionName() {
        if (mViewerManager == null) {
            throw new IllegalStateException(MSG_NOT_INIT);
        }
        // The value is a compile-time constant, but the method still requires an initialized
        // viewer.
        return BuildConfig.VERSION_NAME;
    }

    public void setSecureFile(final ISecureFile secureFile) {
        // Stores the implementation on the InterfaceManager singleton instead of the viewer, so it
        // needs no viewer and can be set before create().
        InterfaceManager.getInstance().setISecureFileIMP(secureFile);
    }
}
