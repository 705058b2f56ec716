package com.privenex.office.evengine;

/**
 * The value types the engine reads and fills. EvInterface implements EV, so its subclasses name
 * these types without the EV prefix. Each type has only the fields and setters the viewer uses.
 */
public interface EV {

	/** A colour as the engine keeps it: the value, a theme palette index and the automatic flag. */
	class COLOR_INFO {
		public long nColor;
		public int nThemePaletteIndex;
		public int bAutoColor;
	}

	/** Edges of a sheet header area. */
	class HEADER_RECT {
		public int nLeft;
		public int nRight;
		public int nBottom;
	}

	class ANIMATION_INFO {
		public int nPageNum;
		public int nIndex;
		public int nMoveIndex;
		public int nPresetClass;
		public int nPresetID;
		public int nSubType;
		public int nTimingType;
		public int nDuration;
		public int nDelay;
		public int nTransparency;
		public int nScaleX;
		public int nScaleY;
		public int nAngle;
		public COLOR_INFO nColorinfo = new COLOR_INFO();

		public void clear() {
			nPageNum = 0;
			nIndex = 0;
			nMoveIndex = 0;
			nPresetClass = 0;
			nPresetID = 0;
			nSubType = 0;
			nTimingType = 0;
			nDuration = 0;
			nDelay = 0;
			nTransparency = 0;
			nScaleX = 0;
			nScaleY = 0;
			nAngle = 0;
			nColorinfo = new COLOR_INFO();
		}
	}

	class ANIMATION_OBJECT {
	}

	class BOOKMARK_INFO {
	}

	class BULLET_TYPE {
	}

	class BWP_GRAP_ATTR_INFO {
	}

	class BWP_OP_INFO {
	}

	class BWP_SPLITCELL_MAXNUM {
	}

	class CARET_INFO {
		public int nX;
		public int nY;
		public int nWidth;
		public int nHeight;
	}

	class CARET_POS {
	}

	class CELL_PROPERTY {
	}

	class CHART_AXES {
		public int nChart;
		public char[] bExistAxes;
		public int[] bAxesInfo;
		public int[] nAlignment;
		public char[] bScaleInfo;
		public double[] dLogBase;
		public int[] nUnitIndex;
		public int bHasMinusValue;
	}

	class CHART_CREATE_MODIFY {
		public int nModifyMask;
		public CHART_DATA chartData = new CHART_DATA();
	}

	class CHART_DATA {
		public int bFrameBorder;
		public int bPlotBorder;
		public int nMainType;
		public int nSubType;
		public RANGE tRange;
		public int bSeriesInRows;
		public String szTitle;
		public String szXAxisTitle;
		public String szYAxisTitle;
		public int nLegend;
		public int nStyleID;
		public int bExternData;
		public int bPlotVisOnly;
	}

	class CHART_DATALABEL {
		public int nFlag;
		public int nLabelPos;
		public int bEnableNumFmt;
		public int nDecPlaces;
		public int nNegativeType;
		public int nShowOption;
		public int nSeperatePos;
	}

	class CHART_FONT {
		public String fName;
		public float fRatio;
	}

	class CHART_STYLE {
		public int nChartStyle;
		public int nChartEffect;
	}

	class CHART_STYLE_LIST_INFO {
	}

	class CHART_TITLE {
		public int nModifyMask;
		public int szTitle;
		public int szXTitle;
		public int szYTitle;
	}

	class CONFIG_INFO {
		public int nCurPage;
		public int nTotalPages;
		public int nCurCenterPage;
		public int nMinZoom;
		public int nMaxZoom;
		public int nFitToHeightZoomValue;
		public int nFitToWidthZoomValue;
		public int nZoomRatio;
	}

	class DRAW_CELLLINE {
	}

	class DRAW_GRADIENTCOLOR_INFO {
	}

	class DUALVIEW_POS {
	}

	/** The selected object: its range and its first points, as the engine reports them. */
	class EDITOR_OBJECT_POINTARRAY {
		/** The gesture proc reads the first three points. */
		public static final int OBJECT_POINT_COUNT = 3;

		public OBJECT_RANGE ptObjRange = new OBJECT_RANGE();
		public OBJECT_POINT[] ptObjPoint = new OBJECT_POINT[OBJECT_POINT_COUNT];

		public EDITOR_OBJECT_POINTARRAY() {
			for (int i = 0; i < ptObjPoint.length; i++)
				ptObjPoint[i] = new OBJECT_POINT();
		}

		public static class OBJECT_RANGE {
			public int nObjectType;
			public android.graphics.Point startPoint = new android.graphics.Point();
			public android.graphics.Point endPoint = new android.graphics.Point();
			public int startMarkDirection;
			public int endMarkDirection;
			public int nMarkingRectCount;
		}

		public static class OBJECT_POINT {
			public int nObjectType;
			public android.graphics.Point point = new android.graphics.Point();
		}
	}

	class FONT_INFO {
		public int nFColor;
		public int nBColor;
		public int nMaskFontAtt;
		public int nMaskFontAttEx;
	}

	class FRAME_DETECTION_AREA {
	}

	class GESTURE_EVENT {
	}

	class GUIDES_INFO {
	}

	class GUI_BORDER_EVENT {
	}

	class HEADER_FOOTER_EDIT {
		public int nTargetPageNum;
		public int eHeaderFooterType;
		public int eFrameHeaderFooterAction;
	}

	class HEADER_FOOTER_NAVIGATION {
		public int eHeaderFooterNavigation;
	}

	class HEADER_FOOTER_OPTION {
		public int bHeaderLinkedToPreviousSection;
		public int bFooterLinkedToPreviousSection;
		public int bOptionDifferentFirstPage;
		public int bOptionDifferentOddEvenPage;
		public int nTargetPageNum;
	}

	class HEADER_FOOTER_TEMPLATE {
		public int eHeaderFooterType;
		public int eHeaderFooterTemplateType;
		public int nTargetPageNum;
	}

	class HYPER_LINK_EDITOR {
		public int nLinkType;
		public boolean bUse;
	}

	class INVALID_DRAW_INFO {
	}

	class MEDIA_INFO {
	}

	class MEMO_CMD_DATA {
		public int nMemoId;
		public int strMemo;
		public boolean bShow;
		public int nXPos;
		public int nYPos;
	}

	class NEW_DOC {
		public String szFilePath;
		public int nScreenWidth;
		public int nScreenHeight;
		public int nLoadType;
		public int ePPTPaperType;
		public int eNewTemplatePPT;
		public int nLocale;
		public int bLandScape;
		public String szTempPath;
		public String szBookMarkPath;
		public boolean bMoveToLeftTop;
		public int iScale;
		public int bEditSymbolMask;
		public int nPaperWidth;
		public int nPaperHeight;
		public boolean bByMemoryInSaveFunctionOnly;
	}

	/** Arguments of an open: from a path (SetOpen), or from bytes (SetOpenByte, SetOpenByteBuffer). */
	class OPEN {
		public String szFilePath;
		public byte[] pData;
		public int nWidth;
		public int nHeight;
		public int nLoadType;
		public int nLocale;
		public int bLandScape;
		public String szTempPath;
		public String szBookMarkPath;
		public int nEditSymbolMask;
		public boolean bUseByteBuffer;
		public int nCodePage;

		/** The seven view values between load type and locale are always 0 from the viewer and are not kept. */
		public void SetOpen(String a_sFilePath, int a_nWidth, int a_nHeight, int a_nLoadType, int a_n1, int a_n2, int a_n3,
							int a_n4, int a_n5, int a_n6, int a_n7, int a_nLocale, int a_bLandScape, String a_sTempPath,
							String a_sBookMarkPath, int a_nEditSymbolMask, int a_nCodePage) {
			szFilePath = a_sFilePath;
			pData = null;
			nWidth = a_nWidth;
			nHeight = a_nHeight;
			nLoadType = a_nLoadType;
			nLocale = a_nLocale;
			bLandScape = a_bLandScape;
			szTempPath = a_sTempPath;
			szBookMarkPath = a_sBookMarkPath;
			nEditSymbolMask = a_nEditSymbolMask;
			bUseByteBuffer = false;
			nCodePage = a_nCodePage;
		}

		public void SetOpenByte(String a_sFilePath, byte[] a_pData, int a_nLoadType, int a_nLocale, int a_bLandScape,
								String a_sTempPath, String a_sBookMarkPath, int a_nEditSymbolMask, boolean a_bUseByteBuffer,
								int a_nCodePage) {
			SetOpen(a_sFilePath, 0, 0, a_nLoadType, 0, 0, 0, 0, 0, 0, 0, a_nLocale, a_bLandScape, a_sTempPath,
					a_sBookMarkPath, a_nEditSymbolMask, a_nCodePage);
			pData = a_pData;
			bUseByteBuffer = a_bUseByteBuffer;
		}

		public void SetOpenByteBuffer(String a_sFilePath, byte[] a_pData, int a_nLoadType, int a_nLocale, int a_bLandScape,
									  String a_sTempPath, String a_sBookMarkPath, int a_nEditSymbolMask, boolean a_bUseByteBuffer,
									  int a_nCodePage) {
			SetOpenByte(a_sFilePath, a_pData, a_nLoadType, a_nLocale, a_bLandScape, a_sTempPath, a_sBookMarkPath,
					a_nEditSymbolMask, a_bUseByteBuffer, a_nCodePage);
		}
	}

	/** Arguments of an open with passwords or open options. */
	class OPEN_EX {
		public String szFilePath;
		public byte[] pPassword;
		public byte[] pWritePassword;
		public int nProtectReadMode;
		public byte[] pData;
		public int nEditSymbolMask;
		public boolean bUseByteBuffer;
		public boolean bRemoveFont;
		public boolean bReadOnlyOpen;

		public void SetOpenEx(String a_sFilePath, byte[] a_pPassword, byte[] a_pWritePassword, int a_nProtectReadMode,
							  int a_nEditSymbolMask, boolean a_bRemoveFont, boolean a_bReadOnlyOpen) {
			SetOpenExByte(a_sFilePath, a_pPassword, a_pWritePassword, a_nProtectReadMode, null, a_nEditSymbolMask, false,
					a_bRemoveFont, a_bReadOnlyOpen);
		}

		public void SetOpenExByte(String a_sFilePath, byte[] a_pPassword, byte[] a_pWritePassword, int a_nProtectReadMode,
								  byte[] a_pData, int a_nEditSymbolMask, boolean a_bUseByteBuffer, boolean a_bRemoveFont,
								  boolean a_bReadOnlyOpen) {
			szFilePath = a_sFilePath;
			pPassword = a_pPassword;
			pWritePassword = a_pWritePassword;
			nProtectReadMode = a_nProtectReadMode;
			pData = a_pData;
			nEditSymbolMask = a_nEditSymbolMask;
			bUseByteBuffer = a_bUseByteBuffer;
			bRemoveFont = a_bRemoveFont;
			bReadOnlyOpen = a_bReadOnlyOpen;
		}

		public void SetOpenExByteBuffer(String a_sFilePath, byte[] a_pPassword, byte[] a_pWritePassword, int a_nProtectReadMode,
										byte[] a_pData, int a_nEditSymbolMask, boolean a_bUseByteBuffer, boolean a_bRemoveFont,
										boolean a_bReadOnlyOpen) {
			SetOpenExByte(a_sFilePath, a_pPassword, a_pWritePassword, a_nProtectReadMode, a_pData, a_nEditSymbolMask,
					a_bUseByteBuffer, a_bRemoveFont, a_bReadOnlyOpen);
		}
	}

	class PAGE_DISPLAY_INFO {

		public void clear() {
		}
	}

	class PAPER_INFO {
		public int eMenuType;
		public int ePaperApply;
		public int nPageDirection;
	}

	class PARAATT_INFO {
	}

	class PDF_ANNOT_ITEM {
	}

	class PDF_BOOKMARK_LIST_ITEM {
	}

	class PPTSLIDE_INSDEL {
		public int nSlidePage;
		public int eLayoutType;
		public int nMasterIndex;
		public int nLayoutPage;
		public PPTSLIDE_PAGE_LIST stPageListInfo = new PPTSLIDE_PAGE_LIST();
	}

	class PPTSLIDE_PAGE_LIST {
		public int[] pPageList;
		public int nPageCnt;
	}

	class PRINT_INFO {
		public int nPaperSize;
		public int nStartPage;
		public int nEndPage;
		public int szFilePath;
		public int nPrintOptions;
		public int nMargin;
		public int szPageBoundary;
		public int szOutputPath;
	}

	class PROPERTIES {
	}

	class RANGE {
	}

	class RULERBAR_PAGE_INFO {
	}

	class SCREEN_INFO {
		public int nX;
		public int nWidth;
	}

	class SCROLLINFO_EDITOR {
	}

	class SECTION_INFO {
		public int nTargetPageNum;
	}

	class SHAPE_3D_FORMAT {
	}

	class SHAPE_3D_ROTATION {
	}

	class SHAPE_ARTISTIC_EFFECT {
	}

	class SHAPE_FILL {
		public int nFillSelector;
		public COLOR_INFO nSolidColor = new COLOR_INFO();
	}

	class SHAPE_GLOW {
	}

	class SHAPE_LINE_COLOR {
	}

	class SHAPE_LINE_STYLE {
	}

	class SHAPE_LOCATION {
	}

	class SHAPE_PICTURE_COLOR {
	}

	class SHAPE_PICTURE_CORRECTION {
	}

	class SHAPE_PROPERTY {
	}

	class SHAPE_QUICK_STYLE {
	}

	class SHAPE_REFLECTION {
	}

	class SHAPE_SHADOW {
	}

	class SHAPE_SIZE {
	}

	class SHAPE_SOFTEDGE {
	}

	class SHAPE_TEXTBOX {
	}

	class SHEET_CELL_INFO {
		public HEADER_RECT tColumnHeader = new HEADER_RECT();
		public HEADER_RECT tRowHeader = new HEADER_RECT();
	}

	class SHEET_CELL_STYLE_INFO {
	}

	class SHEET_EDIT_CFS_INFO {
		public boolean bDisplayRuleInfoByWholeSheet;
		public int nCfListSize;
		public SHEET_EDIT_C_F[] pCFList;

		public void clear() {
			bDisplayRuleInfoByWholeSheet = false;
			nCfListSize = 0;
			pCFList = null;
		}
	}

	class SHEET_EDIT_C_F {
	}

	class SHEET_FORMAT {
		public int nFormat;
		public int nDecimalPlaces;
		public int bSeparate;
		public int nCurrency;
		public int nNegative;
		public int nAccounting;
		public int nDate;
		public int nTime;
		public int nFraction;
		public int bUndo;
		public int nLanguage;
		public int nDateTerm;
		public int nEtc;
		public int nUserCustom;
		public int szFormatCode;
	}

	class SHEET_FORMAT_INFO {
	}

	class SHEET_INFO {
		public int bProtectSheet;
	}

	class SHEET_OUTLINE_GRP_RENDERING_DOT {
	}

	class SHEET_OUTLINE_GRP_RENDERING_FULL_LINE {
	}

	class SHEET_PROTECT_OPTION {
	}

	class SHEET_REPLACE_FORMAT_INFO {
		public int wFormat;
	}

	class SHEET_SCROLLINFO_EDITOR {
	}

	class SHOW_EDIT_SYMBOL_INFO {
		public boolean bSpace;
		public boolean bCR;
		public boolean bTab;
		public boolean bAnchor;
		public boolean bBreakCode;
		public boolean bHiddenText;
	}

	class SLIDE_ANIMATION_INFO {
		public int nIndex;
		public int nAnimationType;
		public int nDirectionType;
		public int nShapesType;
		public int nSpokesType;
		public int nVanishingPointType;
		public int nPresetType;
		public int nTriggerType;
		public int nDuration;
		public int nDelay;
		public int nTransparency;
		public int nScaleX;
		public int nScaleY;
		public int nAngle;
		public COLOR_INFO nColorinfo = new COLOR_INFO();
	}

	class SLIDE_SHOW_SETTING {
	}

	class SLIDE_TRANSITION_INFO {
		public int bAdvClick;
		public int bAdvTime;
		public int nAdvTime;
		public int nDuration;
		public int nEffectType;
		public int nOptionType;
	}

	class SORTING_INFO {
	}

	class SUMMARY_DATA {
	}

	class TABLE_ATT {
	}

	class TABLE_GUIDES {
	}

	class TABLE_INFO {
	}

	class TABLE_STYLE_INFO {
	}

	class TEXT_EFFECT_DATA {
	}

	class THUMBNAIL_DATA {
	}

	class TOUCH_INFO {
		public int nX;
		public int nY;
		public int bSPos;
		public int bResult;
	}

	class WATERMARK {
		public boolean bShow;
		public String szText;
		public int nStyle;
		public int nTransparency;
		public int nTilt;
		public int nSizePercentage;
	}

	class WORDBORDER {
	}

	class WORD_CHANGES_DATA {
	}

	class WORD_CHANGES_TRACK_MODE {
	}

	class WORD_COUNT_STATISTICS {
	}

	class WORD_REVIEWER_INFO {
	}

	class WORD_SHADING_INFO {
	}
}
