/*
 * Mimics the engine's call surface for EvInterface. Apart from the open path, the only state kept
 * is the handle passed to ISetInterfaceHandleAddress and the listener passed to the ViewerListener
 * overload of setViewListener. The EngineListener setters and the other listener setters ignore
 * their arguments, so those listeners never receive callbacks here.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

/*
 * STAND-IN for the native office engine (no rendering). The real engine is a native renderer that
 * is not available to this build. Every entry point EvCompInterfaceMsg calls is here with the
 * types its callers use, and returns a plain neutral value (0, false, null or an empty array).
 * Only the open/close path keeps state:
 *  - IInitialize reports OnInitComplete(1), and IInitInterfaceHandleAddress hands out a non-zero
 *    handle, so the interface counts as initialised.
 *  - IOpen / IOpenEx (and IAllocMemoryFile in secure-file mode) note the document and start the
 *    interface's timer. The next ITimer tick finishes the open: a document given as bytes, or a
 *    path naming a readable file, is "opened" as one page and reported to the ViewerListener with
 *    OnLoadComplete and OnTotalLoadComplete; anything else is reported with OnLoadFail. Either way
 *    the timer is stopped. Nothing is parsed or drawn.
 *  - IClose and IFinalize drop the document.
 *  - ICheckLicense refuses every key.
 */
final class Native {

	/** ICheckLicense result: this engine holds no licence, so every key is refused. */
	static final int LICENSE_REFUSED = -1;

	/** OnLoadFail code: the document could not be read. */
	static final int OPEN_FAIL_READ = -1;

	private final EvInterface mOwner;
	private EvListener.ViewerListener mViewerListener = null;
	private long mInterfaceHandle = 0;

	private boolean mbOpenPending = false;
	private String mPendingPath = null;
	private byte[] mPendingData = null;

	Native(EvInterface owner) {
		mOwner = owner;
	}

	long IInitInterfaceHandleAddress() {
		// Any non-zero value: the stand-in has a single engine instance per interface.
		return 1;
	}

	void ISetInterfaceHandleAddress(long handle) {
		mInterfaceHandle = handle;
	}

	long IGetInterfaceHandleValue() {
		return mInterfaceHandle;
	}

	void IInitialize(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
		mOwner.OnInitComplete(1);
	}

	/**
	 * Only the pending open is cleared. The interface handle and the viewer listener stay set, and
	 * the page counts already written into the owner's config are not reset.
	 */
	void IFinalize() {
		IClose();
	}

	void setViewListener(EvListener.ViewerListener a0) {
		mViewerListener = a0;
	}

	void IOpen(EV.OPEN a0, Object a1) {
		startOpen(a0.szFilePath, a0.pData);
	}

	void IOpenEx(EV.OPEN_EX a0) {
		startOpen(a0.szFilePath, a0.pData);
	}

	void IAllocMemoryFile(String a0) {
		// Secure-file mode: the file is read into an engine memory file and opened from there.
		startOpen(a0, null);
	}

	private void startOpen(String path, byte[] data) {
		mbOpenPending = true;
		mPendingPath = path;
		mPendingData = data;
		mOwner.OnTimerStart();
	}

	void ITimer() {
		// A tick with nothing pending, including one after IClose, stops the timer without
		// notifying the listener.
		if (!mbOpenPending) {
			mOwner.OnTimerStop();
			return;
		}
		mbOpenPending = false;

		// Bytes take precedence: if pData is non-null the open succeeds even when the path is null
		// or names no file. With neither bytes nor a path, readable is false and OnLoadFail is
		// sent.
		File file = (mPendingPath != null) ? new File(mPendingPath) : null;
		boolean readable = mPendingData != null || (file != null && file.isFile() && file.canRead());
		if (readable) {
			EV.CONFIG_INFO config = mOwner.Ev.getConfigInfo();
			// These writes go into the owner's config object, not into state held by this class,
			// so they remain visible after IClose.
			config.nCurPage = 1;
			config.nTotalPages = 1;
		}
		mPendingData = null;
		// The timer is stopped before the listener is called. A listener that starts another open
		// from its callback therefore calls OnTimerStart after this stop, so that next open can
		// still run.
		mOwner.OnTimerStop();

		if (mViewerListener != null) {
			if (readable) {
				mViewerListener.OnLoadComplete(0);
				mViewerListener.OnTotalLoadComplete();
			} else {
				mViewerListener.OnLoadFail(OPEN_FAIL_READ);
			}
		}
	}

	void IClose() {
		mbOpenPending = false;
		mPendingPath = null;
		mPendingData = null;
	}

	int ICheckLicense(String a0) {
		return LICENSE_REFUSED;
	}

	/* Entry points with neutral results. */
	void IAnnotationShow(boolean a0) { }
	void IBookmarkEditor(int a0, String a1) { }
	void IBookmarkInfo(EV.BOOKMARK_INFO a0) { }
	int IBrGetFlag(int a0) { return 0; }
	void IBulletNumbering(int a0, int a1, boolean a2, int a3, int a4, long a5, int a6) { }
	boolean ICanCellDelete() { return false; }
	void ICanExtendSortRange() { }
	void ICancel() { }
	void ICaretMark(int a0, int a1) { }
	void ICaretMove(int a0, int a1, int a2) { }
	void ICellEdit(int a0, int a1, int a2) { }
	void ICellEqualWidthHeight(int a0) { }
	void ICellInsertDelete(int a0, int a1) { }
	void ICellMergeSeparate(int a0, int a1, int a2) { }
	void ICellStyle(int a0) { }
	void IChangeCase(int a0) { }
	void IChangeScreen(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) { }
	void IChangeViewMode(int a0, int a1, int a2, int a3, int a4, int a5) { }
	void ICharInput() { }
	void ICharInsert(int a0, int a1, int a2, String a3, int a4) { }
	void IChartAxesModify(EV.CHART_AXES a0) { }
	void IChartCreateModify(EV.CHART_CREATE_MODIFY a0, boolean a1, boolean a2) { }
	void IChartDataBorderModify() { }
	void IChartDataLabelModify(EV.CHART_DATALABEL a0) { }
	void IChartDataRangeEnd() { }
	void IChartDataRangeModify(boolean a0) { }
	void IChartFontModify(EV.CHART_FONT a0) { }
	void IChartLegendModify(int a0) { }
	void IChartPlotVisModify(boolean a0) { }
	void IChartRowColChange() { }
	void IChartStyleModify(boolean a0, EV.CHART_STYLE a1) { }
	void IChartThumbnail(int a0, int a1) { }
	void IChartTitleModify(EV.CHART_TITLE a0) { }
	int ICheckSelectionBeforeDataValidation() { return 0; }
	void IClearAllFormat() { }
	void IClearFrameSet() { }
	void ICloseMFile(long a0) { }
	void ICreatePDFAnnotation(int a0) { }
	void ICreatePDFStickyNote(int a0, int a1) { }
	void ICreateTable(int a0, int a1, int a2, int a3, boolean a4) { }
	int ICryptoSaveAs(String a0, String a1, String a2, String a3) { return 0; }
	void IDefineSheetColorSet(int a0, int a1, int a2, int a3, int a4) { }
	void IDeletePenDataForFreeDraw() { }
	void IDeletePenDataForSlideShow() { }
	void IDeleteTableRowCol(int a0, int a1) { }
	boolean IDocumentModified() { return false; }
	void IDrawExtBitmap(int a0, int a1, int a2) { }
	void IEditDocument(int a0, int a1, String a2, short a3, boolean a4, boolean a5, short a6, int a7) { }
	void IEditPageRedrawBitmap() { }
	int IExistPenData(int a0, boolean a1) { return 0; }
	int IExistPenDataForSlideShow(int a0) { return 0; }
	int IExistPenDataForViewTogether() { return 0; }
	void IExitPreview() { }
	void IExportPDF(String a0, int a1, int[] a2, int a3, int a4, boolean a5, int a6) { }
	void IFlick(int a0, int a1) { }
	String IFrameToImageFile(String a0, String a1) { return null; }
	void IFreeMemoryFile() { }
	int IGetAllocatedMemorySize() { return 0; }
	void IGetAnimationInfo(int a0, int a1, EV.ANIMATION_INFO a2) { }
	int IGetAnimationSeqCount() { return 0; }
	int IGetAnimationSeqTotalCount(int a0) { return 0; }
	int IGetApplyCellCount() { return 0; }
	int IGetBWPCellStatusInfo() { return 0; }
	void IGetBWPGrapAttrInfo(EV.BWP_GRAP_ATTR_INFO a0) { }
	void IGetBWPOpInfo(EV.BWP_OP_INFO a0) { }
	int IGetBWPProtectStatusInfo() { return 0; }
	void IGetBWPSplitCellMaxNum(EV.BWP_SPLITCELL_MAXNUM a0) { }
	int IGetBookmarkCount_Editor() { return 0; }
	String IGetBookmarkInfo_Editor(int a0) { return null; }
	void IGetBorderProperty(EV.GUI_BORDER_EVENT a0) { }
	void IGetBulletType(EV.BULLET_TYPE a0) { }
	String IGetCaretAfterString(int a0) { return null; }
	String IGetCaretBeforeString(int a0) { return null; }
	void IGetCaretInfo(EV.CARET_INFO a0) { }
	void IGetCaretPos(EV.CARET_POS a0) { }
	void IGetCellInfo(EV.SHEET_CELL_INFO a0) { }
	int IGetCellMarkRectInfo(short[] a0, int a1) { return 0; }
	void IGetCellProperty(EV.CELL_PROPERTY a0) { }
	void IGetCellStyleInfo(EV.SHEET_CELL_STYLE_INFO a0) { }
	int IGetCellType() { return 0; }
	boolean IGetChangesContentInfo(EV.WORD_CHANGES_DATA a0, int a1) { return false; }
	void IGetChartAxesInfo(EV.CHART_AXES a0) { }
	void IGetChartDataInfo(EV.CHART_DATA a0, boolean a1) { }
	void IGetChartDataLabelnfo(EV.CHART_DATALABEL a0) { }
	int IGetChartEffectInfo() { return 0; }
	void IGetChartFontInfo(EV.CHART_FONT a0) { }
	int IGetChartStyleInfo() { return 0; }
	void IGetChartStyleListInfo(EV.CHART_STYLE_LIST_INFO a0) { }
	void IGetChartTitleInfo(EV.CHART_TITLE a0) { }
	int IGetColumn() { return 0; }
	String IGetCommentText() { return null; }
	int IGetCompatibilityModeVersion() { return 0; }
	boolean IGetCroppingMode() { return false; }
	int IGetCurFrameCaptionFormatType(String a0) { return 0; }
	int IGetCurrentSheetIndex() { return 0; }
	boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a0) { return false; }
	int IGetDocType() { return 0; }
	byte[] IGetDocumentPassword(boolean a0) { return new byte[0]; }
	void IGetDrawCellLineProperty(EV.DRAW_CELLLINE a0) { }
	void IGetDualViewPosForSlideShow(int a0, int a1, EV.DUALVIEW_POS a2) { }
	long IGetEditStauts() { return 0; }
	int IGetEditorMode() { return 0; }
	String IGetEncryptedData() { return null; }
	void IGetFirstCommentText() { }
	void IGetFontAttInfo(EV.FONT_INFO a0) { }
	int IGetFontStyle() { return 0; }
	void IGetFormatInfo(EV.SHEET_FORMAT_INFO a0, boolean a1) { }
	void IGetFrameAnimationInfo(int a0, EV.ANIMATION_OBJECT a1) { }
	int IGetFrameAnimation_Count() { return 0; }
	void IGetFrameDetectionArea(EV.FRAME_DETECTION_AREA a0) { }
	int IGetFrmaeAnimation_Index(int a0, int a1, int a2) { return 0; }
	void IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO a0) { }
	void IGetGuides(EV.GUIDES_INFO a0) { }
	void IGetHeaderFooterOption(EV.HEADER_FOOTER_OPTION a0) { }
	void IGetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE a0) { }
	boolean IGetHyperLinkInfo(EV.HYPER_LINK_EDITOR a0, boolean a1, int a2, int a3) { return false; }
	void IGetImgToPDF(String[] a0, String a1) { }
	int IGetInfraPenDrawMode() { return 0; }
	void IGetInvalidRect(EV.INVALID_DRAW_INFO a0) { }
	boolean IGetIsSlideHide(int a0) { return false; }
	boolean IGetIsValidateScreenSlides() { return false; }
	void IGetLastCommentText() { }
	int IGetLengthMFile(long a0) { return 0; }
	String IGetMarkString() { return null; }
	void IGetMasterSlideImage(int a0, int a1) { }
	void IGetMediaInfo(EV.MEDIA_INFO a0) { }
	int[] IGetMemoIDArray() { return new int[0]; }
	void IGetMultiSelectPointInfo(int a0, int[] a1) { }
	void IGetNextBitmapForMobileView(int a0) { }
	void IGetNextCommentText() { }
	int IGetObjectType(int a0, int a1) { return 0; }
	void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a0, EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a1, EV.SHEET_OUTLINE_GRP_RENDERING_DOT a2, EV.SHEET_OUTLINE_GRP_RENDERING_DOT a3) { }
	int IGetPDFAnnotCountForSlide(int a0) { return 0; }
	void IGetPDFAnnotationCount() { }
	void IGetPDFAnnotationListItem(int a0, EV.PDF_ANNOT_ITEM a1) { }
	boolean IGetPDFAnnotationShow() { return false; }
	String IGetPDFAuthor() { return null; }
	int IGetPDFBookmarkCount(long a0) { return 0; }
	void IGetPDFBookmarkList(long a0, int a1, EV.PDF_BOOKMARK_LIST_ITEM[] a2) { }
	String IGetPDFListWidgetString(long a0, int a1) { return null; }
	String IGetPDFTitle() { return null; }
	int IGetPPTLayoutCount(int a0) { return 0; }
	int IGetPPTLayoutPageInfo(int a0, int a1, int a2, int a3) { return 0; }
	int IGetPPTMasterCount() { return 0; }
	String IGetPPTMasterLayoutName(int a0, int a1) { return null; }
	int IGetPPTMasterPageElement() { return 0; }
	int IGetPPTMasterPageInfo(int a0, int a1, int a2) { return 0; }
	void IGetPPTPaperInfo(EV.PAPER_INFO a0) { }
	void IGetPageColor(EV.SHAPE_FILL a0, EV.SHAPE_PICTURE_CORRECTION a1) { }
	void IGetPageDisplayInfo(EV.PAGE_DISPLAY_INFO[] a0) { }
	void IGetPageThumbnail(int a0, int a1, int a2, int a3, String a4, boolean a5) { }
	void IGetPageToBitmap(int a0, int a1, int a2) { }
	void IGetPaperInfo(EV.PAPER_INFO a0) { }
	void IGetParaAttInfo(EV.PARAATT_INFO a0) { }
	int IGetPenType() { return 0; }
	int IGetPolygonAnnotInfo(short[] a0, int a1) { return 0; }
	void IGetPrevCommentText() { }
	void IGetProperties(EV.PROPERTIES a0) { }
	int IGetRefNoteStatus() { return 0; }
	boolean IGetReviewerInfo(int a0, EV.WORD_REVIEWER_INFO a1) { return false; }
	void IGetRulerbarImage(int a0, int a1) { }
	void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO a0) { }
	byte[] IGetSecretKey(int a0) { return new byte[0]; }
	int IGetSectionDocumentInfo() { return 0; }
	void IGetSectionInfo(EV.SECTION_INFO a0) { }
	Bitmap IGetSelectedFrameBitmap() { return null; }
	String IGetSeparateMarkString_Editor() { return null; }
	void IGetShape3DFormatInfo(EV.SHAPE_3D_FORMAT a0) { }
	void IGetShape3DRotationInfo(EV.SHAPE_3D_ROTATION a0) { }
	void IGetShapeArtisticEffectInfo(EV.SHAPE_ARTISTIC_EFFECT a0) { }
	void IGetShapeFillInfo(EV.SHAPE_FILL a0) { }
	void IGetShapeGlowInfo(EV.SHAPE_GLOW a0) { }
	void IGetShapeLineColorInfo(EV.SHAPE_LINE_COLOR a0) { }
	void IGetShapeLineStyleInfo(EV.SHAPE_LINE_STYLE a0) { }
	void IGetShapeLocationInfo(EV.SHAPE_LOCATION a0) { }
	void IGetShapePictureColorInfo(EV.SHAPE_PICTURE_COLOR a0) { }
	void IGetShapePictureCorrectionInfo(EV.SHAPE_PICTURE_CORRECTION a0) { }
	void IGetShapeQuickStyleInfo(int a0, EV.SHAPE_QUICK_STYLE a1) { }
	void IGetShapeReflectionInfo(EV.SHAPE_REFLECTION a0) { }
	void IGetShapeShadowInfo(EV.SHAPE_SHADOW a0) { }
	void IGetShapeSizeInfo(EV.SHAPE_SIZE a0) { }
	void IGetShapeSoftEdgeInfo(EV.SHAPE_SOFTEDGE a0) { }
	int IGetShapeStyleNum() { return 0; }
	void IGetShapeTextBoxInfo(EV.SHAPE_TEXTBOX a0) { }
	int IGetSheetCount() { return 0; }
	int IGetSheetDateFormatCodeCount(int a0, int a1) { return 0; }
	String[] IGetSheetDateFormatCodeList(int a0, int a1) { return new String[0]; }
	void IGetSheetEditCF(EV.SHEET_EDIT_CFS_INFO a0) { }
	void IGetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR a0) { }
	void IGetSheetInfo(EV.SHEET_INFO a0, int a1) { }
	String[] IGetSheetNameList(boolean a0, boolean a1) { return new String[0]; }
	void IGetSheetProtection(EV.SHEET_PROTECT_OPTION a0) { }
	void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR a0) { }
	int IGetSheetTextboxRectInfo(int[] a0) { return 0; }
	int IGetSheetTimeFormatCodeCount(int a0) { return 0; }
	String[] IGetSheetTimeFormatCodeList(int a0) { return new String[0]; }
	int IGetSlideAnimationList_Count() { return 0; }
	void IGetSlideAreaForSlideShow(Rect a0) { }
	int IGetSlideFrameAnimation_Count() { return 0; }
	int IGetSlideFrmaeAnimation_Index(int a0) { return 0; }
	int IGetSlideLayout(int a0) { return 0; }
	String IGetSlideNoteString(int a0) { return null; }
	void IGetSlideShowEffect(int a0, EV.SLIDE_TRANSITION_INFO a1) { }
	int IGetSlideShowPlay(int a0, int a1) { return 0; }
	void IGetSlideShowSetting(EV.SLIDE_SHOW_SETTING a0) { }
	String IGetSlideShowVideoInfo(int a0, int a1, Rect a2, EV.MEDIA_INFO a3, boolean a4) { return null; }
	int IGetSlideVideoInfo(int a0, int a1, boolean a2) { return 0; }
	int IGetSortRange(EV.RANGE a0, int a1) { return 0; }
	int IGetStyleTypeIndex() { return 0; }
	void IGetSummaryData(EV.SUMMARY_DATA a0) { }
	int IGetSystemFontCount() { return 0; }
	String[] IGetSystemFontNames() { return new String[0]; }
	boolean IGetTableAtt(EV.TABLE_ATT a0) { return false; }
	int IGetTableCntInSelection() { return 0; }
	void IGetTableGuides(EV.TABLE_GUIDES a0) { }
	boolean IGetTableInfo(EV.TABLE_INFO a0) { return false; }
	void IGetTableStyleInfo(EV.TABLE_STYLE_INFO a0) { }
	boolean IGetTempDocModified_Editor() { return false; }
	void IGetTextEffectInfo(int a0, EV.TEXT_EFFECT_DATA a1) { }
	int IGetTextMarkRectInfo(short[] a0, int a1) { return 0; }
	void IGetTextToSpeachString(int a0) { }
	int IGetTextWrapType() { return 0; }
	int IGetThemeFormat() { return 0; }
	int IGetTopRedoDataInfo() { return 0; }
	int IGetTopUndoDataInfo() { return 0; }
	int IGetTotalReviewerNameCount() { return 0; }
	void IGetTouchInfo(EV.TOUCH_INFO a0) { }
	void IGetTouchInfoEX(EV.TOUCH_INFO a0) { }
	String IGetTouchString(int a0, int a1) { return null; }
	void IGetTrackChangesModeInfo(EV.WORD_CHANGES_TRACK_MODE a0) { }
	int IGetTrackMarkupShowState(int a0) { return 0; }
	int IGetUseFontCount() { return 0; }
	String[] IGetUseFontNames() { return new String[0]; }
	String IGetVideoPath(boolean a0) { return null; }
	void IGetVideoRect(Rect a0) { }
	int IGetViewOption() { return 0; }
	int IGetViewTogetherMode() { return 0; }
	void IGetWatermark(EV.WATERMARK a0) { }
	void IGetWordBorder(int a0, EV.WORDBORDER a1) { }
	void IGetWordCountStatistics(boolean a0, EV.WORD_COUNT_STATISTICS a1) { }
	void IGetWordShadingInfo(int a0, EV.WORD_SHADING_INFO a1) { }
	String IGetWrongSpell(int a0, int a1) { return null; }
	void IGotoAnnotation(int a0, int a1, int a2, int a3, float a4, float a5, float a6, float a7, boolean a8) { }
	void IGotoPDFBookmark(long a0) { }
	void IHIDAction(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6) { }
	boolean IHasDocComments() { return false; }
	boolean IHasPDFAnnots() { return false; }
	boolean IHasPDFAnnotsForPage(int a0) { return false; }
	boolean IHasPDFText() { return false; }
	void IImageInsert(String a0, Bitmap a1, int a2, int a3, boolean a4, boolean a5, int a6, int a7, Object a8) { }
	void IIndentation(int a0) { }
	void IInfraPenAllErase(int a0, boolean a1) { }
	void IInputChar(int a0) { }
	void IInsertShape(int a0) { }
	void IInsertShapeStyle(int a0, int a1, String a2) { }
	void IInsertString(String a0, int a1, int a2) { }
	void IInsertTable(String a0, boolean a1, int a2) { }
	void IInsertTableRowCol(int a0, int a1) { }
	void IInsertTextBox(boolean a0, boolean a1) { }
	boolean IIsComplexColumn() { return false; }
	int IIsContinuePageView_Editor() { return 0; }
	int IIsEnableScreenCapture() { return 0; }
	boolean IIsExtractPDFEmbeddedFiles(String a0) { return false; }
	int IIsInsertBookmark_Editor() { return 0; }
	int IIsItalicAttr() { return 0; }
	int IIsLastSlideShow(boolean a0) { return 0; }
	boolean IIsMasterLayoutPageModified(int a0, int a1) { return false; }
	boolean IIsNextEffect() { return false; }
	boolean IIsNoneEffect(int a0, int a1) { return false; }
	boolean IIsPDFAddnoteAble() { return false; }
	boolean IIsPDFPrintAble() { return false; }
	boolean IIsPDFSaveAble() { return false; }
	boolean IIsPPTMasterMode() { return false; }
	int IIsPenDataForFreeDraw() { return 0; }
	int IIsPenDataForSlideShow(int a0) { return 0; }
	boolean IIsPossibleToDeleteRow() { return false; }
	boolean IIsSlideShow() { return false; }
	boolean IIsSlideShowing() { return false; }
	int IIsSlideVideo(int a0, int a1) { return 0; }
	int IIsStartOfSentence_Editor() { return 0; }
	boolean IIsUsedLayoutPage(int a0, int a1) { return false; }
	boolean IIsWaiting() { return false; }
	boolean IIsWaitingStatus() { return false; }
	void ILoadMFileData(String a0) { }
	void ILoadThumbnailPreview(EV.THUMBNAIL_DATA a0) { }
	void IMediaInsert(String a0, Bitmap a1, int a2, int a3, boolean a4, String a5, boolean a6, boolean a7) { }
	boolean IMemoCommand(int a0, EV.MEMO_CMD_DATA a1) { return false; }
	void IModifyPDFAnnotation(long a0, String a1, int a2, float a3, int a4) { }
	void IModifyPDFTextWidgetAnnotation(String a0, int a1) { }
	void IMovePage(int a0, int a1) { }
	void INewDocument(EV.NEW_DOC a0, Object a1) { }
	void INoMarginView() { }
	void INumberingSetValue(boolean a0, boolean a1, boolean a2, int a3) { }
	long IOpenMFile(String a0, String a1) { return 0; }
	void IPDFApplySlideAnnot() { }
	long IPDFBmkCmd(int a0, long a1, EV.PDF_BOOKMARK_LIST_ITEM a2, long a3) { return 0; }
	boolean IPDFGetExtBitmap(EV.TOUCH_INFO a0) { return false; }
	void IPDFMapRectToView(int a0, int a1, int a2, int a3, int a4, int a5, int[] a6) { }
	void IPDFMapRectToViewEX(long a0, int[] a1) { }
	void IPDFSaveAnnot() { }
	boolean IPDFUpdated() { return false; }
	boolean IPageModified(int a0) { return false; }
	void IParagraphAlign(int a0) { }
	void IPivotScreen(int a0, int a1, int a2) { }
	void IPopupOffset(int a0, int a1, int a2, int a3, int a4) { }
	void IRangeInputStart(short a0) { }
	void IRangeInputStartSetRange(short a0, String a1) { }
	void IRangeInputStop() { }
	void IReDraw() { }
	int IReadMFile(long a0, byte[] a1) { return 0; }
	void IRedoUndo(int a0) { }
	void IReleaseMFileManager() { }
	void IRemoveAllPDFAnnotation() { }
	void IRemoveAllPDFAnnotationForSlide(int a0) { }
	void IRemoveMFile(String a0) { }
	void IRemovePDFAnnotation(long a0) { }
	void IRemovePDFAnnotations(long[] a0, int a1) { }
	void IReplaceWrongSpell(String a0, String a1) { }
	void IResizeTable(int a0, String a1) { }
	void IRotateFrame(int a0) { }
	void ISPLSetForceLock() { }
	void ISaveAsImageFileForPage(int a0, String a1, String a2, String a3) { }
	void ISaveBookMark() { }
	void ISaveDocument(String a0, int a1) { }
	void ISaveMFile(String a0, boolean a1) { }
	void IScroll(int a0, int a1, int a2, int a3, int a4) { }
	void IScrollAndFitToWidth(int a0, int a1, int a2) { }
	void ISearchStart(String a0, boolean a1, boolean a2, boolean a3, boolean a4, boolean a5, int a6, int a7, int a8) { }
	void ISearchStop() { }
	int ISeekMFile(long a0, int a1, int a2) { return 0; }
	void ISeekStart(int a0, int a1, int a2, String a3, int a4, int a5, int a6, int a7, int a8, int a9) { }
	void ISelectAll() { }
	void ISelectAnimationMode(boolean a0) { }
	void ISetAnimation(int a0, EV.ANIMATION_INFO a1) { }
	void ISetAppInfo(Context a0, boolean a1, int a2, int a3) { }
	void ISetAutofilterButtonConfiguration(String a0, String a1) { }
	void ISetAutofilterButtonConfigurationEx(String[] a0) { }
	void ISetBorder(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, boolean a12) { }
	void ISetCellProperty(int a0, int a1, int a2, int a3, int a4, int a5, int a6, boolean a7, boolean a8) { }
	void ISetClearAllPen() { }
	void ISetColors(int a0, int a1, int a2) { }
	void ISetColumn(int a0, int a1, boolean a2, boolean a3, Object a4, Object a5) { }
	void ISetCompBackColor(int a0, int a1, int a2, int a3, long a4, long a5, int a6, int a7, int a8) { }
	void ISetCroppingMode(int a0, int a1) { }
	boolean ISetDocAuthor(String a0) { return false; }
	void ISetDocumentPassword(byte[] a0, byte[] a1) { }
	void ISetDrawCellLineProperty(int a0, int a1, int a2, int a3, boolean a4) { }
	void ISetFillColor(int a0) { }
	void ISetFindModeChange(int a0) { }
	void ISetFontAttribute(EV.FONT_INFO a0) { }
	void ISetFontStyle(int a0, boolean a1) { }
	void ISetForceDocumentModified(boolean a0) { }
	void ISetFormCopyPaste(int a0) { }
	void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA a0) { }
	void ISetFrameGroup(int a0) { }
	void ISetGestureEvent(EV.GESTURE_EVENT a0) { }
	void ISetGuides(boolean a0, boolean a1, boolean a2, boolean a3, boolean a4, boolean a5, boolean a6, boolean a7, int a8) { }
	void ISetHeaderFooterEdit(EV.HEADER_FOOTER_EDIT a0) { }
	void ISetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION a0) { }
	void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION a0) { }
	void ISetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE a0) { }
	void ISetHeapSize(int a0) { }
	void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR a0) { }
	void ISetImageEffect(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6) { }
	void ISetInfraPenDrawMode(int a0) { }
	void ISetInfraPenShow(int a0, int a1) { }
	void ISetInsertPlaceHolderType(int a0, int a1, int a2, int a3, int a4) { }
	void ISetLineShape(int a0, int a1, int a2, int a3) { }
	void ISetLineSpace(int a0) { }
	void ISetLocale(int a0) { }
	void ISetMarkingByPen(int a0, int a1, int a2, int a3, boolean a4) { }
	void ISetMasterLayoutFunc(int a0, int a1, Object a2, boolean a3, boolean a4) { }
	void ISetMasterLayoutMode() { }
	void ISetMediaInfo(EV.MEDIA_INFO a0) { }
	void ISetMemoIconSize(int a0) { }
	void ISetMemoView(int a0, int a1, int a2) { }
	void ISetMobileViewMode() { }
	void ISetMultiObjectAlign(int a0, int a1) { }
	void ISetMultiSelect(int a0) { }
	void ISetObjDelete() { }
	void ISetObjPos(int a0) { }
	void ISetObjResize(int a0, int a1) { }
	void ISetObjTextEdit() { }
	void ISetObjectAttribute(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, boolean a10) { }
	void ISetPDFAnnotationMoveable(boolean a0) { }
	boolean ISetPDFBgColor(int a0) { return false; }
	int ISetPDFListWidgetAnnotation(long a0, int a1) { return 0; }
	void ISetPDFWidgetOnOff(boolean a0) { }
	void ISetPPTSlideGLSync(boolean a0) { }
	void ISetPageBreakEvent(int a0) { }
	void ISetPageColor(EV.SHAPE_FILL a0, EV.SHAPE_PICTURE_CORRECTION a1, boolean a2) { }
	void ISetPageMode(int a0) { }
	void ISetPaperInfo(int a0, EV.PAPER_INFO a1) { }
	void ISetParaAttribute(EV.PARAATT_INFO a0) { }
	void ISetPathAnimationHide(boolean a0, int a1) { }
	void ISetPenColor(int a0, int a1, int a2) { }
	void ISetPenMode(int a0, boolean a1) { }
	void ISetPenPosition(int[] a0, int[] a1, int[] a2, int[] a3, int a4) { }
	void ISetPenSize(int a0) { }
	void ISetPenTransparency(int a0) { }
	void ISetPictureRestore(short a0) { }
	void ISetPreview(int a0, int a1, int a2, String a3, int a4, boolean a5, Object a6, boolean a7, String a8) { }
	void ISetPreviewTimerCB() { }
	void ISetPrintEx(EV.PRINT_INFO a0) { }
	void ISetPrintMode() { }
	void ISetPrintWaterMarkForView(boolean a0, String a1, int a2, int a3, int a4, int a5) { }
	void ISetProperties(EV.PROPERTIES a0) { }
	void ISetRefNote(int a0, int a1, int a2, int a3, short a4) { }
	void ISetReplace(String a0, int a1, int a2, int a3, String a4, int a5, int a6, int a7, int a8) { }
	int ISetResetUndoData() { return 0; }
	boolean ISetReviewerShowState(int[] a0, int a1) { return false; }
	void ISetRevisionState(int a0, int a1) { }
	void ISetScreenMode(int a0) { }
	void ISetShadowStyle(int a0) { }
	void ISetShapeProperty(int a0, boolean a1, EV.SHAPE_PROPERTY a2) { }
	void ISetShapeStyle(int a0) { }
	void ISetShapeStyleNum(int a0) { }
	void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO a0) { }
	void ISetSheetHeaderResizeSelectRange(int a0, int a1, int a2, int a3) { }
	void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR a0) { }
	void ISetSheetIndicatorDraw(boolean a0) { }
	void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a0) { }
	void ISetSheetScreenFirstSelection() { }
	void ISetShowEditSymbolState(boolean a0, EV.SHOW_EDIT_SYMBOL_INFO a1) { }
	void ISetSlideAnimation(int a0, EV.SLIDE_ANIMATION_INFO a1) { }
	void ISetSlideAnimationAdd(int a0, EV.SLIDE_ANIMATION_INFO a1) { }
	void ISetSlideAnimationDelete(int a0) { }
	void ISetSlideAnimationFrameSelect(int a0) { }
	void ISetSlideAnimationMove(int a0, int a1) { }
	void ISetSlideAnimationPreview(EV.SLIDE_ANIMATION_INFO a0) { }
	void ISetSlideHide(int a0, boolean a1) { }
	void ISetSlideShowEffect(int a0, EV.SLIDE_TRANSITION_INFO a1) { }
	void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a0) { }
	void ISetSortRange(EV.RANGE a0) { }
	void ISetSummaryData(int a0, String a1, String a2, String a3, boolean a4) { }
	boolean ISetTableAtt(EV.TABLE_ATT a0) { return false; }
	void ISetTableInfo(int a0, String a1, int a2, int a3) { }
	void ISetTableProperty(int a0, int a1, int a2, int a3, int a4, int a5, int a6, boolean a7) { }
	void ISetTableSelection(int a0, int a1) { }
	void ISetTableStyleInfo(int a0, int a1, int a2) { }
	void ISetTdeskFlag(boolean a0, boolean a1, boolean a2, boolean a3, boolean a4) { }
	void ISetTemplateShape(int a0, int a1) { }
	void ISetTextWrapType(int a0) { }
	void ISetTrackChangesMode(boolean a0, int a1) { }
	void ISetTrackMarkupShowState(boolean a0, int a1) { }
	void ISetTransitionSettingMode(boolean a0) { }
	void ISetViewMode(int a0) { }
	void ISetViewTogether(int a0, int a1) { }
	boolean ISetWatermark(EV.WATERMARK a0) { return false; }
	void ISetWebMode() { }
	boolean ISetWordBorder(EV.WORDBORDER a0) { return false; }
	void ISetWordShadingInfo(EV.WORD_SHADING_INFO a0) { }
	void ISetZipPassword(String a0, String a1) { }
	void ISetZoom(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10) { }
	void IShapeInsertEx(int a0, int a1, int a2, int a3, int a4, int a5, int a6) { }
	void ISheetBorder(EV.SHEET_FORMAT_INFO a0) { }
	void ISheetCalculateNow(boolean a0) { }
	void ISheetClear(int a0) { }
	void ISheetDataValidationAnswerError(short a0) { }
	void ISheetDataValidationDropDownInput(String a0) { }
	void ISheetDeleteCommentText() { }
	void ISheetDrawFormulaRange(boolean a0, boolean a1) { }
	void ISheetEdit(int a0, String a1, int a2, int a3, int a4, int a5, int a6) { }
	void ISheetFilter() { }
	void ISheetFilterCommand(int a0, int a1, boolean a2, String[] a3, int a4) { }
	boolean ISheetFilterIsRunning() { return false; }
	boolean ISheetFilterStateIsChangedByCommand() { return false; }
	void ISheetFindReplace(String a0, String a1, EV.SHEET_REPLACE_FORMAT_INFO a2, EV.SHEET_REPLACE_FORMAT_INFO a3, int a4) { }
	void ISheetFixFrame() { }
	void ISheetFocus() { }
	void ISheetFormat(EV.SHEET_FORMAT a0) { }
	void ISheetFunction(int a0) { }
	int ISheetGetColumnDefaultWidth() { return 0; }
	int ISheetGetPrintTotalPage(int a0) { return 0; }
	boolean ISheetGetSortKeyInfo(short[] a0) { return false; }
	boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a0) { return false; }
	String ISheetGetTextBoxText() { return null; }
	void ISheetGoToCell(String a0, boolean a1) { }
	void ISheetHideShowOutlineGroup(int a0, int a1, int a2, boolean a3, boolean a4) { }
	void ISheetHyperLinkRun() { }
	void ISheetInputField(int a0, int a1) { }
	void ISheetInsertCell(int a0, int a1) { }
	void ISheetInsertColumns(int a0, int a1, int a2) { }
	void ISheetInsertCommentText(String a0) { }
	void ISheetInsertRows(int a0, int a1, int a2) { }
	boolean ISheetIsClipboardData() { return false; }
	boolean ISheetIsExistFilterState() { return false; }
	boolean ISheetIsObjClicked() { return false; }
	boolean ISheetIsSameObjSelected() { return false; }
	boolean ISheetIsTextBox() { return false; }
	boolean ISheetIsWholeCols() { return false; }
	boolean ISheetIsWholeRows() { return false; }
	void ISheetMerge(int a0) { }
	void ISheetOpenViewModeChange(int a0, int a1, int a2, int a3, int a4, int a5) { }
	void ISheetPivotItemFilterCommand(int a0, boolean[] a1) { }
	void ISheetRemoveHyperlink(short a0) { }
	void ISheetSelectedRowColHighlight(boolean a0) { }
	void ISheetSetAlignment(int a0, int a1, int a2, int a3) { }
	void ISheetSetAutoFormula(int a0) { }
	void ISheetSetColor(int a0, int a1, int a2) { }
	void ISheetSetColumnDefaultWidth(int a0) { }
	void ISheetSetFormulaRangeColor(int[] a0) { }
	void ISheetSetRowColSize(int a0, int a1, int a2) { }
	void ISheetSetTextboxEditMode(int a0) { }
	void ISheetSetTextboxText(String a0, int a1) { }
	void ISheetShowHideRowCol(int a0, int a1, int a2) { }
	void ISheetSort(int a0, int a1, int a2, int a3) { }
	void ISheetSortExtend(EV.SORTING_INFO a0) { }
	void ISheetTableTotalsRow(int a0) { }
	void ISheetWrap(int a0) { }
	void ISlideManage(int a0, EV.PPTSLIDE_INSDEL a1) { }
	void ISlideNote(int a0, int a1, int a2) { }
	void ISlideNoteInput(int a0, String a1, int a2) { }
	void ISlideObjInsert(int a0, int a1, int a2) { }
	void ISlideObjStart(int a0, int a1, int a2) { }
	void ISlideObjStartEx(int a0, int a1, float a2, int a3) { }
	void ISlideShowContinue() { }
	void ISlideShowEnd(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6, boolean a7, int a8) { }
	void ISlideShowHideCheck() { }
	void ISlideShowPlay(int a0, int a1, int a2, boolean a3) { }
	void ISlideShowStart(int a0, int a1, int a2, int a3, int a4, int a5, boolean a6, boolean a7, int a8) { }
	void ISpellCheckReset() { }
	void ISpellCheckScreen(boolean a0) { }
	int ISpellCheckWrong(String a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) { return 0; }
	int ISpellCheckWrongList(String[] a0, int[] a1, int[] a2, int[] a3, int[] a4, int[] a5, int[] a6, int[] a7, int a8, int a9) { return 0; }
	void IStopFlicking() { }
	void IStopSlideEffect(int a0) { }
	void ITablePenCmd(int a0, boolean a1, int a2, int a3, int a4, int a5, int a6, int a7) { }
	int ITellMFile(long a0) { return 0; }
	void ITransferFromMFile(long a0, long a1, int a2, int a3) { }
	void ITransferToMFile(long a0, int a1, int a2, long a3) { }
	void ITruncateMFile(long a0, int a1) { }
	int IWriteMFile(long a0, byte[] a1, int a2) { return 0; }
	boolean IsLassoViewMode_Editor() { return false; }
	int IsPenDrawFrameShow() { return 0; }
	int IsWebMode() { return 0; }
	void SetListener(EvListener.WordEditorListener a0, EvListener.PptEditorListener a1, EvListener.PdfViewerListener a2) { }
	void SetPdfAnnotListener(EvListener.PdfAnnotListener a0) { }
	void SetPrintListener(EvListener.PrintListener a0) { }
	void setMobileViewListener(EngineListener.EngineMobileViewListener a0) { }
	void setSheetListener(EngineListener.EngineSheetListener a0, EngineListener.EngineDrawListener a1, EngineListener.EngineViewListener a2) { }
	void setTempFolder(String a0, long a1) { }
	void setViewListener(EngineListener.EngineBaseListener a0, EngineListener.EngineDrawListener a1, EngineListener.EngineViewListener a2) { }
	void setWordListener(EngineListener.EngineWordListener a0, EngineListener.EngineDrawListener a1, EngineListener.EngineViewListener a2) { }
}
