package com.privenex.office.evengine;
import android.content.Context;
import com.privenex.viewer.util.PVLog;
import java.util.Arrays;

/**
 * Thin wrappers around Native for the editor. Most of them trace entry and exit through PVLog and
 * return the native result unchanged.
 */
class EvCompInterfaceMsg extends EvInterface {

	public int IGetBookmarkCount_Editor() {
		PVLog.evIn("IGetBookmarkCount_Editor()");

		int result = Native.IGetBookmarkCount_Editor();

		PVLog.evOut("IGetBookmarkCount_Editor() result : " + result);

		return result;
	}

	public String IGetBookmarkInfo_Editor(int a_nIndex) {
		PVLog.evIn("IGetBookmarkInfo_Editor() - a_nIndex:" + a_nIndex);

		String result = Native.IGetBookmarkInfo_Editor(a_nIndex);

		PVLog.evOut("IGetBookmarkInfo_Editor() result : " + result);

		return result;
	}

	public int IGetUseFontCount() {
		PVLog.evIn("IGetUseFontCount()");

		int result = Native.IGetUseFontCount();

		PVLog.evOut("IGetUseFontCount() result : " + result);

		return result;
	}

	public String[] IGetUseFontNames() {
		PVLog.evIn("IGetUseFontNames()");

		String[] result = Native.IGetUseFontNames();

		// Arrays.toString prints "null" for a null array, so logging never throws here even if the
		// native side returns null.
		PVLog.evOut("IGetUseFontNames() result : " + Arrays.toString(result));

		return result;
	}

	public int IGetSystemFontCount() {
		PVLog.evIn("IGetSystemFontCount()");

		int result = Native.IGetSystemFontCount();

		PVLog.evOut("IGetSystemFontCount() result : " + result);

		return result;
	}

	public String[] IGetSystemFontNames() {
		PVLog.evIn("IGetSystemFontNames()");

		String[] result = Native.IGetSystemFontNames();

		PVLog.evOut("IGetSystemFontNames() result : " + Arrays.toString(result));

		return result;
	}

	public int IsInsertBookmark_Editor() {
		PVLog.evIn("IsInsertBookmark_Editor()");

		int result = Native.IIsInsertBookmark_Editor();

		PVLog.evOut("IsInsertBookmark_Editor() result : " + result);

		return result;
	}

	public int IsStartOfSentence_Editor() {
		PVLog.evIn("IsStartOfSentence_Editor()");

		int result = Native.IIsStartOfSentence_Editor();

		PVLog.evOut("IsStartOfSentence_Editor() result : " + result);

		return result;
	}

	public EV.GUIDES_INFO IGetGuides() {
		PVLog.evIn("IGetGuides()");

		// The native call fills the object given by Ev.getGuides(). The getter is then called
		// again to return that filled state, so this result reflects the most recent native read.
		Native.IGetGuides(Ev.getGuides());

		EV.GUIDES_INFO result = Ev.getGuides();

		PVLog.evOut("IGetGuides() result : " + result);

		return result;
	}

	public void ISetGuides(boolean a_bValue) {
		PVLog.evIn("ISetGuides() - bValue:" + a_bValue);

		// The single flag is copied into the first four native switches. The other four are always
		// false and the last argument is always 0, so this overload cannot turn those on.
		Native.ISetGuides(a_bValue, a_bValue, a_bValue, a_bValue, false, false, false, false, 0);

		PVLog.evOut("ISetGuides()");
	}

	public EV.TABLE_GUIDES IGetTableGuides() {
		PVLog.evIn("IGetTableGuides()");

		Native.IGetTableGuides(Ev.getTableGuides());

		EV.TABLE_GUIDES result = Ev.getTableGuides();

		PVLog.evOut("IGetTableGuides() result : " + result);

		return result;
	}

	public EV.SUMMARY_DATA IGetSummaryData() {
		PVLog.evIn("IGetSummaryData()");

		Native.IGetSummaryData(Ev.getSummaryData());

		EV.SUMMARY_DATA result = Ev.getSummaryData();

		PVLog.evOut("IGetSummaryData() result : " + result);

		return result;
	}

	public void ISetSummaryData(int a_nMask, String a_aTitle, String a_aAuthor, String a_aModifieBy) {
		PVLog.evIn("ISetSummaryData() - mask:" + a_nMask + "|aTitle:" + a_aTitle + "|aAuthor:" + a_aAuthor + "|aModifieBy:" + a_aModifieBy);

		// The last native argument is always false from this wrapper.
		Native.ISetSummaryData(a_nMask, a_aTitle, a_aAuthor, a_aModifieBy, false);

		PVLog.evOut("ISetSummaryData()");
	}

	public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
		// Only this method locks on the instance, so overlapping calls to ISetCompBackColor run
		// one at a time. The other methods here take no lock.
		synchronized (this) {
			PVLog.evIn("ISetCompBackColor() - a_nStart1:" + a_nStart1
																												+ "|a_nEnd1:" + a_nEnd1
																												+ "|a_nStart2:" + a_nStart2
																												+ "|a_nEnd2:" + a_nEnd2
																												+ "|a_dwColor1:" + a_dwColor1
																												+ "|a_dwColor2:" + a_dwColor2
																												+ "|a_bApplyFlag:" + a_bApplyFlag
																												+ "|a_bDirectDraw:" + a_bDirectDraw
																												+ "|a_nFakeCaretIndex:" + a_nFakeCaretIndex);

			Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);

			PVLog.evOut("ISetCompBackColor()");
		}
	}

	public void ISetPrintEx(EV.PRINT_INFO a_PrintInfo) {
		// The fields are read for the log before the native call, so a null a_PrintInfo throws
		// NullPointerException here and never reaches Native.
		PVLog.evIn("ISetPrintEx() - a_PaperSize:" + a_PrintInfo.nPaperSize
																		+ "|a_StartPage" + a_PrintInfo.nStartPage
																		+ "|a_EndPage:" + a_PrintInfo.nEndPage
																		+ "|a_szFilePath:" + a_PrintInfo.szFilePath
																		+ "|a_nPrintOptions:" + a_PrintInfo.nPrintOptions
																		+ "|a_nMargin:" + a_PrintInfo.nMargin
																		+ "|a_szPageBoundary:" + a_PrintInfo.szPageBoundary
																		+ "|a_szOutputPath:" + a_PrintInfo.szOutputPath);

		Native.ISetPrintEx(a_PrintInfo);

		PVLog.evOut("ISetPrintEx()");
	}

	public String IGetCaretBeforeString(int a_length) {
		PVLog.evIn("IGetCaretBeforeString() - a_length:" + a_length);

		String result = Native.IGetCaretBeforeString(a_length);

		PVLog.evOut("IGetCaretBeforeString() result : " + result);

		return result;
	}

	public String IGetCaretAfterString(int a_length) {
		PVLog.evIn("IGetCaretAfterString() - a_length:" + a_length);

		String result = Native.IGetCaretAfterString(a_length);

		PVLog.evOut("IGetCaretAfterString() result : " + result);

		return result;
	}

	public int IGetBWPProtectStatusInfo() {
		PVLog.evIn("IGetBWPProtectStatusInfo()");

		int result = Native.IGetBWPProtectStatusInfo();

		PVLog.evOut("IGetBWPProtectStatusInfo() result : " + result);

		return result;
	}

	public void ISetPenMode(int nMode, boolean bPenDraw) {
		PVLog.evIn("ISetPenMode() - nMode : " + nMode + ", bPenDraw :" + bPenDraw);

		Native.ISetPenMode(nMode, bPenDraw);

		PVLog.evOut("ISetPenMode()");
	}

	public void ISetPenColor(int nColor) {
		PVLog.evIn("ISetPenColor() - nColor :" + nColor);

		// Short form that passes 0 for both theme colour and transparency. Use the three-argument
		// overload to set them.
		Native.ISetPenColor(nColor, 0, 0);

		PVLog.evOut("ISetPenColor()");
	}

	public void ISetPenColor(int nColor, int nThemeColor, int a_nTransparency) {
		PVLog.evIn("ISetPenColor() - nColor:" + nColor + " nThemeColor:" + nThemeColor + " a_nTransparency:"+a_nTransparency);
		Native.ISetPenColor(nColor, nThemeColor, a_nTransparency);
		PVLog.evOut("ISetPenColor()");
	}
	
	public void ISetFillColor(int nColor) {
		PVLog.evIn("ISetFillColor() - nColor:"+nColor);
		Native.ISetFillColor(nColor);
		PVLog.evOut("ISetFillColor()");
	}
	
	public void ISetPenSize(int nSize) {
		PVLog.evIn("ISetPenSize() - nSize :" + nSize);

		Native.ISetPenSize(nSize);

		PVLog.evOut("ISetPenSize()");
	}

	public void ISetPenTransparency(int nTransparency){
		PVLog.evIn("ISetPenTransparency() - nTransparency:" + nTransparency);

		Native.ISetPenTransparency(nTransparency);

		PVLog.evOut("ISetPenTransparency()");
	}

	public void ISetClearAllPen() {
		PVLog.evIn("ISetClearAllPen()");

		Native.ISetClearAllPen();

		PVLog.evOut("ISetClearAllPen()");
	}

	public void ISetPenPosition(int a_pX[], int a_pY[], int a_pTime[], int a_pPressure[], int nCnt) {
		// All four arrays are printed in full on every call, so long strokes produce long log
		// lines. nCnt is passed to the native side separately from the array lengths.
		PVLog.evIn("ISetPenPosition() - a_pX:" + Arrays.toString(a_pX)
																			+ "|a_pY:" + Arrays.toString(a_pY)
																			+ "|a_pTime:" + Arrays.toString(a_pTime)
																			+ "|a_pPressure:" + Arrays.toString(a_pPressure)
																			+ "|nCnt:" + nCnt);

		Native.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure, nCnt);

		PVLog.evOut("ISetPenPosition()");
	}

	public int IIsPenDataForFreeDraw() {
		PVLog.evIn("IIsPenDataForFreeDraw()");

		int result = Native.IIsPenDataForFreeDraw();

		PVLog.evOut("IIsPenDataForFreeDraw() result : " + result);

		return result;
	}

	public void IDeletePenDataForFreeDraw() {
		PVLog.evIn("IDeletePenDataForFreeDraw()");

		Native.IDeletePenDataForFreeDraw();

		PVLog.evOut("IDeletePenDataForFreeDraw()");
	}

	public void ISetTextWrapType(int a_aType) {
		PVLog.evIn("ISetTextWrapType() - aType:" + a_aType);

		Native.ISetTextWrapType(a_aType);

		PVLog.evOut("ISetTextWrapType()");
	}

	public int IGetTextWrapType() {
		PVLog.evIn("IGetTextWrapType()");

		int result = Native.IGetTextWrapType();

		PVLog.evOut("IGetTextWrapType() result : " + result);

		return result;
	}

	public void ISetMemoView(int a_nMemoMode, int a_bShowMemo, int a_nDirection) {
		PVLog.evIn("ISetMemoView() - nMemoMode:" + a_nMemoMode + "|bShowMemo:" + a_bShowMemo + "|nDirection:" + a_nDirection);

		Native.ISetMemoView(a_nMemoMode, a_bShowMemo, a_nDirection);

		PVLog.evOut("ISetMemoView()");
	}

	public void ISetMemoIconSize(int a_nMemoSize) {
		PVLog.evIn("ISetMemoIconSize() - nMemoSize:" + a_nMemoSize);

		Native.ISetMemoIconSize(a_nMemoSize);

		PVLog.evOut("ISetMemoIconSize()");
	}

	public void ISetFormCopyPaste(int a_nMode) {
		PVLog.evIn("ISetFormCopyPaste() - nMode:" + a_nMode);

		Native.ISetFormCopyPaste(a_nMode);

		PVLog.evOut("ISetFormCopyPaste()");
	}

	public void ISetFontStyle(int a_nStyleID) {
		PVLog.evIn("ISetFontStyle() - nStyleID:" + a_nStyleID);

		// The second native argument is always true from this wrapper.
		Native.ISetFontStyle(a_nStyleID, true);

		PVLog.evOut("ISetFontStyle()");
	}

	public int IGetFontStyle() {
		PVLog.evIn("IGetFontStyle()");

		int result = Native.IGetFontStyle();

		PVLog.evOut("IGetFontStyle() result : " + result);

		return result;
	}

	public void ISetFrameGroup(int a_nGroupType) {
		PVLog.evIn("ISetFrameGroup() - nGroupType" + a_nGroupType);

		Native.ISetFrameGroup(a_nGroupType);

		PVLog.evOut("ISetFrameGroup()");
	}

	public int IGetDocType() {
		PVLog.evIn("IGetDocType()");

		int result = 0;
		// Without a native interface handle this returns 0 and skips the native call, so it can be
		// called before init or after release.
		if (mNativeInterfaceHandle != 0) {
			result = Native.IGetDocType();
		}

		PVLog.evOut("IGetDocType() result : " + result);

		return result;
	}

	/**
	 * The caller supplies the buffer and its size, and the native side writes the rectangle data
	 * into a_dpTextMarkData.
	 */
	public int IGetTextMarkRectInfo(short[] a_dpTextMarkData, int a_dwDataSize) {
		PVLog.evIn("IGetTextMarkRectInfo()");

		int result = Native.IGetTextMarkRectInfo(a_dpTextMarkData, a_dwDataSize);

		PVLog.evOut("IGetTextMarkRectInfo() result : " + result);

		return result;
	}

	/**
	 * Same buffer contract as IGetTextMarkRectInfo, but for cell marks.
	 */
	public int IGetCellMarkRectInfo(short[] a_dpCellMarkData, int a_dwDataSize) {
		PVLog.evIn("IGetCellMarkRectInfo()");

		int result = Native.IGetCellMarkRectInfo(a_dpCellMarkData, a_dwDataSize);

		PVLog.evOut("IGetCellMarkRectInfo() result : " + result);

		return result;
	}

	/**
	 * The native side writes into the caller's array, and the boolean return is passed through
	 * unchanged.
	 */
	public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a_dpMaxRowCol) {
		PVLog.evIn("IGetCurrentTableMaxRowColInfo_Editor()");

		boolean result = Native.IGetCurrentTableMaxRowColInfo_Editor(a_dpMaxRowCol);

		PVLog.evOut("IGetCurrentTableMaxRowColInfo_Editor() result : " + result);

		return result;
	}

	public int IGetViewOption() {
		PVLog.evIn("IGetViewOption()");

		int result = Native.IGetViewOption();

		PVLog.evOut("IGetViewOption() result : " + result);

		return result;
	}

	public int ISetResetUndoData() {
		PVLog.evIn("ISetResetUndoData()");

		int result = Native.ISetResetUndoData();

		// The exit log leaves out the result, unlike the other getters.
		PVLog.evOut("ISetResetUndoData()");

		return result;
	}

	public void IClearFrameSet() {
		PVLog.evIn("IClearFrameSet()");

		Native.IClearFrameSet();

		PVLog.evOut("IClearFrameSet()");
	}

	/**
	 * The calls from here down to ITruncateMFile forward straight to Native, with no PVLog entry
	 * or exit trace.
	 */
	public int IIsItalicAttr() {
		return Native.IIsItalicAttr();
	}

	public void ILoadMFileData(String a_aPath) {
		Native.ILoadMFileData(a_aPath);
	}

	public byte[] IGetSecretKey(int a_nKeyNum) {
		return Native.IGetSecretKey(a_nKeyNum);
	}

	public void ISaveMFile(String a_szFileName, boolean a_bCreate) {
		Native.ISaveMFile(a_szFileName, a_bCreate);
	}

	public void IReleaseMFileManager() {
		Native.IReleaseMFileManager();
	}

	/**
	 * The returned long is the native file handle that the other MFile methods take as a_pMFile.
	 * Pass it to ICloseMFile when done.
	 */
	public long IOpenMFile(String a_szFilename, String a_szMode) {
		return Native.IOpenMFile(a_szFilename, a_szMode);
	}

	public void ICloseMFile(long a_pMFile) {
		Native.ICloseMFile(a_pMFile);
	}

	public int IReadMFile(long a_pMFile, byte[] a_dpBuffer) {
		return Native.IReadMFile(a_pMFile, a_dpBuffer);
	}

	public int IWriteMFile(long a_pMFile, byte[] a_dpBuffer, int a_ulnBufferSize) {
		return Native.IWriteMFile(a_pMFile, a_dpBuffer, a_ulnBufferSize);
	}

	public int ISeekMFile(long a_pMFile, int a_lnOffset, int a_lnOrigin) {
		return Native.ISeekMFile(a_pMFile, a_lnOffset, a_lnOrigin);
	}

	public int ITellMFile(long a_pMFile) {
		return Native.ITellMFile(a_pMFile);
	}

	public void IRemoveMFile(String a_pszFileName) {
		Native.IRemoveMFile(a_pszFileName);
	}

	/**
	 * Copies a_ulnSize bytes from an MFile handle, starting at a_lnFrom, into the second
	 * memory-file handle. Both handles are native pointers held as long.
	 */
	public void ITransferFromMFile(long a_pSrcMFile, long a_pDstDrmMemoryFile, int a_lnFrom, int a_ulnSize) {
		Native.ITransferFromMFile(a_pSrcMFile, a_pDstDrmMemoryFile, a_lnFrom, a_ulnSize);
	}

	/**
	 * This is the reverse of ITransferFromMFile: a_ulnSize bytes at a_lnTo in the source go into
	 * the destination MFile handle.
	 */
	public void ITransferToMFile(long a_pSrcDrmMemoryFile, int a_lnTo, int a_ulnSize, long a_pDstMFile) {
		Native.ITransferToMFile(a_pSrcDrmMemoryFile, a_lnTo, a_ulnSize, a_pDstMFile);
	}

	public int IGetLengthMFile(long a_pMFile) {
		return Native.IGetLengthMFile(a_pMFile);
	}

	public void ITruncateMFile(long a_pMFile, int a_ulnSize) {
		Native.ITruncateMFile(a_pMFile, a_ulnSize);
	}
	
	public String IGetEncryptedData() {
		// Runs first-time setup when the engine is not yet initialised, so this call also works
		// before any document is opened. The order matters: the handle is created and stored, then
		// passed on, and only then are the heap size and initialisation set.
		if (isInit() != true) {
			setNativeInterfaceHandle(IInitInterfaceHandleAddress());
			SetInterfaceHandleAddress(getNativeInterfaceHandle());
			ISetHeapSize(0);
			IInitialize(10, 10, 200);
		}
		
		return Native.IGetEncryptedData();
	}
	
	public int ICheckLicense(String strLicenseKey) {
		// Uses the same lazy setup as IGetEncryptedData, so a license can be checked before any
		// document is opened. The handle has to exist and be registered before IInitialize runs.
		if (isInit() != true) {
			setNativeInterfaceHandle(IInitInterfaceHandleAddress());
			SetInterfaceHandleAddress(getNativeInterfaceHandle());
			ISetHeapSize(0);
			IInitialize(10, 10, 200);
		}
		
		return Native.ICheckLicense(strLicenseKey);
	}
	
	public void ISetAppInfo(Context context, boolean bCn3G, int nCloudEntryPermission, int nMdmPermission) {
		Native.ISetAppInfo(context, bCn3G, nCloudEntryPermission, nMdmPermission);
	}
	
	public void ISetShapeProperty(int nType, boolean bWaitComplete, EV.SHAPE_PROPERTY mShapeProperty){
		PVLog.evIn("ISetShapeProperty()");
		Native.ISetShapeProperty(nType, bWaitComplete, mShapeProperty);
		PVLog.evOut("ISetShapeProperty()");
	}
	
	/**
	 * The caller's object is passed to the native call and returned, so any result is written into
	 * the argument itself rather than into a new object.
	 */
	public EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO input) {
		PVLog.evIn("IGetGradientDrawColorInfo()");
		Native.IGetGradientDrawColorInfo(input);
		PVLog.evOut("IGetGradientDrawColorInfo() result : " + input);
		
		return input;
	}
	
	public EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(){
		PVLog.evIn("IGetShapeQuickStyleInfo()");
		// Always queries with index 0 and returns whatever Ev.getShapeQuickStyleInfo() holds after
		// the native call.
		Native.IGetShapeQuickStyleInfo(0, Ev.getShapeQuickStyleInfo());
		PVLog.evOut("IGetShapeQuickStyleInfo()");
		return Ev.getShapeQuickStyleInfo();
	}
	
	public EV.SHAPE_FILL IGetShapeFillInfo(){
		PVLog.evIn("IGetShapeFillInfo()");
		Native.IGetShapeFillInfo(Ev.getShapeFillInfo());
		EV.SHAPE_FILL result = Ev.getShapeFillInfo();
		PVLog.evOut("IGetShapeFillInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo(){
		PVLog.evIn("IGetShapeLineColorInfo()");
		Native.IGetShapeLineColorInfo(Ev.getShapeLineColorInfo());
		EV.SHAPE_LINE_COLOR result = Ev.getShapeLineColorInfo();
		PVLog.evOut("IGetShapeLineColorInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo(){
		PVLog.evIn("IGetShapeLineStyleInfo()");
		Native.IGetShapeLineStyleInfo(Ev.getShapeLineStyleInfo());
		EV.SHAPE_LINE_STYLE result = Ev.getShapeLineStyleInfo();
		PVLog.evOut("IGetShapeLineStyleInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_SHADOW IGetShapeShadowInfo(){
		PVLog.evIn("IGetShapeShadowInfo()");
		Native.IGetShapeShadowInfo(Ev.getShapeShadowInfo());
		EV.SHAPE_SHADOW result = Ev.getShapeShadowInfo();
		PVLog.evOut("IGetShapeShadowInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_REFLECTION IGetShapeReflectionInfo(){
		PVLog.evIn("IGetShapeReflectionInfo()");
		Native.IGetShapeReflectionInfo(Ev.getShapeReflectionInfo());
		EV.SHAPE_REFLECTION result = Ev.getShapeReflectionInfo();
		PVLog.evOut("IGetShapeReflectionInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_GLOW IGetShapeGlowInfo(){
		PVLog.evIn("IGetShapeGlowInfo()");
		Native.IGetShapeGlowInfo(Ev.getShapeGlowInfo());
		EV.SHAPE_GLOW result = Ev.getShapeGlowInfo();
		PVLog.evOut("IGetShapeGlowInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo(){
		PVLog.evIn("IGetShapeSoftEdgeInfo()");
		Native.IGetShapeSoftEdgeInfo(Ev.getShapeSoftEdgeInfo());
		EV.SHAPE_SOFTEDGE result = Ev.getShapeSoftEdgeInfo();
		PVLog.evOut("IGetShapeSoftEdgeInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo(){
		PVLog.evIn("IGetShape3DFormatInfo()");
		Native.IGetShape3DFormatInfo(Ev.getShape3DFormatInfo());
		EV.SHAPE_3D_FORMAT result = Ev.getShape3DFormatInfo();
		PVLog.evOut("IGetShape3DFormatInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo(){
		PVLog.evIn("IGetShape3DRotationInfo()");
		Native.IGetShape3DRotationInfo(Ev.getShape3DRotationInfo());
		EV.SHAPE_3D_ROTATION result = Ev.getShape3DRotationInfo();
		PVLog.evOut("IGetShape3DRotationInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo(){
		PVLog.evIn("IGetShapePictureCorrectionInfo()");
		Native.IGetShapePictureCorrectionInfo(Ev.getShapePictureCorrectionInfo());
		EV.SHAPE_PICTURE_CORRECTION result = Ev.getShapePictureCorrectionInfo();
		PVLog.evOut("IGetShapePictureCorrectionInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo(){
		PVLog.evIn("IGetShapePictureColorInfo()");
		Native.IGetShapePictureColorInfo(Ev.getShapePictureColorInfo());
		EV.SHAPE_PICTURE_COLOR result = Ev.getShapePictureColorInfo();
		PVLog.evOut("IGetShapePictureColorInfo result : " + result);
		return result;
	}
	
} // END class EvCompInterfaceMsg
