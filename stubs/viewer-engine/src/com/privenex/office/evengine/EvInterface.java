/*
 * Keeps one shared EvInterface, which getInterface(Context) creates as an EvCompInterfaceMsg on
 * first use and ReleaseInterface clears only when handed that same instance, plus a static list of
 * opened-file bundles that SearchInterfaceVectorbyArg matches by exact path. Each instance holds
 * its own Native entry points, Ev value holder, native handle, external-bitmap flag and lazily
 * made memo data. isInit turns true only after OnInitComplete gets a non-zero value. Every engine
 * call is left abstract for the subclass to implement.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.Vector;

/*
 * STAND-IN for the native office engine (no rendering). The real engine is a native renderer that
 * is not available to this build; this class is its plain Java base as EvCompInterfaceMsg needs it:
 * the engine handle, the value holder Ev, the Native entry points, the list of opened files and
 * the abstract I* calls that EvCompInterfaceMsg implements. Nothing here draws a document.
 */
public abstract class EvInterface implements EV {

	/** Files opened through this engine, one bundle per path. */
	protected static Vector<InterfaceBundle> InterfaceVector = new Vector<InterfaceBundle>();

	/** The interface the viewer works with; see getInterface. */
	protected static EvInterface mInterface = null;

	/** The engine's entry points. Also the lock its timer ticks hold. */
	protected final Native Native = new Native(this);

	/** The value objects the engine fills and the viewer reads back. */
	protected final EvHolder Ev = new EvHolder();

	protected long mNativeInterfaceHandle = 0;

	/** Non-zero while the engine is suspended; timer ticks stop then. */
	protected int mbSuspend = 0;

	private boolean mbInit = false;
	private boolean mbUseExtBitmap = false;
	private EV.MEMO_CMD_DATA mMemoCmdData = null;

	protected EvInterface(Context context) {
	}

	/** Returns the interface, creating it on the first call. */
	public static EvInterface getInterface(Context context) {
		if (mInterface == null)
			mInterface = new EvCompInterfaceMsg(context);
		return mInterface;
	}

	/** The interface created by getInterface(Context), or null before that or after release. */
	public static EvInterface getInterface() {
		return mInterface;
	}

	/** Drops the interface if it is the given one, so a later getInterface(Context) makes a new one. */
	public static void ReleaseInterface(EvInterface evInterface) {
		if (mInterface == evInterface)
			mInterface = null;
	}

	public EvHolder EV() {
		return Ev;
	}

	public EV.MEMO_CMD_DATA getMemoCmdData() {
		if (mMemoCmdData == null)
			mMemoCmdData = new EV.MEMO_CMD_DATA();
		return mMemoCmdData;
	}

	/** Called by the engine when IInitialize has finished; non-zero means ready. */
	protected void OnInitComplete(int _initComplete) {
		mbInit = (_initComplete != 0);
	}

	public boolean isInit() {
		return mbInit;
	}

	public long IInitInterfaceHandleAddress() {
		return Native.IInitInterfaceHandleAddress();
	}

	public void SetInterfaceHandleAddress(long handle) {
		Native.ISetInterfaceHandleAddress(handle);
	}

	public void setNativeInterfaceHandle(long handle) {
		mNativeInterfaceHandle = handle;
	}

	public long getNativeInterfaceHandle() {
		return mNativeInterfaceHandle;
	}

	public void setUseExtBitmap(boolean use) {
		mbUseExtBitmap = use;
	}

	public boolean getUseExtBitmap() {
		return mbUseExtBitmap;
	}

	/** The bundle of the opened-file list whose path is the given one, or null. */
	protected InterfaceBundle SearchInterfaceVectorbyArg(String filePath) {
		for (InterfaceBundle bundle : InterfaceVector) {
			if (bundle.mFilePath != null && bundle.mFilePath.equals(filePath))
				return bundle;
		}
		return null;
	}

	/* The calls EvCompInterfaceMsg implements. */
	public abstract void setNextRunOnTimerStop(Runnable _next);
	public abstract void ISetListener(EvListener.WordEditorListener a_wordlistener, EvListener.PptEditorListener a_pptlistener, EvListener.PdfViewerListener a_pdflistener);
	public abstract void ISetEngineListener(EngineListener.EngineBaseListener a_baselistener, EngineListener.EngineDrawListener a_drawlistener, EngineListener.EngineViewListener a_viewlistener);
	public abstract void ISetWordListener(EngineListener.EngineWordListener a_com, EngineListener.EngineDrawListener a_draw, EngineListener.EngineViewListener a_view);
	public abstract void ISetSheetListener(EngineListener.EngineSheetListener a_com, EngineListener.EngineDrawListener a_draw, EngineListener.EngineViewListener a_view);
	public abstract void ISetMobileViewListener(EngineListener.EngineMobileViewListener a_com);
	public abstract void ISetPrintListener(EvListener.PrintListener a_printlistener);
	public abstract void ISetPdfAnnotListener(EvListener.PdfAnnotListener a_pdfannotlistener);
	abstract void OnTimerStart();
	abstract void OnTimerStop();
	public abstract boolean CheckOpenedFileList(String _filePath);
	public abstract boolean DeleteOpenedFileList(String _fileName);
	public abstract boolean AddOpendFileList(String _filePath, String _tempDir);
	public abstract void ISetHeapSize(int _heapSize);
	public abstract void ISetLocale(int _EEV_LOCALE_TYPE);
	public abstract void IInitialize(int a_nWidth, int a_nHeight, int a_nDpi);
	public abstract void IFinalize();
	public abstract void IOpen(String a_sFilePath, byte[] pData, int a_nWidth, int a_nHeight, int a_nFileLoadMode, int a_nLocale, int bLandScape, String a_sTempPath, String a_sBookMarkPath, boolean bAnnotationAutoShow, int nCodePage);
	public abstract void IOpenEx(String a_sFilePath, byte[] pData, String a_sPassword, String a_sWritePassword, int a_nProtectReadMode, String a_sTempPath, boolean a_bRemoveFont, boolean a_bReadOnlyOpen);
	public abstract ByteBuffer MakeFileToByteBuffer(String a_sFilePath);
	public abstract void IClose();
	public abstract void ISetTempPath(String _sTempPath, long _evManagerKey);
	public abstract void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea);
	public abstract EV.FRAME_DETECTION_AREA IGetFrameDetectionArea();
	public abstract void IMovePage(int a_nMoveType, int a_nPage);
	public abstract void IFlick(int a_nVelocityX, int a_nVelocityY);
	public abstract void IReDraw();
	public abstract void ISetViewMode(int a_nViewMode);
	public abstract void IRotateFrame(int a_nAngle);
	public abstract void IGetMultiSelectPointInfo(int aType, int[] a_nPosition);
	public abstract void ISetZoom(int a_nZoomFactor, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy, int a_nKeyMetaState, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY);
	public abstract void IScroll(int a_nScrollCommand, int a_nScrollFactor, int a_nOffsetX, int a_nOffsetY, int a_nKeyMetaState);
	public abstract void IChangeCase(int aType);
	public abstract void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight);
	public abstract void IGetPageThumbnail(int _nSaveMode, int _nPageNum, int _nWidth, int _nHeight, String _sFilePath);
	public abstract void ISaveBookMark();
	public abstract void ISearchStart(String sFind, boolean bCase, boolean bMatchWord, boolean bIgnoreSpace, boolean bIgnorePunc, boolean bHalfFullwidth, int nFindIn, int nDirection, int nExtraMode);
	public abstract void ISearchStop();
	public abstract void ICancel();
	public abstract void ITimer();
	public abstract void ISetPreview(int a_nWidth, int a_nHeight, String a_szFilePath);
	public abstract void ISetPreviewTimerCB();
	public abstract void IExitPreview();
	public abstract EV.CONFIG_INFO IGetConfig();
	public abstract EV.PROPERTIES IGetProperties();
	public abstract void ISetProperties(EV.PROPERTIES properties);
	public abstract EV.SCREEN_INFO IGetScreenPos();
	public abstract void IChangeViewMode(int a_nViewMode, int nWidth, int nHeight, int bCanSelection, int bFixedHeader, int bDraw);
	public abstract void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int nLoadType, int eNewTemplatePPT, int nLocale, int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale,int nPaperWidth, int nPaperHeight);
	public abstract void ISaveDocument(final String filePath, final int saveOption);
	public abstract void IExportPDF(final String filePath, int count, final int[] idxs, int areaMode, final int option);
	public abstract void IEditDocument(final int id, final int data, final String pw, final int viewOpt);
	public abstract void IHIDAction(int action, int x, int y, int keycode, int meta, int tapcount);
	public abstract void ICharInsert(int data, int repeat, int mod);
	public abstract void ICharInsert(int data, int repeat, int mod, int code);
	public abstract void ISetFontAttribute(EV.FONT_INFO hloattr);
	public abstract void ISetObjectAttribute(int mask, int fillColor, int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, int aWidth, int aHeight, int aArrowType, int aRate, boolean aUndo);
	public abstract void IRedoUndo(int redoundo);
	public abstract void IInputChar(int chcode);
	public abstract void ICaretMove(int caretmove, int aIsSelect);
	public abstract EV.CARET_POS IGetCaretPos();
	public abstract void ICaretMark(int caretmark, int mode);
	public abstract void IBulletNumbering(int mask, int type, int replace, int index, int identity, long value, int aCurPos);
	public abstract void INumberingSetValue(boolean aRestartNum, boolean aContinuos, boolean aChangeValue, int aNumShowType);
	public abstract void IMediaInsert(String uri, Bitmap bitmap, int viewMode, int count, boolean aReplaceImage, String places, boolean aGalleryUse, boolean aPropertyUse);
	public abstract void IImageInsert(String uri, Bitmap bitmap, int viewMode, int count, boolean aPropertyUse, boolean aReplaceImage, int aWidth, int aHeight);
	public abstract void IInsertString(String inputString, int inputLen, int startCaret);
	public abstract void IParagraphAlign(int mask);
	public abstract void IEditPageRedrawBitmap();
	public abstract void IIndentation(int mode);
	public abstract EV.BOOKMARK_INFO IBookmarkInfo();
	public abstract void IBookmarkEditor(int mode, String text);
	public abstract void IPopupOffset(int onoff, int aLeft, int aRight, int aTop, int aBottom);
	public abstract void ISetParaAttribute(EV.PARAATT_INFO paraAttr);
	public abstract void ISetReplace(String aFind, int aMatchWord, int aCase, int aDirUp, String aReplace, int aReplaceMode, int aRSA, int aFrom, int aTo);
	public abstract void ISetWebMode();
	public abstract void ISetPrintMode();
	public abstract void ISelectAll();
	public abstract void ISetLineSpace(int lineSpaceType);
	public abstract void ISetLineShape(int aBorderStyle, int aLineThickness, int aLieArrowType, int aLineColor);
	public abstract void ISetTemplateShape(int aShapeType, int aShapeColor);
	public abstract void ISetBorder(int aBMask, int aBStyle, int aBLeftColor, int aBTopColor, int aBRightColor, int aBBottomColor, int aBHoriColor, int aBVertColor, int aBDownDiaColor, int aBUpDiaColor, int aBCellColor, boolean undo);
	public abstract void ISetColors(int aMask, int aForeColor, int aBackColor);
	public abstract void IInsertShape(int aShape);
	public abstract void IInsertShapeStyle(int aShape, int aNStyleNum);
	public abstract void IShapeInsertEx(int type, int shapeIdx, int x, int y, int width, int height, int styleIdx);
	public abstract int IGetShapeStyleNum();
	public abstract void ISetShapeStyleNum(int aNStyleNum);
	public abstract void ISetMarkingByPen(Rect rect);
	public abstract void ISetImageEffect(int mask, int aBright, int aContrast, int aTransparency, int aflip, int amirror, boolean undo);
	public abstract void ISetShadowStyle(int aStyle);
	public abstract void ISetShapeStyle(int aStyle);
	public abstract void ISetObjTextEdit();
	public abstract void ISetObjDelete();
	public abstract void ISetObjResize(int aSizeX, int aSizeY);
	public abstract void ISetObjPos(int aSendToType);
	public abstract EV.CARET_INFO IGetCaretInfo_Editor();
	public abstract EV.FONT_INFO IGetFontAttInfo_Editor();
	public abstract EV.BWP_OP_INFO IGetBWPOpInfo_Editor();
	public abstract EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor();
	public abstract EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor();
	public abstract EV.INVALID_DRAW_INFO IGetInvalidRect_Editor();
	public abstract boolean IDocumentModified_Editor();
	public abstract void ISetForceDocumentModified(boolean aFlagType);
	public abstract boolean IPageModified_Editor(int aCurPage);
	public abstract int IGetEditorMode();
	public abstract int IGetAllocatedMemorySize();
	public abstract boolean ICanCellDelete_Editor();
	public abstract EV.PARAATT_INFO IGetParaAttInfo_Editor();
	public abstract EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor();
	public abstract long IGetEditStauts_Editor();
	public abstract int IGetBookmarkCount_Editor();
	public abstract String IGetBookmarkInfo_Editor(int a_nIndex);
	public abstract int IGetUseFontCount();
	public abstract String[] IGetUseFontNames();
	public abstract int IGetSystemFontCount();
	public abstract String[] IGetSystemFontNames();
	public abstract int IsInsertBookmark_Editor();
	public abstract int IsStartOfSentence_Editor();
	public abstract EV.GUIDES_INFO IGetGuides();
	public abstract void ISetGuides(boolean a_bValue);
	public abstract EV.TABLE_GUIDES IGetTableGuides();
	public abstract EV.SUMMARY_DATA IGetSummaryData();
	public abstract void ISetSummaryData(int a_nMask, String a_aTitle, String a_aAuthor, String a_aModifieBy);
	public abstract void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex);
	public abstract void ISetPrintEx(EV.PRINT_INFO a_PrintInfo);
	public abstract String IGetCaretBeforeString(int a_length);
	public abstract String IGetCaretAfterString(int a_length);
	public abstract int IGetBWPProtectStatusInfo();
	public abstract void ISetPenMode(int nMode, boolean bPenDraw);
	public abstract void ISetPenColor(int nColor);
	public abstract void ISetPenColor(int nColor, int nThemeColor, int a_nTransparency);
	public abstract void ISetFillColor(int nColor);
	public abstract void ISetPenSize(int nSize);
	public abstract void ISetPenTransparency(int nTransparency);
	public abstract void ISetClearAllPen();
	public abstract void ISetPenPosition(int a_pX[], int a_pY[], int a_pTime[], int a_pPressure[], int nCnt);
	public abstract int IIsPenDataForFreeDraw();
	public abstract void IDeletePenDataForFreeDraw();
	public abstract void ISetTextWrapType(int a_aType);
	public abstract int IGetTextWrapType();
	public abstract void ISetMemoView(int a_nMemoMode, int a_bShowMemo, int a_nDirection);
	public abstract void ISetMemoIconSize(int a_nMemoSize);
	public abstract void ISetFormCopyPaste(int a_nMode);
	public abstract void ISetFontStyle(int a_nStyleID);
	public abstract int IGetFontStyle();
	public abstract void ISetFrameGroup(int a_nGroupType);
	public abstract int IGetDocType();
	public abstract int IGetTextMarkRectInfo(short[] a_dpTextMarkData, int a_dwDataSize);
	public abstract int IGetCellMarkRectInfo(short[] a_dpCellMarkData, int a_dwDataSize);
	public abstract boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a_dpMaxRowCol);
	public abstract int IGetViewOption();
	public abstract int ISetResetUndoData();
	public abstract void IClearFrameSet();
	public abstract int IIsItalicAttr();
	public abstract void ILoadMFileData(String a_aPath);
	public abstract byte[] IGetSecretKey(int a_nKeyNum);
	public abstract void ISaveMFile(String a_szFileName, boolean a_bCreate);
	public abstract void IReleaseMFileManager();
	public abstract long IOpenMFile(String a_szFilename, String a_szMode);
	public abstract void ICloseMFile(long a_pMFile);
	public abstract int IReadMFile(long a_pMFile, byte[] a_dpBuffer);
	public abstract int IWriteMFile(long a_pMFile, byte[] a_dpBuffer, int a_ulnBufferSize);
	public abstract int ISeekMFile(long a_pMFile, int a_lnOffset, int a_lnOrigin);
	public abstract int ITellMFile(long a_pMFile);
	public abstract void IRemoveMFile(String a_pszFileName);
	public abstract void ITransferFromMFile(long a_pSrcMFile, long a_pDstDrmMemoryFile, int a_lnFrom, int a_ulnSize);
	public abstract void ITransferToMFile(long a_pSrcDrmMemoryFile, int a_lnTo, int a_ulnSize, long a_pDstMFile);
	public abstract int IGetLengthMFile(long a_pMFile);
	public abstract void ITruncateMFile(long a_pMFile, int a_ulnSize);
	public abstract String IGetEncryptedData();
	public abstract int ICheckLicense(String strLicenseKey);
	public abstract void ISetAppInfo(Context context, boolean bCn3G, int nCloudEntryPermission, int nMdmPermission);
	public abstract void ISetShapeProperty(int nType, boolean bWaitComplete, EV.SHAPE_PROPERTY mShapeProperty);
	public abstract EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO input);
	public abstract EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo();
	public abstract EV.SHAPE_FILL IGetShapeFillInfo();
	public abstract EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo();
	public abstract EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo();
	public abstract EV.SHAPE_SHADOW IGetShapeShadowInfo();
	public abstract EV.SHAPE_REFLECTION IGetShapeReflectionInfo();
	public abstract EV.SHAPE_GLOW IGetShapeGlowInfo();
	public abstract EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo();
	public abstract EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo();
	public abstract EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo();
	public abstract EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo();
	public abstract EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo();
	public abstract SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo();
	public abstract SHAPE_SIZE IGetShapeSizeInfo();
	public abstract SHAPE_LOCATION IGetShapeLocationInfo();
	public abstract SHAPE_TEXTBOX IGetShapeTextBoxInfo();
	public abstract void ISetPictureRestore(short nRestore);
	public abstract void ISetInfraPenDrawMode(int nMode);
	public abstract int IGetInfraPenDrawMode();
	public abstract boolean IExistPenData(int nPage);
	public abstract void ISetInfraPenShow(int bShow, int bUndo);
	public abstract void ISetInfraPenShow(boolean bShow);
	public abstract void IScrollAndFitToWidth(int nPosX, int nPosY, int aVisible);
	public abstract void ISetFindModeChange(int bFlag);
	public abstract boolean IsPenDrawFrameShow();
	public abstract void IInfraPenAllErase(int nPage);
	public abstract int IGetObjectType(int nPageNum, int nObjId);
	public abstract void ISetGestureEvent(GESTURE_EVENT GestureEvent);
	public abstract boolean IsLassoViewMode_Editor();
	public abstract int IBrGetFlag(int type);
	public abstract boolean IIsUsedLayoutPage(int nMasterIndex, int nLayoutPageNum);
	public abstract void ISeekStart(int a_nCommand, int a_nIndex, int a_nMatchCase, String a_sFindKey, int a_nWholeWord, int a_bHalfFullWidth, int a_bIgnoreSpace, int a_bIgnorePunc, int a_nMarkingColor, int a_bFindIn);
	public abstract boolean IGetTempDocModified_Editor();
	public abstract void ILoadThumbnailPreview(THUMBNAIL_DATA thumbnailData);
	public abstract int IGetThemeFormat();
	public abstract String IFrameToImageFile(String aSourceFilePath, String aDestFilePath );
	public abstract void IClearAllFormat();
	public abstract boolean IGetTableInfo(TABLE_INFO table_info);
	public abstract void ISetTableInfo(int cellType, String frameID, int row, int column);
	public abstract MEDIA_INFO IGetMediaInfo();
	public abstract void ISetMediaInfo(MEDIA_INFO media_info);
	public abstract int IGetPenType();
	public abstract int IGetPolygonAnnotInfo(short[] a_Points, int a_sAnnotId);
	public abstract boolean ISetDocAuthor(String a_AuthorName);
	public abstract void IPivotScreen(int nKeyCode, int nRepeat, int nModifier);
	public abstract int IGetTopUndoDataInfo();
	public abstract int IGetTopRedoDataInfo();
	public abstract void ISPLSetForceLock();
	public abstract boolean IGetViewTogetherMode();
	public abstract void ISetViewTogether(boolean bState, boolean bNotUndo);
	public abstract void IStopFlicking();
	public abstract void ICreateTable(int nRows, int nCols, int nIns, int styleNum, boolean bInsDelTable);
	public abstract void ISetTableStyleInfo(int a_nMask, int a_nStyleNum, int a_nMatchStyleOption);
	public abstract TABLE_STYLE_INFO IGetTableStyleInfo();
	public abstract boolean ISetTableAtt(TABLE_ATT a_TableAtt);
	public abstract TABLE_ATT IGetTableAtt();
	public abstract void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask);
	public abstract void ICellEdit(int nEditMode, int nEditType);
	public abstract void ICellInsertDelete(int nInsertDelete, int nCellType);
	public abstract void ICellMergeSeparate(int nMergeSep, int nRow, int nCol);
	public abstract void ICellEqualWidthHeight(int nWidthHeight);
	public abstract void ISetTableProperty(int nMask, int nBorderMask, int nBorderStyle, int nBorderWidth, int nBorderColor, int nFillColor, int nTablePen, boolean bUndo);
	public abstract void ISetHyperLinkInfo(HYPER_LINK_EDITOR a_HyperLinkEditor);
	public abstract HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean a_bPosition, int a_nPosX, int a_nPosY);
	public abstract BULLET_TYPE IGetBulletType_Editor();
	public abstract DRAW_CELLLINE IGetDrawCellLineProperty();
	public abstract void ISetDrawCellLineProperty(int nMask, int nType, int nWidth, int nColor, boolean aUndo);
	public abstract GUI_BORDER_EVENT IGetBorderProperty();
	public abstract void IChartCreateModify(int mask, CHART_DATA piData, boolean bCreate, boolean bApplyUndo);
	public abstract void IChartStyleModify(int aStyleID);
	public abstract int IGetBWPChartStyle();
	public abstract int IGetChartEffect();
	public abstract boolean IMemoCommand(int command_type, MEMO_CMD_DATA data);
	public abstract void ISetCroppingMode(int bCrop, int bApplyCrop);
	public abstract boolean IGetCroppingMode();
	public abstract boolean IExistPenDataForViewTogether();
	public abstract void ISetMobileViewMode();
	public abstract void IGetNextBitmapForMobileView(int nVisibledPageIndex);
	public abstract void ISetHeaderFooterEdit( int nTargetPageNum, int eHeaderFooterType, int eFrameHeaderFooterAction );
	public abstract void ISetHeaderFooterTemplate( int eHeaderFooterType, int nActionType, int eHeaderFooterTemplateType );
	public abstract HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate( int eHeaderFooterType );
	public abstract void ISetHeaderFooterNavigation( int eHeaderFooterNavigation );
	public abstract void ISetHeaderFooterOption( EV.HEADER_FOOTER_OPTION option );
	public abstract EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption( int nPageNum );
	public abstract int IGetCompatibilityModeVersion();
	public abstract int IGetStyleTypeIndex();
	public abstract void IGetRulerbarPgInfo( EV.RULERBAR_PAGE_INFO rulerInfo );
	public abstract EV.SECTION_INFO IGetSectionInfo();
	public abstract EV.SECTION_INFO IGetSectionInfo( int nPageNum );
	public abstract EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo();
	public abstract void IGetPaperInfo( EV.PAPER_INFO paperInfo );
	public abstract void ISetPaperInfo( int nMask, EV.PAPER_INFO paperInfo );
	public abstract void ISetColumn( int a_nColCnt, int a_bAllPage );
	public abstract int IGetColumn();
	public abstract void IGetRulerbarImage( int a_ImageType, int EV_RULERBAR_TYPE );
	public abstract int ISpellCheckWrong( String pWordStr, int nLen, int bClass, int nPageNum, int nObjectID, int nNoteNum, int nParaIndex, int nColIndex, int nOption );
	public abstract int ISpellCheckWrongList( String[] pWordStrs, int[] nLens, int[] bClasses , int[] nPageNums, int[] nObjectIDs , int[] nNoteNums, int[] nParaIndexes, int[] nColIndexes, int nOption, int nCount);
	public abstract String IGetWrongSpell( int a_nPosX, int a_nPosY );
	public abstract void IReplaceWrongSpell( String wrongSpell, String ReplaceSpell );
	public abstract void ISpellCheckScreen( boolean isEnd );
	public abstract void ISpellCheckReset();
	public abstract void INoMarginView();
	public abstract boolean IHasDocComments();
	public abstract int IsWebMode();
	public abstract void ISetRefNote( int a_Mode, int a_FormType );
	public abstract EV.WORD_COUNT_STATISTICS IGetWordCountStatistics( boolean a_bCountFrame );
	public abstract void ISetShowEditSymbolState( boolean a_bShowEditSymbol , boolean bSpace , boolean bCR , boolean bTap , boolean bAnchor , boolean bBreakCode , boolean bHiddenText);
	public abstract int IGetCurFrameCaptionFormatType(String a_strLabel);
	public abstract EV.WORD_SHADING_INFO IGetWordShadingInfo(int cApplyTo);
	public abstract void ISetWordShadingInfo(EV.WORD_SHADING_INFO cInfo);
	public abstract void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType);
	public abstract int IGetTrackMarkupShowState(int a_nMarkupType);
	public abstract void ISetTrackChangesMode(boolean a_bEnable, int a_nMode);
	public abstract EV.WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo();
	public abstract void ISetRevisionState(int a_nApplyMode, int a_nMove);
	public abstract EV.WORD_CHANGES_DATA IGetChangesContentInfo(int bOnlyCheck);
	public abstract EV.TEXT_EFFECT_DATA IGetTextEffectInfo(int nSelector);
	public abstract Bitmap IGetSelectedFrameBitmap();
	public abstract int IGetRefNoteStatus();
	public abstract EV.WATERMARK IGetWatermark();
	public abstract boolean ISetWatermark(EV.WATERMARK watermark);
	public abstract EV.WORDBORDER IGetWordBorder(int nApplyTo);
	public abstract boolean ISetWordBorder(EV.WORDBORDER wordborder);
	public abstract EV.SHAPE_FILL IGetPageColor();
	public abstract void ISetWordBackgroundColor(EV.SHAPE_FILL pageColor);
	public abstract void ISetPageBreakEvent(int nPageNum);
	public abstract int IGetSectionDocumentInfo();
	public abstract int IGetTotalReviewerNameCount();
	public abstract boolean IGetReviewerInfo(int nIndex, EV.WORD_REVIEWER_INFO reviwerInfo);
	public abstract boolean ISetReviewerShowState(int[] pReviewerIdList, int nReviewerIdCnt);
	public abstract void ISlideShowContinue();
	public abstract void ISlideShowStart(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType, boolean bEnable);
	public abstract void ISlideShowEnd( int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType, boolean bEnable);
	public abstract void ISlideManage( int a_EV_SLIDE_MANAGE_TYPE, int a_nCurrentPageNumber, int a_EEV_SLIDE_TEMPLATE_TYPE, int a_eMasterIndex, int a_eLayoutPageNum, EV.PPTSLIDE_PAGE_LIST a_pptslide_page_list);
	public abstract void IInsertTextBox( boolean aVert, boolean aPreset);
	public abstract void ISetScreenMode( int EV_SCREENMODE_TYPE );
	public abstract void ISlideShowPlay( int a_PlayType );
	public abstract void ISlideShowPlay( int a_PlayType, int nPageNum, int nAnimationIndex, boolean bIsSkipEffect );
	public abstract int IGetSlideShowPlay( int nPageNum, int nAnimationIndex );
	public abstract void ISlideNote( int a_Width, int a_Height, int a_PageNum );
	public abstract void ISlideNoteInput( int a_nSlidePage, String a_pszSlideNote, int a_nLen );
	public abstract void ISlideObjStart( int a_Width, int a_Height, int a_PageCnt );
	public abstract void ISlideObjStartEx( int a_Width, int a_Height, float a_thumbnail, int a_PageCnt );
	public abstract void ISlideObjInsert( int a_Width, int a_Height, int a_PageCnt );
	public abstract String IGetSlideNoteString_Editor( int a_nPageNum );
	public abstract boolean IIsNoneEffect(int a_PlayType, int a_nPage);
	public abstract boolean IIsNextEffect();
	public abstract void IStopSlideEffect();
	public abstract void IStopSlideEffect(int a_nStopType);
	public abstract boolean IIsSlideShow();
	public abstract boolean IIsSlideShowing();
	public abstract boolean IIsWaiting();
	public abstract boolean IIsWaitingStatus();
	public abstract boolean IGetIsSlideHide(int a_nPage);
	public abstract void ISetSlideHide(int a_nPage, boolean a_bState);
	public abstract int IGetSlideLayout(int a_nPage);
	public abstract EV.SLIDE_TRANSITION_INFO IGetSlideShowEffect(int ePageNum);
	public abstract void ISetSlideShowEffect(int nPageNum, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime);
	public abstract void ISetSlideAnimationAdd(int nPageNum, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
	public abstract void ISetSlideAnimation(int nIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
	public abstract int IGetSlideAnimationList_Count();
	public abstract EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nIndex);
	public abstract void ISetSlideAnimationMove(int nIndex, int nMIndex);
	public abstract void ISetSlideAnimationDelete(int nIndex);
	public abstract EV.SLIDE_SHOW_SETTING IGetSlideShowSetting();
	public abstract void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting);
	public abstract void IGetVideoRect(Rect rcVideo);
	public abstract String IGetSlideShowVideoInfo(int a_nX, int a_nY, Rect rcVideo, boolean a_bCaption);
	public abstract int IIsSlideVideo(int a_nX, int a_nY);
	public abstract void IGetSlideAreaForSlideShow(Rect a_info);
	public abstract String IGetVideoPath(boolean a_bCaption);
	public abstract String IGetSeparateMarkString_Editor();
	public abstract String IGetMarkString();
	public abstract String IGetTouchString(int a_nX, int a_nY);
	public abstract void IGetTextToSpeachString(int a_nTouchMode);
	public abstract int IIsPenDataForSlideShow();
	public abstract int IIsPenDataForSlideShow(int a_nPage);
	public abstract void IDeletePenDataForSlideShow();
	public abstract EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int a_nXPos, int a_nYPos);
	public abstract void IGetMasterSlideImage(int a_nWidth, int a_nHeight);
	public abstract void ISetMultiObjectAlign(int a_Align, int a_SubAlign);
	public abstract int IGetSlideBackgroundColor(int a_nPage);
	public abstract void ISetSlideBackgroundColor(int a_color);
	public abstract void ISetPPTChartBorder(int nType, boolean b, boolean isSelect);
	public abstract boolean IGetPPTChartBorder(int nType);
	public abstract void ISetPPTChartEffect(int nEffect);
	public abstract int IIsLastSlideShow(boolean a_bInPage);
	public abstract int IIsContinuePageView_Editor();
	public abstract void ISetPPTSlideGLSync(boolean a_bInt);
	public abstract int IGetPPTMasterCount();
	public abstract int IGetPPTLayoutCount(int a_nMasterIndex);
	public abstract int IGetPPTMasterPageInfo(int a_nMasterIndex, int a_nWidth, int a_nHeight);
	public abstract int IGetPPTLayoutPageInfo(int a_nMasterIndex, int a_nLayoutPageNum, int a_nWidth, int a_nHeight);
	public abstract String IGetPPTMasterLayoutName(int a_nMasterIndex, int a_nLayoutPageNum);
	public abstract EV.PAPER_INFO IGetPPTPaperInfo();
	public abstract void ISlideShowHideCheck();
	public abstract int IGetSlideVideoInfo(int a_nX, int a_nY, boolean a_bCancel);
	public abstract int IGetSlideFrameAnimation_Count();
	public abstract int IGetSlideFrameAnimation_Index(int a_nIndex);
	public abstract void ISetSlideAnimationFrameSelect(int nAnimationFrame);
	public abstract void ISetMasterLayoutFunc(int pos_x, int pos_y);
	public abstract void ISetTransitionSettingMode(boolean bMode);
	public abstract void ISetSlideAnimationPreview(int a_nAnimationType, int a_nDirectionType, int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType, int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nTransparency, int a_nScaleX, int a_nScaleY, int a_nAngle, long a_nColor);
	public abstract boolean IExistPenDataForSlideShow(int _nPage);
	public abstract boolean IIsPPTMasterMode();
	public abstract boolean IIsMasterLayoutPageModified(int nMasterIndex, int nLayoutIndex);
	public abstract void ISetPathAnimationHide(boolean bHide, int nAimIndex);
	public abstract int IGetPPTMasterPageElement();
	public abstract void ISetInsertPlaceHolderType(int nPlaceType, int nPlaceSubType, int nLRPositionType, int nTBPositionType, int nSlideType);
	public abstract boolean IGetIsValidateScreenSlides();
	public abstract void ISetMasterLayoutMode();
	public abstract void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight, int a_bFocusActiveCell);
	public abstract void ISetSheetScreenFirstSelection();
	public abstract void ISetCellProperty(int a_nMask, int a_nBorderStyle, int a_nBorderThickness, int a_nBorderColor, int a_nFillColor, boolean a_bUndo);
	public abstract void ISheetOpenViewModeChange(int a_nMode, int a_bShowXHor, int a_bShowXVert, int a_bShowFomulas, int a_nBgColor, int a_nFgColor);
	public abstract void ISheetDrawFormulaRange(boolean a_bSelectRect, boolean a_bSelectIcon);
	public abstract void ISheetSetFormulaRangeColor(int[] a_nFormulaRangeColors);
	public abstract void ISheetSetAutoFormula(int a_nFuncttion);
	public abstract boolean ISheetIsWholeCols();
	public abstract boolean ISheetIsWholeRows();
	public abstract void ISheetSetColor(int a_lColor, boolean a_bUndo);
	public abstract void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment, int a_nIndentSize, boolean a_bUndo);
	public abstract void ISheetFormat(EV.SHEET_FORMAT sheetFormat);
	public abstract void ISheetFunction(int a_nFunctionIndex);
	public abstract void ISheetCalculateNow();
	public abstract void ISheetEdit(int nEVSheetEdit, String szSheetName, int nSheetIdx, int nSheets, int nMoveIndex, int bCopy, int nNumberID);
	public abstract void ISheetFixFrame();
	public abstract void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a_sheetProtect);
	public abstract EV.SHEET_PROTECT_OPTION IGetSheetProtection();
	public abstract void ISheetInsertRows(int bInsert, int nCount, int bAutoFit);
	public abstract void ISheetInsertColumns(int bInsert, int nCount, int bAutoFit);
	public abstract void ISheetClear(int nClearType);
	public abstract void ISheetShowHideRowCol(int nEVSheetShowRowCol, int bShow, int bRow);
	public abstract void ISheetSetRowColSize(int nEVGuiEvent, int a_nAutoFit, int a_bInsert);
	public abstract void ISheetInsertCell(int a_InsertMode, int a_bFillColor);
	public abstract void ISheetSort(int a_nIsCol, int a_cbmSortType, int a_cbmSortKey1, int a_cbmSortType2);
	public abstract boolean ISheetGetSortKeyInfo(short[] a_shortArray);
	public abstract void ISheetFindReplace(String a_pszFindText, String a_pszReplaceText, int a_nFlag);
	public abstract void ISheetFocus();
	public abstract void ISheetInputField(int a_bCancel);
	public abstract void ISheetMerge();
	public abstract void ISheetWrap(boolean a_bUndo);
	public abstract void ISheetFilter();
	public abstract void ISetAutofilterButtonConfiguration(String a_pNormalImagePath, String a_pPressedImagePath);
	public abstract void ISetAutofilterButtonConfigurationEx(String[] a_pStrPathList);
	public abstract boolean ISheetFilterIsRunning();
	public abstract void ISheetFilterCommand(int a_nHandleId, int a_nIndexOfIndexCell, boolean a_nFixedItem, String[] a_szCommandStrings, int a_nCommandCount);
	public abstract void ISheetSetTextboxText(String strText, int nLength);
	public abstract String ISheetGetTextBoxText();
	public abstract boolean ISheetIsTextBox();
	public abstract int IGetSheetTextboxRectInfo(int[] nRect);
	public abstract void ISheetSetTextboxEditMode(int bTextEdit);
	public abstract void ISheetRemoveHyperlink(short a_nRemoveType);
	public abstract void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList);
	public abstract boolean ISheetIsSameObjSelected();
	public abstract boolean ISheetIsClipboardData();
	public abstract boolean ISheetIsObjClicked();
	public abstract void IChartCreateModify(int a_nMainType, int a_nSubType, EV.RANGE tRange, int a_bSeriesInRow, String szTitle, String szXAxisTitle, String szYAxisTitle, int a_nLegend, int a_nStyleID, int a_bExternData, char a_bPlotVisOnly, int nModifyMask, boolean a_bUndo, boolean a_bRedraw);
	public abstract void IChartTitleModify(EV.CHART_TITLE cTitle);
	public abstract void IChartAxesModify(int a_nChartType, char[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment, char[] a_bScaleInfo, double[] a_dLogBase, int[] a_nUnitIndex, char a_bHasMinusValue);
	public abstract void IChartFontModify( String a_fName, float a_fRatio );
	public abstract EV.CHART_FONT IGetChartFontInfo ();
	public abstract void IChartDataLabelModify(int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces, int a_nNegativeType, int a_nShowOption, int a_nSeperatePos);
	public abstract void IChartStyleInfo( int a_nChartStyle, int a_nCharteffect );
	public abstract void IChartPlotVisModify( boolean a_bVisible );
	public abstract void IChartDataRangeModify(boolean a_bEnable);
	public abstract void IChartDataRangeEnd();
	public abstract void IChartLegendModify(int a_nAlign);
	public abstract void IChartDataBorderModify();
	public abstract void ISetChartBorder( int a_nType, boolean a_b, boolean a_bRedraw );
	public abstract boolean IGetChartBorder( int a_nType );
	public abstract void IChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight);
	public abstract EV.CELL_PROPERTY IGetCellProperty_Editor();
	public abstract void ISheetBorder( EV.SHEET_FORMAT_INFO a_pInfo );
	public abstract int IGetSheetCount();
	public abstract int IGetCurrentSheetIndex();
	public abstract String[] IGetSheetNameList();
	public abstract void ICanExtendSortRange();
	public abstract int IGetSortRange( EV.RANGE a_ppRange, int a_bExtendRange );
	public abstract void ISetSortRange( EV.RANGE a_pRange );
	public abstract EV.SHEET_CELL_INFO IGetCellInfo();
	public abstract EV.SHEET_FORMAT_INFO IGetFormatInfo();
	public abstract void IGetSheetInfo( EV.SHEET_INFO a_pSheetInfo, int a_nIndex );
	public abstract void ISetSheetHyperLinkInfo( EV.HYPER_LINK_EDITOR a_Info );
	public abstract EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo();
	public abstract EV.CHART_DATA IGetChartInfo(boolean a_bWordPPT);
	public abstract String IGetCommentText();
	public abstract void ISheetInsertCommentText(String a_sComment);
	public abstract void ISheetDeleteCommentText();
	public abstract void IGetPrevCommentText();
	public abstract void IGetNextCommentText();
	public abstract void ICharInput();
	public abstract EV.CHART_TITLE IGetChartTitleInfo();
	public abstract EV.CHART_AXES IGetChartAxesInfo();
	public abstract EV.CHART_FONT IGetChartFontData ();
	public abstract EV.CHART_DATALABEL IGetChartDataLabelInfo();
	public abstract int IGetChartStyleInfo();
	public abstract EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo();
	public abstract int IGetCellType();
	public abstract int IGetBWPCellStatusInfo();
	public abstract int IGetApplyCellCount();
	public abstract boolean IIsComplexColumn();
	public abstract void ISetMultiSelect( int a_bMulti );
	public abstract int IIsEnableScreenCapture();
	public abstract void ISetSheetEditCF( EV.SHEET_EDIT_CFS_INFO a_sheetEditCF );
	public abstract EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF();
	public abstract void IInsertTable( String a_pTag, boolean a_bVertical, int a_nNo );
	public abstract void IGetFirstCommentText();
	public abstract void IGetLastCommentText();
	public abstract void ICellStyle( int a_nNo );
	public abstract void IGetCellStyleInfo( EV.SHEET_CELL_STYLE_INFO a_Info );
	public abstract boolean IIsPossibleToDeleteRow();
	public abstract void IInsertTableRowCol(int a_nRc, int a_nNo);
	public abstract void IDeleteTableRowCol(int a_nRc, int a_nNo);
	public abstract void ISetTableSelection(int a_nCmdId, int a_nTableNo);
	public abstract void IRangeInputStart( boolean bStart );
	public abstract void IRangeInputStop( );
	public abstract void IRangeInputStartSetRange( boolean bStart, String wrange );
	public abstract int IGetTableCntInSelection();
	public abstract void IResizeTable( int a_pTableInfo, String a_pRangeString );
	public abstract void ISheetSortExtend( EV.SORTING_INFO a_SortInfo );
	public abstract boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_SortInfo);
	public abstract void ISheetSetColumnDefaultWidth(int a_nPt);
	public abstract int ISheetGetColumnDefaultWidth();
	public abstract boolean ISheetIsExistFilterState();
	public abstract void ISheetHyperLinkRun();
	public abstract void IGetSheetScrollInfo_Editor( EV.SHEET_SCROLLINFO_EDITOR a_pScrollInfo );
	public abstract int ISheetGetPrintTotalPage( int a_nSA );
	public abstract void ISheetPivotItemFilterCommand( int a_nPIVOT_CF_FIELD_INFO, boolean[] a_pbItemVisable );
	public abstract void ISheetTableTotalsRow(int a_nIndex);
	public abstract boolean ISheetFilterStateIsChangedByCommand();
	public abstract int IGetPDFBookmarkCount( long a_Item );
	public abstract void IGetPDFBookmarkList( long a_Item, int a_nNameSize, EV.PDF_BOOKMARK_LIST_ITEM[] a_pList );
	public abstract void IGetPDFAnnotationCount();
	public abstract void IGetPDFAnnotationListItem( int a_nIndex, EV.PDF_ANNOT_ITEM pDfAnnotItem );
	public abstract void IGotoPDFBookmark( long a_Item );
	public abstract void IAnnotationShow( boolean a_bEnable );
	public abstract void IGotoAnnotation( int a_nActionType, int a_nAnnotType, int a_nPageNum, int a_nAnnotationIndex, float left, float top, float right, float bottom, boolean a_bTouchWithScale );
	public abstract boolean IHasPDFAnnots();
	public abstract String IGetPDFAuthor();
	public abstract String IGetPDFTitle();
	public abstract void ICreatePDFAnnotation(int nAnnotType);
	public abstract void IModifyPDFAnnotation(long nAnnotItem, String pAuthor, int pColor, int pText);
	public abstract void IRemovePDFAnnotation(long nAnnotItem);
	public abstract void IRemovePDFAnnotations(long[] annotItems, int size);
	public abstract void IRemoveAllPDFAnnotation();
	public abstract void ICreatePDFStickyNote(int nViewX, int nViewY);
	public abstract boolean IPDFUpdated();
	public abstract void IPDFSaveAnnot();
	public abstract void IPDFMapRectToView(int sPageNum, int sLeft, int sTop, int sRight, int sBottom, int axis, int[] bufRect);
	public abstract void IPDFMapRectToViewEX(long annotItem, int[] bufRect);
	public abstract boolean IHasPDFText();
	public abstract boolean ISetPDFBgColor(int colorref);
	public abstract void ISetPageMode(int bOnePageMode);
	public abstract boolean IIsPDFSaveAble();
	public abstract boolean IIsPDFAddnoteAble();
	public abstract boolean IIsPDFPrintAble();
	public abstract void IPDFApplySlideAnnot();
	public abstract long IPDFBmkCmd(int wCmd, long ItemHandle, EV.PDF_BOOKMARK_LIST_ITEM pBmkListItem, long pData);
	public abstract boolean IGetPDFAnnotationShow();
	public abstract void IRemoveAllPDFAnnotationForSlide(int slideNum);
	public abstract int IGetPDFAnnotCountForSlide(int slideNum);
	public abstract void IDrawExtBitmap(int canvasId, int nWidth, int nHeight);
	public abstract boolean IPDFGetExtBitmap(EV.TOUCH_INFO info);
	public abstract int IGetSheetTimeFormatCodeCount(int key);
	public abstract int IGetSheetDateFormatCodeCount(int key, int num);
	public abstract String[] IGetSheetTimeFormatCodeList(int key);
	public abstract String[] IGetSheetDateFormatCodeList(int key, int num);
	public abstract void IChartRowColChange();
	public abstract byte[] IGetDocumentPassword(boolean type);
	public abstract void ISetDocumentPassword(String old, String target);
	public abstract String IGetPDFListWidgetString(long wav, int nIndex);
	public abstract int ISetPDFListWidgetAnnotation(long wav, int nIndex);
	public abstract void IModifyPDFTextWidgetAnnotation(String pAuthor, int nIndex);
	public abstract EV.ANIMATION_INFO IGetAnimationExtInfo(int nIndex);
	public abstract void ISetAnimation(int operate, int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle);
	public abstract int IGetAnimationSeqCount();
	public abstract int IGetAnimationSeqTotalCount();
	public abstract int IGetFrameAnimation_Count();
	public abstract int IGetFrmaeAnimation_Index(int wIndex, int wSeqNo, int SeqOrder);
	public abstract void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle);
	public abstract void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle);
	public abstract void ISheetDataValidationAnswerError(short bError);
	public abstract boolean IHasPDFAnnotsForPage(int a_nPageNum);
	public abstract void ISheetDataValidationDropDownInput(String pInputString);
	public abstract int ICheckSelectionBeforeDataValidation();
	public abstract boolean IIsExtractPDFEmbeddedFiles(String a_pDstFolderPath);
	public abstract void ISetPDFWidgetOnOff(boolean flag);
	public abstract void ISetListener(EvListener.ViewerListener listener);
	public abstract void IGetImgToPDF(String[] ImageFileList, String DstFilePath);
	public abstract void IGetPageToBitmap(int a_nPageNo, int a_nDPI, int a_nReserved);
	public abstract void ISetTdeskFlag(boolean a_bTimer, boolean a_bSysPenKey, boolean a_bSysPenRb, boolean a_bSysPen1, boolean a_bSysPen2);
	public abstract void ISetPrintWaterMarkForView(boolean a_bEnable, String a_pText, int a_nTranslation, int a_nROTX, int a_nROTY, int a_nColor);
	public abstract void IGetTouchInfo(EV.TOUCH_INFO pTouchInfo);
	public abstract void IGetTouchInfoEX(EV.TOUCH_INFO pTouchInfo);
	public abstract void ISetPDFAnnotationMoveable(boolean bMoveable);
	public abstract void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE grpLineRect, EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE LeftRightGrpLineRect, EV.SHEET_OUTLINE_GRP_RENDERING_DOT grpExpendBtnPos, EV.SHEET_OUTLINE_GRP_RENDERING_DOT leftRightGrpExpendBtnPos);
	public abstract void ISheetHideShowOutlineGroup(int a_nIndex, int a_nStart, int a_nEnd, boolean a_bRowCol, boolean a_bOpen);
	public abstract int IGetSheetEditorMode();
	public abstract int ICryptoSaveAs(String pSrcPath, String pDstPath, String pSrcPassword, String pDstPassword);
	public abstract void ISetZipPassword(String pSrcZipPassword, String pDstZipPassword);
	public abstract int[] IGetMemoIDArray();
	public abstract void ISelectAnimationMode(boolean bShow);
	public abstract void IGetFrameAnimationInfo(int nSlideIndex, EV.ANIMATION_OBJECT pAniObj);
	public abstract void ISheetSelectedRowColHighlight(boolean a_bShow);
	public abstract void IDefineSheetColorSet(int a_nType, int a_nRed, int a_nGreen, int a_nBlue, int a_nAlpha);
	public abstract void ISetSheetIndicatorDraw(boolean a_bDraw);
	public abstract void ISetSheetHeaderResizeSelectRange(int a_nLeft, int a_nRight, int a_nTop, int a_nBottom);
	public abstract void ISaveAsImageFileForPage(int nSaveExt, String pSrcFilePath, String pDstFolderPath, String pPageInfo);
}
