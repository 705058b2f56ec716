package com.privenex.office.evengine;
import android.os.Handler;
import android.os.Message;
import com.privenex.viewer.util.PVLog;
import java.util.Arrays;

/**
 * Each override forwards to the Native method of the same name or a close one. Most calls are
 * wrapped in PVLog entry and exit traces. Arguments are passed through unchanged, except passwords
 * in ISetDocumentPassword and the fixed values noted below.
 */
class EvCompInterfaceMsg extends EvInterface
{
	@Override
	public void ICreatePDFAnnotation(int nAnnotType)
	{
		PVLog.evIn("ICreatePDFAnnotation() - style:" + nAnnotType);
		Native.ICreatePDFAnnotation(nAnnotType);
		PVLog.evOut("ICreatePDFAnnotation()");
	}

	/**
	 * The fourth native argument is always 0.0F, and pText goes after it. The log labels pAuthor
	 * as "text".
	 */
	@Override
	public void IModifyPDFAnnotation(long nAnnotItem, String pAuthor, int pColor, int pText)
	{
		PVLog.evIn("IModifyPDFAnnotation() - AnnotItem:" + nAnnotItem + "|text:" + pAuthor + "|color:" + pColor);
		Native.IModifyPDFAnnotation(nAnnotItem, pAuthor, pColor, 0.0F ,pText);
		PVLog.evOut("IModifyPDFAnnotation()");
	}

	@Override
	public void IRemovePDFAnnotation(long nAnnotItem)
	{

		PVLog.evIn("IRemovePDFAnnotation() - AnnotItem:" + nAnnotItem);
		Native.IRemovePDFAnnotation(nAnnotItem);
		PVLog.evOut("IRemovePDFAnnotation()");
	}

	/**
	 * size goes to the native call as given. Nothing here checks it against annotItems.length.
	 */
	@Override
	public void IRemovePDFAnnotations(long[] annotItems, int size)
	{
		PVLog.evIn("IRemovePDFAnnotations() - AnnotItem size:" + size);
		Native.IRemovePDFAnnotations(annotItems, size);
		PVLog.evOut("IRemovePDFAnnotations()");
	}

	@Override
	public void IRemoveAllPDFAnnotation()
	{
		PVLog.evIn("IRemoveAllPDFAnnotation()");
		Native.IRemoveAllPDFAnnotation();
		PVLog.evOut("IRemoveAllPDFAnnotation()");
	}

	@Override
	public void ICreatePDFStickyNote(int nViewX, int nViewY)
	{
		PVLog.evIn("ICreatePDFStickyNote() - posX:" + nViewX + "|posY:" + nViewY);
		Native.ICreatePDFStickyNote(nViewX, nViewY);
		PVLog.evOut("ICreatePDFStickyNote()");
	}

	@Override
	public boolean IPDFUpdated()
	{
		PVLog.evIn("IPDFUpdated()");
		boolean bResult = Native.IPDFUpdated();
		PVLog.evOut("IPDFUpdated() result : " + bResult);

		return bResult;
	}

	@Override
	public void IPDFSaveAnnot() {
		PVLog.evIn("IPDFSaveAnnot()");
		Native.IPDFSaveAnnot();
		PVLog.evOut("IPDFSaveAnnot()");
	}

	@Override
	public void IPDFMapRectToView(int sPageNum, int sLeft, int sTop, int sRight, int sBottom, int axis, int[] bufRect) {
		// The log shows bufRect's contents as passed in, before the native call runs.
		PVLog.evIn("IPDFMapRectToView() - pageNum:" + sPageNum
				+ "|pageRectLeft:" + sLeft + "|pageRectTop:" + sTop
				+ "|pageRectRight:" + sRight + "|pageRectBottom:" + sBottom
				+ "|style:" + axis + "|tempobj:" + Arrays.toString(bufRect));
		Native.IPDFMapRectToView(sPageNum, sLeft, sTop, sRight, sBottom, axis, bufRect);
		PVLog.evOut("IPDFMapRectToView()");
	}

	@Override
	public void IPDFMapRectToViewEX(long annotItem, int[] bufRect) {
		PVLog.evIn("IPDFMapRectToViewEX() - AnnotItem:" + annotItem + "|tempobj:" + Arrays.toString(bufRect));
		Native.IPDFMapRectToViewEX(annotItem, bufRect);
		PVLog.evOut("IPDFMapRectToViewEX()");
	}

	@Override
	public boolean IHasPDFText() {
		PVLog.evIn("IHasPDFText()");
		boolean bResult = Native.IHasPDFText();
		PVLog.evOut("IHasPDFText() result : " + bResult);

		return bResult;
	}

	@Override
	public boolean ISetPDFBgColor(int colorref) {
		PVLog.evIn("ISetPDFBgColor()");
		boolean bResult = Native.ISetPDFBgColor(colorref);
		PVLog.evOut("ISetPDFBgColor() result : " + bResult);

		return bResult;
	}

	@Override
	public void ISetPageMode(int bOnePageMode) {
		PVLog.evIn("ISetPageMode() - bOnePageMode:" + bOnePageMode);
		Native.ISetPageMode(bOnePageMode);
		PVLog.evOut("ISetPageMode()");
	}

	@Override
	public boolean IIsPDFSaveAble() {
		PVLog.evIn("IIsPDFSaveAble()");
		boolean bResult = Native.IIsPDFSaveAble();
		PVLog.evOut("IIsPDFSaveAble() result : " + bResult);
		return bResult;
	}

	@Override
	public boolean IIsPDFAddnoteAble() {
		return Native.IIsPDFAddnoteAble();
	}

	@Override
	public boolean IIsPDFPrintAble() {
		return Native.IIsPDFPrintAble();
	}

	@Override
	public void IPDFApplySlideAnnot() {
		Native.IPDFApplySlideAnnot();
	}

	@Override
	public long IPDFBmkCmd(int wCmd, long ItemHandle, EV.PDF_BOOKMARK_LIST_ITEM pBmkListItem, long pData) {
		return Native.IPDFBmkCmd(wCmd, ItemHandle, pBmkListItem, pData);
	}

	@Override
	public boolean IGetPDFAnnotationShow() {
		return Native.IGetPDFAnnotationShow();
	}

	@Override
	public void IRemoveAllPDFAnnotationForSlide(int slideNum) {
		Native.IRemoveAllPDFAnnotationForSlide(slideNum);
	}

	@Override
	public int IGetPDFAnnotCountForSlide(int slideNum) {
		return Native.IGetPDFAnnotCountForSlide(slideNum);
	}

	@Override
	public void IDrawExtBitmap(int canvasId, int nWidth, int nHeight) {
		Native.IDrawExtBitmap(canvasId, nWidth, nHeight);
	}

	/**
	 * The flag is set to true before the native call and then replaced by its result.
	 * getUseExtBitmap therefore reads true while the call runs, and the method returns exactly
	 * what the native call reported.
	 */
	@Override
	public boolean IPDFGetExtBitmap(EV.TOUCH_INFO info) {
		mInterface.setUseExtBitmap(true);
		mInterface.setUseExtBitmap(Native.IPDFGetExtBitmap(info));

		return mInterface.getUseExtBitmap();
	}

	@Override
	public int IGetSheetTimeFormatCodeCount(int key) {
		return Native.IGetSheetTimeFormatCodeCount(key);
	}

	@Override
	public int IGetSheetDateFormatCodeCount(int key, int num) {
		return Native.IGetSheetDateFormatCodeCount(key, num);
	}

	@Override
	public String[] IGetSheetTimeFormatCodeList(int key) {
		return Native.IGetSheetTimeFormatCodeList(key);
	}

	@Override
	public String[] IGetSheetDateFormatCodeList(int key, int num) {
		return Native.IGetSheetDateFormatCodeList(key, num);
	}

	@Override
	public void IChartRowColChange() {
		PVLog.evIn("IChartRowColChange()");
		Native.IChartRowColChange();
		PVLog.evOut("IChartRowColChange()");
	}

	@Override
	public byte[] IGetDocumentPassword(boolean type) {
		return Native.IGetDocumentPassword(type);
	}

	/**
	 * A null password stays null rather than becoming an empty array. Non-null text is encoded
	 * with String.getBytes(), the platform default charset, which is UTF-8 on Android.
	 */
	@Override
	public void ISetDocumentPassword(String old, String target) {
		byte[] oldPwd = null;
		byte[] targetPwd = null;

		if (old != null) {
			oldPwd = old.getBytes();
		}

		if (target != null) {
			targetPwd = target.getBytes();
		}
		Native.ISetDocumentPassword(oldPwd, targetPwd);
	}

	@Override
	public String IGetPDFListWidgetString(long wav, int nIndex) {
		PVLog.evIn("IGetPDFListWidgetString() - item:" + wav + "|idx:" + nIndex);
		String result = Native.IGetPDFListWidgetString(wav, nIndex);
		PVLog.evOut("IGetPDFListWidgetString() result : " + result);

		return result;
	}

	@Override
	public int ISetPDFListWidgetAnnotation(long wav, int nIndex) {
		PVLog.evIn("ISetPDFListWidgetAnnotation() - item:" + wav + "|idx:" + nIndex);
		int result = Native.ISetPDFListWidgetAnnotation(wav, nIndex);
		PVLog.evOut("ISetPDFListWidgetAnnotation() result : " + result);

		return result;
	}

	@Override
	public void IModifyPDFTextWidgetAnnotation(String pAuthor, int nIndex) {
		PVLog.evIn("IModifyPDFTextWidgetAnnotation() - contents:" + pAuthor + "|idx:" + nIndex);
		Native.IModifyPDFTextWidgetAnnotation(pAuthor, nIndex);
		PVLog.evOut("IModifyPDFTextWidgetAnnotation()");
	}

	/**
	 * Fills and returns the shared animation info from Ev, with a first native argument of 0. The
	 * next call to this method or to any animation setter overwrites the same object, so callers
	 * must copy any values they need later.
	 */
	@Override
	public EV.ANIMATION_INFO IGetAnimationExtInfo(int nIndex) {
		PVLog.evIn("IGetAnimationExtInfo()");
		Native.IGetAnimationInfo(0, nIndex, Ev.getAnimationInfo());
		return Ev.getAnimationInfo();
	}

	@Override
	public void ISetAnimation(int operate, int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType,
			int nTimingType, int nDuration, int nDelay, int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		// The info object comes from Ev and is shared between calls. clear() resets what the
		// previous call left behind before the fields are filled. The theme palette index is
		// always 0, so only the direct color value is passed.
		EV.ANIMATION_INFO aniInfo = Ev.getAnimationInfo();
		aniInfo.clear();

		PVLog.evIn("ISetAnimation()");

		aniInfo.nPageNum = nPageNum;
		aniInfo.nIndex = nIndex;
		aniInfo.nMoveIndex = nMoveIndex;
		aniInfo.nPresetClass = nPresetClass;
		aniInfo.nPresetID = nPresetID;
		aniInfo.nSubType = nSubType;
		aniInfo.nTimingType = nTimingType;
		aniInfo.nDuration = nDuration;
		aniInfo.nDelay = nDelay;
		aniInfo.nColorinfo.nColor = color;
		aniInfo.nColorinfo.nThemePaletteIndex = 0;
		aniInfo.nTransparency = dwTransparency;
		aniInfo.nScaleX = nScaleX;
		aniInfo.nScaleY = nScaleY;
		aniInfo.nAngle = nAngle;

		Native.ISetAnimation(operate, aniInfo);

		PVLog.evOut("ISetAnimation()");
	}

	@Override
	public int IGetAnimationSeqCount() {
		PVLog.evIn("IGetAnimationSeqCount()");
		return Native.IGetAnimationSeqCount();
	}

	/**
	 * The total count is always requested with argument 0.
	 */
	@Override
	public int IGetAnimationSeqTotalCount() {
		PVLog.evIn("IGetAnimationSeqTotalCount()");
		return Native.IGetAnimationSeqTotalCount(0);
	}

	@Override
	public int IGetFrameAnimation_Count() {
		PVLog.evIn("IGetFrameAnimation_Count()");
		return Native.IGetFrameAnimation_Count();
	}

	@Override
	public int IGetFrmaeAnimation_Index(int wIndex, int wSeqNo, int SeqOrder) {
		PVLog.evIn("IGetFrmaeAnimation_Index()");
		return Native.IGetFrmaeAnimation_Index(wIndex, wSeqNo, SeqOrder);
	}

	/**
	 * Filled like ISetAnimation, but the operation is always 3. nIndex is set, while nPageNum and
	 * nMoveIndex keep their cleared values.
	 */
	@Override
	public void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay,
			int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		PVLog.evIn("ISetSlideAnimation()");

		EV.ANIMATION_INFO aniInfo = Ev.getAnimationInfo();
		aniInfo.clear();

		aniInfo.nIndex = nIndex;
		aniInfo.nPresetClass = nPresetClass;
		aniInfo.nPresetID = nPresetID;
		aniInfo.nSubType = nSubType;
		aniInfo.nTimingType = nTimingType;
		aniInfo.nDuration = nDuration;
		aniInfo.nDelay = nDelay;
		aniInfo.nColorinfo.nColor = color;
		aniInfo.nColorinfo.nThemePaletteIndex = 0;
		aniInfo.nTransparency = dwTransparency;
		aniInfo.nScaleX = nScaleX;
		aniInfo.nScaleY = nScaleY;
		aniInfo.nAngle = nAngle;

		Native.ISetAnimation(3, aniInfo);
	}

	/**
	 * The operation is always 0. nPageNum is set, while nIndex and nMoveIndex keep their cleared
	 * values.
	 */
	@Override
	public void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int color, int dwTransparency,
			int nScaleX, int nScaleY, int nAngle)
	{
		PVLog.evIn("ISetSlideAnimationAdd()");

		EV.ANIMATION_INFO aniInfo = Ev.getAnimationInfo();
		aniInfo.clear();
		aniInfo.nPageNum = nPageNum;
		aniInfo.nPresetClass = nPresetClass;
		aniInfo.nPresetID = nPresetID;
		aniInfo.nSubType = nSubType;
		aniInfo.nTimingType = nTimingType;
		aniInfo.nDuration = nDuration;
		aniInfo.nDelay = nDelay;
		aniInfo.nColorinfo.nColor = color;
		aniInfo.nColorinfo.nThemePaletteIndex = 0;
		aniInfo.nTransparency = dwTransparency;
		aniInfo.nScaleX = nScaleX;
		aniInfo.nScaleY = nScaleY;
		aniInfo.nAngle = nAngle;
		Native.ISetAnimation(0, aniInfo);
	}

	@Override
	public void ISheetDataValidationAnswerError(short bError) {
		PVLog.evIn("ISheetDataValidationAnswerError()");
		Native.ISheetDataValidationAnswerError(bError);
		PVLog.evOut("ISheetDataValidationAnswerError()");
	}

	@Override
	public boolean IHasPDFAnnotsForPage(int a_nPageNum) {
		PVLog.evIn("IHasPDFAnnotsForPage()");
		boolean result = Native.IHasPDFAnnotsForPage(a_nPageNum);
		PVLog.evOut("IHasPDFAnnotsForPage() - result:" + result);
		return result;
	}

	@Override
	public void ISheetDataValidationDropDownInput(String pInputString) {
		PVLog.evIn("ISheetDataValidationDropDownInput()");
		Native.ISheetDataValidationDropDownInput(pInputString);
		PVLog.evOut("ISheetDataValidationDropDownInput()");
	}

	@Override
	public int ICheckSelectionBeforeDataValidation() {
		PVLog.evIn("ICheckSelectionBeforeDataValidation()");
		int result = Native.ICheckSelectionBeforeDataValidation();
		PVLog.evOut("ICheckSelectionBeforeDataValidation() result : " + result);
		return result;
	}

	@Override
	public boolean IIsExtractPDFEmbeddedFiles(String a_pDstFolderPath) {
		PVLog.evIn("IIsExtractPDFEmbeddedFiles()");
		boolean result = Native.IIsExtractPDFEmbeddedFiles(a_pDstFolderPath);
		PVLog.evOut("IIsExtractPDFEmbeddedFiles() result : " + result);
		return result;
	}

	@Override
	public void ISetPDFWidgetOnOff(boolean flag)
	{
		PVLog.evIn("ISetPDFWidgetOnOff() flag : " + flag);
		Native.ISetPDFWidgetOnOff(flag);
		PVLog.evOut("ISetPDFWidgetOnOff()");
	}

	@Override
	public void ISetListener(EvListener.ViewerListener listener)
	{
		Native.setViewListener(listener);
	}

	@Override
	public void IGetImgToPDF(String[] ImageFileList, String DstFilePath)
	{
		Native.IGetImgToPDF(ImageFileList, DstFilePath);
	}

	@Override
	public void IGetPageToBitmap(int a_nPageNo, int a_nDPI, int a_nReserved)
	{
		Native.IGetPageToBitmap(a_nPageNo, a_nDPI, a_nReserved);
	}

	@Override
	public void ISetTdeskFlag(boolean a_bTimer, boolean a_bSysPenKey, boolean a_bSysPenRb, boolean a_bSysPen1, boolean a_bSysPen2)
	{
		Native.ISetTdeskFlag(a_bTimer, a_bSysPenKey, a_bSysPenRb, a_bSysPen1, a_bSysPen2);
	}

	@Override
	public void ISetPrintWaterMarkForView(boolean a_bEnable, String a_pText, int a_nTranslation, int a_nROTX, int a_nROTY, int a_nColor)
	{
		PVLog.evIn("ISetPrintWaterMarkForView : " + a_pText);
		Native.ISetPrintWaterMarkForView(a_bEnable, a_pText, a_nTranslation, a_nROTX, a_nROTY, a_nColor);
		PVLog.evOut("ISetPrintWaterMarkForView");
	}

	@Override
	public void IGetTouchInfo(EV.TOUCH_INFO pTouchInfo)
	{
		Native.IGetTouchInfo(pTouchInfo);
	}

	@Override
	public void IGetTouchInfoEX(EV.TOUCH_INFO pTouchInfo)
	{
		Native.IGetTouchInfoEX(pTouchInfo);
	}

	@Override
	public void ISetPDFAnnotationMoveable(boolean bMoveable) {
		Native.ISetPDFAnnotationMoveable(bMoveable);
	}

	@Override
	public void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE grpLineRect, EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE LeftRightGrpLineRect, EV.SHEET_OUTLINE_GRP_RENDERING_DOT grpExpendBtnPos, EV.SHEET_OUTLINE_GRP_RENDERING_DOT leftRightGrpExpendBtnPos)
	{
		Native.IGetOutlineGroupInfo(grpLineRect, LeftRightGrpLineRect, grpExpendBtnPos, leftRightGrpExpendBtnPos);
	}

	@Override
	public void ISheetHideShowOutlineGroup(int a_nIndex, int a_nStart, int a_nEnd, boolean a_bRowCol, boolean a_bOpen)
	{
		Native.ISheetHideShowOutlineGroup(a_nIndex, a_nStart, a_nEnd, a_bRowCol, a_bOpen);
	}

	/**
	 * Forwards to Native.IGetEditorMode, whose name differs from this method's.
	 */
	@Override
	public int IGetSheetEditorMode()
	{
		PVLog.evIn("IGetSheetEditorMode()");
		int nRet = Native.IGetEditorMode();
		PVLog.evOut("IGetSheetEditorMode() result : " + nRet);
		return nRet;
	}

	@Override
	public int ICryptoSaveAs(String pSrcPath, String pDstPath, String pSrcPassword, String pDstPassword)
	{
		// Passwords are masked in the log. Only whether each one is null shows, never its text.
		PVLog.evIn("ICryptoSaveAs() pSrcPath : " + pSrcPath + ", pDstPath : " + pDstPath + ", pSrcPassword : " + (pSrcPassword == null ? "null" : "****") + ", pDstPassword : " + (pDstPassword == null ? "null" : "****"));
		int nErr = Native.ICryptoSaveAs(pSrcPath, pDstPath, pSrcPassword, pDstPassword);
		PVLog.evOut("ICryptoSaveAs() result : " + nErr);
		return nErr;
	}

	@Override
	public void ISetZipPassword(String pSrcZipPassword, String pDstZipPassword) {
		// Same masking as ICryptoSaveAs: the log shows only null or "****".
		PVLog.evIn("ISetZipPassword() pSrcZipPassword : " + (pSrcZipPassword == null ? "null" : "****") + ", pDstZipPassword : " + (pDstZipPassword == null ? "null" : "****"));
		Native.ISetZipPassword(pSrcZipPassword, pDstZipPassword);
		PVLog.evOut("ISetZipPassword()");
	}

	@Override
	public int[] IGetMemoIDArray()
	{
		PVLog.evIn("IGetMemoIDArray()");
		int[] pIDArray = Native.IGetMemoIDArray();
		// A null array from the native call is passed on as null, so callers must handle it.
		PVLog.evOut("IGetMemoIDArray() result : " + (pIDArray == null ? "null" : Arrays.toString(pIDArray)));
		return pIDArray;
	}

	@Override
	public void ISelectAnimationMode(boolean bShow)
	{
		PVLog.evIn("ISelectAnimationMode() show : " + bShow);
		Native.ISelectAnimationMode(bShow);
		PVLog.evOut("ISelectAnimationMode()");
	}

	@Override
	public void IGetFrameAnimationInfo(int nSlideIndex, EV.ANIMATION_OBJECT pAniObj)
	{
		PVLog.evIn("IGetFrameAnimationInfo() index : " + nSlideIndex);
		Native.IGetFrameAnimationInfo( nSlideIndex, pAniObj );
		PVLog.evOut("IGetFrameAnimationInfo()");
	}

	@Override
	public void ISheetSelectedRowColHighlight(boolean a_bShow)
	{
		PVLog.evIn("ISheetSelectedRowColHighlight() a_bShow : " + a_bShow);
		Native.ISheetSelectedRowColHighlight(a_bShow);
		PVLog.evOut("ISheetSelectedRowColHighlight()");
	}

	@Override
	public void IDefineSheetColorSet(int a_nType, int a_nRed, int a_nGreen, int a_nBlue, int a_nAlpha)
	{
		PVLog.evIn(" IDefineSheetColorSet() a_nType : " + a_nType + ", a_nRed : " + a_nRed + ", a_nGreen : " + a_nGreen + ", a_nBlue : " + a_nBlue + ", a_nAlpha L");
		Native.IDefineSheetColorSet(a_nType, a_nRed, a_nGreen, a_nBlue, a_nAlpha);
		PVLog.evIn(" IDefineSheetColorSet()");
	}

	@Override
	public void ISetSheetIndicatorDraw(boolean a_bDraw)
	{
		PVLog.evIn(" ISetSheetIndicatorDraw() a_bDraw : " + a_bDraw);
		Native.ISetSheetIndicatorDraw(a_bDraw);
		PVLog.evIn(" IDefineSheetColorSet()");
	}

	@Override
	public void ISetSheetHeaderResizeSelectRange(int a_nLeft, int a_nRight, int a_nTop, int a_nBottom)
	{
		PVLog.evIn(" ISetSheetHeaderResizeSelectRange(), left : " + a_nLeft + ", right : " + a_nRight + ", top : " + a_nTop + ", bottom : " + a_nBottom);
		Native.ISetSheetHeaderResizeSelectRange(a_nLeft, a_nRight, a_nTop, a_nBottom);
		PVLog.evIn(" ISetSheetHeaderResizeSelectRange()");
	}

	@Override
	public void ISaveAsImageFileForPage(int nSaveExt, String pSrcFilePath, String pDstFolderPath, String pPageInfo) {
		PVLog.evIn(" ISaveAsImageFile() nSaveExt : " + nSaveExt + ", dir : " + pSrcFilePath + ", name : " + pDstFolderPath + ", pageBoundary : " + pPageInfo);
		Native.ISaveAsImageFileForPage(nSaveExt, pSrcFilePath, pDstFolderPath, pPageInfo);
		PVLog.evIn(" ISaveAsImageFile()");
	}

	// Targets for exported page images
	public class ImageExportTypes {
		/**
		 * These are compile-time constants, so they are allowed in this inner class and usable as
		 * switch labels.
		 */
		public static final int TEMPFILE = 0;
		public static final int BASE64MEMORY = 1;
	}

	// Keeps calling ITimer() while the timer is alive and the engine is not suspended
	protected class HandlerTask extends Handler
	{
		/**
		 * Starts false, so no tick runs until setOperationTimer(true) is called.
		 */
		private boolean mbAlive = false;
		private static final int RUNTIMER = 0;

		/**
		 * true starts the loop by posting one tick. false clears mbAlive and any pending tick, and
		 * handleMessage re-checks mbAlive, so a tick that is still delivered does nothing.
		 */
		void setOperationTimer(boolean flag)
		{
			PVLog.evIn("setOperationTimer");

			mbAlive = flag;
			if (mbAlive)
			{
				sendEmptyMessage(RUNTIMER);
			} else
			{
				removeMessages(RUNTIMER);
			}
		}

		@Override
		public void handleMessage(Message msg)
		{

			// Drop any other queued tick first. Repeated setOperationTimer(true) calls or a
			// re-post then still leave at most one tick pending, and the loop never multiplies.
			removeMessages(RUNTIMER);

			switch (msg.what)
			{

				case RUNTIMER:
					// Both flags are checked before the tick. Any mbSuspend value other than 0
					// skips ITimer.
					if (mbAlive && mbSuspend == 0)
					{
						// ITimer runs under the Native lock, so a tick cannot interleave with
						// other code that synchronizes on Native.
						synchronized (Native)
						{
							ITimer();
						}
					}

					// Checked again after ITimer, because the tick may have stopped the timer or
					// suspended the engine. In that case the loop ends here and only
					// setOperationTimer(true) restarts it. While both hold, the next tick is
					// posted with no delay, so ticks run back to back on this handler's looper.
					if (mbAlive && mbSuspend == 0)
					{
						sendEmptyMessage(RUNTIMER);
					}
					break;
			}
		}
	}
}
