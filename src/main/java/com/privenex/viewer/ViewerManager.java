package com.privenex.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.sdkapi.B2BConfig;
import com.privenex.viewer.api.BuildConfig;
import com.privenex.viewer.api.PolarisViewerDefine;
import com.privenex.viewer.api.PolarisViewerListener;
import com.privenex.viewer.holder.FileHolder;
import com.privenex.viewer.util.PVLog;

import java.io.File;

/**
 * The viewer behind PolarisViewer. It builds the document view, opens and closes documents through
 * the engine interface and reports the engine's events to the host's PolarisViewerListener.
 * This build has no viewer UI of its own (BuildConfig.usePolarisUI is false), so the view is the
 * document area only and the UI button calls have nothing to act on.
 * Once destroyed, every call does nothing and returns false, null or 0.
 */
public class ViewerManager {
    /** Init data key of the licence key that checkLicense hands to the engine. */
    private static final String INIT_DATA_LICENSE_KEY = "license_key";
    /** ICheckLicense result of an accepted key. */
    private static final int LICENSE_CHECK_OK = 0;
    /** IMovePage type that moves to the page given by number. */
    private static final int MOVE_TYPE_PAGE_NUMBER = 4;

    private final Context mContext;
    private final PolarisViewerListener mListener;
    private final Bundle mInitData;
    private final FrameLayout mDocumentView;

    /** Null once destroyed. */
    private EvInterface mEvInterface;
    /** The document being opened or open, null when none is. */
    private FileHolder mFileHolder = null;
    /** True from the engine's load complete until the document is closed. */
    private boolean mIsLoaded = false;
    private boolean mIsSheetFreezePanes = false;

    /**
     * The engine reports the progress of an open here. Load complete and total load complete
     * are passed on, followed by the page position; a failure is passed on with its code.
     */
    private final EvListener.ViewerListener mEngineListener = new EvListener.ViewerListener() {
        @Override
        public void OnLoadComplete(int bBookmarkExist) {
            mIsLoaded = true;
            if (mListener != null)
                mListener.onLoadComplete();
        }

        @Override
        public void OnTotalLoadComplete() {
            if (mListener != null)
                mListener.onTotalLoadComplete();
            // The host may have closed or destroyed the viewer from its callback.
            if (mEvInterface == null || !mIsLoaded)
                return;
            EV.CONFIG_INFO config = mEvInterface.IGetConfig();
            if (mListener != null)
                mListener.onPageMove(config.nCurPage, config.nTotalPages);
        }

        @Override
        public void OnLoadFail(int nErrorCode) {
            mIsLoaded = false;
            if (mListener != null)
                mListener.onLoadFail(nErrorCode);
        }
    };

    public ViewerManager(Context context, PolarisViewerListener listener, Bundle initData) {
        mContext = context;
        mListener = listener;
        mInitData = initData;

        mDocumentView = new FrameLayout(context);
        // Hosts lay the view out by its id (ConstraintSet), so it needs one.
        mDocumentView.setId(View.generateViewId());
        mDocumentView.setBackgroundColor(Color.WHITE);

        mEvInterface = EvInterface.getInterface(context);
        mEvInterface.ISetListener(mEngineListener);
        if (!mEvInterface.isInit()) {
            mEvInterface.setNativeInterfaceHandle(mEvInterface.IInitInterfaceHandleAddress());
            mEvInterface.SetInterfaceHandleAddress(mEvInterface.getNativeInterfaceHandle());
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mEvInterface.IInitialize(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }
    }

    public View getView() {
        return mDocumentView;
    }

    public boolean useLicense() {
        return BuildConfig.useLicense;
    }

    /**
     * Asks the engine to check the licence key from the init data. Only an accepted key goes on to
     * open the document; otherwise the host gets onLicenseCheckFail and false is returned.
     */
    public boolean checkLicense(FileHolder fileHolder) {
        if (mEvInterface == null)
            return false;

        String licenseKey = (mInitData != null) ? mInitData.getString(INIT_DATA_LICENSE_KEY) : null;
        int result = mEvInterface.ICheckLicense(licenseKey);
        PVLog.d("checkLicense result : " + result);
        if (result != LICENSE_CHECK_OK) {
            if (mListener != null)
                mListener.onLicenseCheckFail(result, 0);
            return false;
        }
        return openFile(fileHolder);
    }

    /**
     * Starts opening the document. A path that names no readable file returns false at once;
     * otherwise true is returned and the outcome arrives through onLoadComplete and
     * onTotalLoadComplete, or onLoadFail. A document that is still open is replaced without an
     * onCloseDocument. For a .txt file the host is asked for the code page.
     */
    public boolean openFile(FileHolder fileHolder) {
        if (mEvInterface == null || fileHolder == null)
            return false;

        if (fileHolder.fileData == null) {
            File file = new File(fileHolder.filePath);
            if (!file.isFile() || !file.canRead())
                return false;
        }

        closeEngineDocument();
        mFileHolder = fileHolder;

        int codePage = PolarisViewerDefine.CODE_PAGE_AUTO_DETECT;
        if (mListener != null && fileHolder.fileName != null && fileHolder.fileName.toLowerCase().endsWith(".txt"))
            codePage = mListener.onNeedTxtCodePage();

        boolean isLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mEvInterface.IOpen(fileHolder.filePath, fileHolder.fileData, getViewWidth(), getViewHeight(),
                0, 0, isLandscape ? 1 : 0, getTempPath(), null, false, codePage);
        return true;
    }

    /**
     * Opens the current document again with a password or open options, as the engine asked
     * through onNeedPassword or onNeedOpenConfirmation. requestID is the request being answered;
     * only one open runs at a time, so it is always the current document's.
     */
    public boolean openFileEx(int requestID, String password, boolean isRemoveFont, boolean isReadOnly) {
        if (mEvInterface == null || mFileHolder == null)
            return false;

        PVLog.d("openFileEx requestID : " + requestID);
        int protectMode = (password != null) ? PolarisViewerDefine.DOCUMENT_PROTECT_READ : PolarisViewerDefine.DOCUMENT_PROTECT_NONE;
        mEvInterface.IOpenEx(mFileHolder.filePath, mFileHolder.fileData, password, null, protectMode, getTempPath(),
                isRemoveFont, isReadOnly);
        return true;
    }

    /** Goes on with the open the engine asked to confirm; code is a CONFIRM_OPEN_* value. */
    public boolean confirmOpen(int code) {
        return openFileEx(0, null, code == PolarisViewerDefine.CONFIRM_OPEN_REMOVE_EMBEDDED_FONTS,
                code == PolarisViewerDefine.CONFIRM_OPEN_READ_ONLY);
    }

    /**
     * Closes the document being opened or open and reports onCloseDocument. With no document, or
     * after destroy, nothing happens.
     */
    public void closeFile() {
        if (mEvInterface == null || mFileHolder == null)
            return;

        closeEngineDocument();
        if (mListener != null)
            mListener.onCloseDocument();
    }

    /**
     * Releases the engine. Hosts call destroy from onCloseDocument and again when they are torn
     * down, so a second call finds nothing left and returns.
     */
    public void destroy() {
        if (mEvInterface == null)
            return;

        closeEngineDocument();
        mEvInterface.IFinalize();
        EvInterface.ReleaseInterface(mEvInterface);
        mEvInterface = null;
    }

    /** The viewer has no screens of its own to go back from, so the host handles the key. */
    public boolean backKeyPressed() {
        return false;
    }

    public boolean saveDocument(String fullPath) {
        if (!isLoaded())
            return false;

        mEvInterface.ISaveDocument(fullPath, 0);
        return true;
    }

    /** exportTarget is a PDF_EXPORT_* value: every page, or the current page. */
    public boolean ExportToPDF(String fullPath, int exportTarget) {
        if (!isLoaded())
            return false;

        EV.CONFIG_INFO config = mEvInterface.IGetConfig();
        int[] pages;
        if (exportTarget == PolarisViewerDefine.PDF_EXPORT_ALL_PAGES) {
            pages = new int[config.nTotalPages];
            for (int i = 0; i < pages.length; i++)
                pages[i] = i + 1;
        } else {
            pages = new int[] { config.nCurPage };
        }
        mEvInterface.IExportPDF(fullPath, pages.length, pages, 0, 0);
        return true;
    }

    /** Saves the current page as an image at fullPath. */
    public boolean ExportToImage(String fullPath, int exportTarget) {
        if (!isLoaded())
            return false;

        mEvInterface.IGetPageThumbnail(0, mEvInterface.IGetConfig().nCurPage, getViewWidth(), getViewHeight(), fullPath);
        return true;
    }

    public boolean isDocumentModified() {
        return isLoaded() && mEvInterface.IDocumentModified_Editor();
    }

    /** No viewer UI in this build, so there is no button to show or hide. */
    public void setUiButtonVisibility(int buttonId, boolean isVisible) {
    }

    public boolean setWatermark(boolean showWaterMark, String waterMark, int waterMarkStyle, int waterMarkTransparency, int tilt, int wpSizePercentage) {
        if (mEvInterface == null)
            return false;

        EV.WATERMARK watermark = mEvInterface.EV().getWatermark();
        watermark.bShow = showWaterMark;
        watermark.szText = waterMark;
        watermark.nStyle = waterMarkStyle;
        watermark.nTransparency = waterMarkTransparency;
        watermark.nTilt = tilt;
        watermark.nSizePercentage = wpSizePercentage;
        return mEvInterface.ISetWatermark(watermark);
    }

    public void setContinuousPageMode(boolean isUse) {
        if (mEvInterface == null)
            return;

        mEvInterface.ISetPageMode(isUse ? 0 : 1);
    }

    /** Moves to the page with the given number, counting from 1. */
    public void MovePage(int pageIndex) {
        if (!isLoaded())
            return;

        mEvInterface.IMovePage(MOVE_TYPE_PAGE_NUMBER, pageIndex);
    }

    /** Asks the engine for a thumbnail of the page; the engine reports it through onThumbnail. */
    public void getThumbnail(int pageIndex, int width, int height) {
        if (!isLoaded())
            return;

        mEvInterface.IGetPageThumbnail(0, pageIndex, width, height, getTempPath() + File.separator + "thumbnail_" + pageIndex + ".png");
    }

    public void SearchStart(String keyword, boolean isMatchCase, boolean isWholeWord, boolean isIgnoreSpace, boolean isReverse) {
        if (!isLoaded())
            return;

        mEvInterface.ISearchStart(keyword, isMatchCase, isWholeWord, isIgnoreSpace, false, false, 0, isReverse ? 1 : 0, 0);
    }

    public void SearchStop() {
        if (!isLoaded())
            return;

        mEvInterface.ISearchStop();
    }

    public String getSlideNote(int pageIndex) {
        if (!isLoaded())
            return null;

        return mEvInterface.IGetSlideNoteString_Editor(pageIndex);
    }

    public void startSlideShow(int pageIndex, int cmd) {
        if (!isLoaded())
            return;

        mEvInterface.ISlideShowStart(getViewWidth(), getViewHeight(), pageIndex, 0, 0, 0, true);
        mEvInterface.ISlideShowPlay(cmd, pageIndex, -1, false);
    }

    public void stopSlideShow() {
        if (!isLoaded())
            return;

        mEvInterface.ISlideShowEnd(getViewWidth(), getViewHeight(), mEvInterface.IGetConfig().nCurPage, 0, 0, 0, true);
    }

    /** The sheet names of a spreadsheet, or null while no document is loaded. */
    public String[] getSheetNames() {
        if (!isLoaded())
            return null;

        return mEvInterface.IGetSheetNameList();
    }

    public boolean isSheetFreezePanes() {
        return isLoaded() && mIsSheetFreezePanes;
    }

    /** The engine toggles frozen panes, so it is called only when the state changes. */
    public void setSheetFreezePanes(boolean isOn) {
        if (!isLoaded() || isOn == mIsSheetFreezePanes)
            return;

        mEvInterface.ISheetFixFrame();
        mIsSheetFreezePanes = isOn;
    }

    /** Applies the autofilter items the host picked (see onSheetAutoFilterTouched). */
    public void setSheetFilter(String[] items) {
        if (!isLoaded() || items == null)
            return;

        mEvInterface.ISheetFilterCommand(0, 0, false, items, items.length);
    }

    /** Drawing needs the SDK's drawing tools, which this build leaves out. */
    public boolean canDraw() {
        return isLoaded() && B2BConfig.usePolarisUIDrawing();
    }

    public void eraseCurrentPageDrawing() {
        if (!canDraw())
            return;

        mEvInterface.ISetClearAllPen();
    }

    /** No drawing tools in this build, so there is no panel to show. */
    public boolean showDrawingPanel(boolean isShow) {
        return false;
    }

    private boolean isLoaded() {
        return mEvInterface != null && mIsLoaded;
    }

    /** Closes the engine's document without telling the host. */
    private void closeEngineDocument() {
        if (mFileHolder == null)
            return;

        mEvInterface.IClose();
        mEvInterface.DeleteOpenedFileList(mFileHolder.filePath);
        mFileHolder = null;
        mIsLoaded = false;
        mIsSheetFreezePanes = false;
    }

    /** Until the view is laid out, the screen size stands for it. */
    private int getViewWidth() {
        int width = mDocumentView.getWidth();
        return (width > 0) ? width : mContext.getResources().getDisplayMetrics().widthPixels;
    }

    private int getViewHeight() {
        int height = mDocumentView.getHeight();
        return (height > 0) ? height : mContext.getResources().getDisplayMetrics().heightPixels;
    }

    private String getTempPath() {
        return mContext.getCacheDir().getAbsolutePath();
    }
}
