/*
 * Keeps one value object per engine data type, plus a one-slot array of page display info, all
 * created lazily and reused. Each getter tests its own field for null, allocates on the first call
 * and afterwards returns the stored reference, so writes made through one caller's reference are
 * seen by every later caller of the same getter. The getters share no state with each other; a
 * call to one never creates or touches another field. clear() and clone() act on all of the held
 * fields together, and getNewSheetCF() is the one accessor that stores nothing.
 */
package com.privenex.office.evengine;

/**
 * Holds one object of each engine value type. A getter creates its object on first use and then
 * returns that same object, so the engine fills it in place and the caller reads it back.
 * clear() drops them all; clone() is a shallow copy kept with an opened file.
 */
public class EvHolder implements Cloneable {
	/** Pages the engine reports display info for at once. */
	private static final int PAGE_DISPLAY_INFO_COUNT = 1;

	/**
	 * Each field from here on stays null until its getter first runs, and goes back to null in
	 * clear(); a non-null value is always the object that the getter has already returned at least
	 * once.
	 */
	private EV.ANIMATION_INFO mAnimationInfo;
	private EV.BOOKMARK_INFO mBookmarkInfo;
	private EV.BULLET_TYPE mBulletType;
	private EV.BWP_GRAP_ATTR_INFO mBwpGrapAttrInfo;
	private EV.BWP_OP_INFO mBwpOpInfo;
	private EV.BWP_SPLITCELL_MAXNUM mBwpSplitCellMaxNum;
	private EV.CARET_INFO mCaretInfoEvent;
	private EV.CARET_POS mCaretPos;
	private EV.CELL_PROPERTY mCellProperty;
	private EV.CHART_AXES mChartAxes;
	private EV.CHART_CREATE_MODIFY mChartCreateModify;
	private EV.CHART_DATA mChartData;
	private EV.CHART_DATALABEL mChartDataLabel;
	private EV.CHART_FONT mChartFont;
	private EV.CHART_STYLE mChartStyle;
	private EV.CHART_STYLE_LIST_INFO mChartStyleList;
	private EV.CHART_TITLE mChartTitle;
	private EV.CONFIG_INFO mConfigInfo;
	private EV.DRAW_CELLLINE mDrawCellLine;
	private EV.DUALVIEW_POS mDualViewPos;
	private EV.FRAME_DETECTION_AREA mFrameDetectionArea;
	private EV.GUI_BORDER_EVENT mGuiBorderEvent;
	/**
	 * The field and getter names say GuiFontEvent while the type is FONT_INFO; the names as they
	 * stand are used by callers, so renaming either side changes the public getter.
	 */
	private EV.FONT_INFO mGuiFontEvent;
	private EV.GUIDES_INFO mGuides;
	private EV.HEADER_FOOTER_EDIT mHeaderFooterEdit;
	private EV.HEADER_FOOTER_NAVIGATION mHeaderFooterNavigation;
	private EV.HEADER_FOOTER_OPTION mHeaderFooterOption;
	private EV.HEADER_FOOTER_TEMPLATE mHeaderFooterTemplate;
	private EV.HYPER_LINK_EDITOR mHyperLinkEditor;
	private EV.INVALID_DRAW_INFO mInvalidDrawInfo;
	private EV.MEDIA_INFO mMediaInfo;
	private EV.NEW_DOC mNewDoc;
	/**
	 * mOpen and mOpenEx hold two unrelated objects of different types, so filling one leaves the
	 * other as it was.
	 */
	private EV.OPEN mOpen;
	private EV.OPEN_EX mOpenEx;
	/**
	 * The only array field; its slots are filled when the array is made, so code reading index 0
	 * needs no null check on the element.
	 */
	private EV.PAGE_DISPLAY_INFO[] mPageDisplayInfo;
	private EV.PAPER_INFO mPaperInfo;
	private EV.PARAATT_INFO mParaAttInfo;
	private EV.PPTSLIDE_INSDEL mPptslideInsdel;
	private EV.PROPERTIES mProperties;
	private EV.SCREEN_INFO mScreenInfo;
	private EV.SCROLLINFO_EDITOR mScrollInfoEditor;
	private EV.SECTION_INFO mSectionInfo;
	private EV.SHAPE_3D_FORMAT mShape3DFormatInfo;
	private EV.SHAPE_3D_ROTATION mShape3DRotationInfo;
	private EV.SHAPE_ARTISTIC_EFFECT mShapeArtisticEffectInfo;
	private EV.SHAPE_FILL mShapeFillInfo;
	private EV.SHAPE_GLOW mShapeGlowInfo;
	private EV.SHAPE_LINE_COLOR mShapeLineColorInfo;
	private EV.SHAPE_LINE_STYLE mShapeLineStyleInfo;
	private EV.SHAPE_LOCATION mShapeLocationInfo;
	private EV.SHAPE_PICTURE_COLOR mShapePictureColorInfo;
	private EV.SHAPE_PICTURE_CORRECTION mShapePictureCorrectionInfo;
	private EV.SHAPE_QUICK_STYLE mShapeQuickStyleInfo;
	private EV.SHAPE_REFLECTION mShapeReflectionInfo;
	private EV.SHAPE_SHADOW mShapeShadowInfo;
	private EV.SHAPE_SIZE mShapeSizeInfo;
	private EV.SHAPE_SOFTEDGE mShapeSoftEdgeInfo;
	private EV.SHAPE_TEXTBOX mShapeTextboxInfo;
	private EV.SHEET_CELL_INFO mSheetCellInfo;
	private EV.SHEET_EDIT_CFS_INFO mSheetEditCFSInfo;
	private EV.SHEET_FORMAT_INFO mSheetFormatInfo;
	private EV.SHEET_INFO mSheetInfo;
	private EV.SHEET_PROTECT_OPTION mSheetProtectOption;
	private EV.SHEET_REPLACE_FORMAT_INFO mSheetReplaceFormatInfo;
	private EV.SHOW_EDIT_SYMBOL_INFO mShowEditSymbolInfo;
	private EV.SLIDE_ANIMATION_INFO mSlideAnimationInfo;
	private EV.SLIDE_SHOW_SETTING mSlideShowSetting;
	private EV.SUMMARY_DATA mSummaryData;
	private EV.TABLE_ATT mTableAtt;
	private EV.TABLE_GUIDES mTableGuides;
	private EV.TABLE_STYLE_INFO mTableStyleInfo;
	private EV.TEXT_EFFECT_DATA mTextEffectData;
	private EV.TOUCH_INFO mTouchInfo;
	/**
	 * Held as mTransitionInfo with type SLIDE_TRANSITION_INFO, separate from mSlideAnimationInfo
	 * and mAnimationInfo above.
	 */
	private EV.SLIDE_TRANSITION_INFO mTransitionInfo;
	private EV.WATERMARK mWatermark;
	private EV.WORD_CHANGES_DATA mWordChangesData;
	private EV.WORD_CHANGES_TRACK_MODE mWordChangesTracMode;
	private EV.WORD_COUNT_STATISTICS mWordCountStatistics;
	private EV.WORD_SHADING_INFO mWordShadingInfo;
	private EV.WORDBORDER mWordBorderInfo;

	/**
	 * The null test is the only gate: the first call after construction or after clear()
	 * allocates, and every later call returns that same instance. Two callers that each fetch the
	 * animation info therefore share one object.
	 */
	public EV.ANIMATION_INFO getAnimationInfo() {
		if (mAnimationInfo == null)
			mAnimationInfo = new EV.ANIMATION_INFO();
		return mAnimationInfo;
	}

	public EV.BOOKMARK_INFO getBookmarkInfo() {
		if (mBookmarkInfo == null)
			mBookmarkInfo = new EV.BOOKMARK_INFO();
		return mBookmarkInfo;
	}

	public EV.BULLET_TYPE getBulletType() {
		if (mBulletType == null)
			mBulletType = new EV.BULLET_TYPE();
		return mBulletType;
	}

	public EV.BWP_GRAP_ATTR_INFO getBwpGrapAttrInfo() {
		if (mBwpGrapAttrInfo == null)
			mBwpGrapAttrInfo = new EV.BWP_GRAP_ATTR_INFO();
		return mBwpGrapAttrInfo;
	}

	public EV.BWP_OP_INFO getBwpOpInfo() {
		if (mBwpOpInfo == null)
			mBwpOpInfo = new EV.BWP_OP_INFO();
		return mBwpOpInfo;
	}

	public EV.BWP_SPLITCELL_MAXNUM getBwpSplitCellMaxNum() {
		if (mBwpSplitCellMaxNum == null)
			mBwpSplitCellMaxNum = new EV.BWP_SPLITCELL_MAXNUM();
		return mBwpSplitCellMaxNum;
	}

	/**
	 * Returns CARET_INFO under a name ending in Event; it is a different object from the CARET_POS
	 * that getCaretPos() returns, so the two can be filled at different times without overwriting
	 * each other.
	 */
	public EV.CARET_INFO getCaretInfoEvent() {
		if (mCaretInfoEvent == null)
			mCaretInfoEvent = new EV.CARET_INFO();
		return mCaretInfoEvent;
	}

	public EV.CARET_POS getCaretPos() {
		if (mCaretPos == null)
			mCaretPos = new EV.CARET_POS();
		return mCaretPos;
	}

	public EV.CELL_PROPERTY getCellProperty() {
		if (mCellProperty == null)
			mCellProperty = new EV.CELL_PROPERTY();
		return mCellProperty;
	}

	public EV.CHART_AXES getChartAxes() {
		if (mChartAxes == null)
			mChartAxes = new EV.CHART_AXES();
		return mChartAxes;
	}

	public EV.CHART_CREATE_MODIFY getChartCreateModify() {
		if (mChartCreateModify == null)
			mChartCreateModify = new EV.CHART_CREATE_MODIFY();
		return mChartCreateModify;
	}

	public EV.CHART_DATA getChartData() {
		if (mChartData == null)
			mChartData = new EV.CHART_DATA();
		return mChartData;
	}

	public EV.CHART_DATALABEL getChartDataLabel() {
		if (mChartDataLabel == null)
			mChartDataLabel = new EV.CHART_DATALABEL();
		return mChartDataLabel;
	}

	public EV.CHART_FONT getChartFont() {
		if (mChartFont == null)
			mChartFont = new EV.CHART_FONT();
		return mChartFont;
	}

	public EV.CHART_STYLE getChartStyle() {
		if (mChartStyle == null)
			mChartStyle = new EV.CHART_STYLE();
		return mChartStyle;
	}

	public EV.CHART_STYLE_LIST_INFO getChartStyleList() {
		if (mChartStyleList == null)
			mChartStyleList = new EV.CHART_STYLE_LIST_INFO();
		return mChartStyleList;
	}

	public EV.CHART_TITLE getChartTitle() {
		if (mChartTitle == null)
			mChartTitle = new EV.CHART_TITLE();
		return mChartTitle;
	}

	public EV.CONFIG_INFO getConfigInfo() {
		if (mConfigInfo == null)
			mConfigInfo = new EV.CONFIG_INFO();
		return mConfigInfo;
	}

	public EV.DRAW_CELLLINE getDrawCellLine() {
		if (mDrawCellLine == null)
			mDrawCellLine = new EV.DRAW_CELLLINE();
		return mDrawCellLine;
	}

	public EV.DUALVIEW_POS getDualViewPos() {
		if (mDualViewPos == null)
			mDualViewPos = new EV.DUALVIEW_POS();
		return mDualViewPos;
	}

	public EV.FRAME_DETECTION_AREA getFrameDetectionArea() {
		if (mFrameDetectionArea == null)
			mFrameDetectionArea = new EV.FRAME_DETECTION_AREA();
		return mFrameDetectionArea;
	}

	public EV.GUI_BORDER_EVENT getGuiBorderEvent() {
		if (mGuiBorderEvent == null)
			mGuiBorderEvent = new EV.GUI_BORDER_EVENT();
		return mGuiBorderEvent;
	}

	/**
	 * The return type is FONT_INFO even though the getter name says GuiFontEvent.
	 */
	public EV.FONT_INFO getGuiFontEvent() {
		if (mGuiFontEvent == null)
			mGuiFontEvent = new EV.FONT_INFO();
		return mGuiFontEvent;
	}

	public EV.GUIDES_INFO getGuides() {
		if (mGuides == null)
			mGuides = new EV.GUIDES_INFO();
		return mGuides;
	}

	public EV.HEADER_FOOTER_EDIT getHeaderFooterEdit() {
		if (mHeaderFooterEdit == null)
			mHeaderFooterEdit = new EV.HEADER_FOOTER_EDIT();
		return mHeaderFooterEdit;
	}

	public EV.HEADER_FOOTER_NAVIGATION getHeaderFooterNavigation() {
		if (mHeaderFooterNavigation == null)
			mHeaderFooterNavigation = new EV.HEADER_FOOTER_NAVIGATION();
		return mHeaderFooterNavigation;
	}

	public EV.HEADER_FOOTER_OPTION getHeaderFooterOption() {
		if (mHeaderFooterOption == null)
			mHeaderFooterOption = new EV.HEADER_FOOTER_OPTION();
		return mHeaderFooterOption;
	}

	public EV.HEADER_FOOTER_TEMPLATE getHeaderFooterTemplate() {
		if (mHeaderFooterTemplate == null)
			mHeaderFooterTemplate = new EV.HEADER_FOOTER_TEMPLATE();
		return mHeaderFooterTemplate;
	}

	public EV.HYPER_LINK_EDITOR getHyperLinkEditor() {
		if (mHyperLinkEditor == null)
			mHyperLinkEditor = new EV.HYPER_LINK_EDITOR();
		return mHyperLinkEditor;
	}

	public EV.INVALID_DRAW_INFO getInvalidDrawInfo() {
		if (mInvalidDrawInfo == null)
			mInvalidDrawInfo = new EV.INVALID_DRAW_INFO();
		return mInvalidDrawInfo;
	}

	public EV.MEDIA_INFO getMediaInfo() {
		if (mMediaInfo == null)
			mMediaInfo = new EV.MEDIA_INFO();
		return mMediaInfo;
	}

	/**
	 * Despite "New" in its name this getter caches like the others and returns the same NEW_DOC
	 * every time, unlike getNewSheetCF() below.
	 */
	public EV.NEW_DOC getNewDoc() {
		if (mNewDoc == null)
			mNewDoc = new EV.NEW_DOC();
		return mNewDoc;
	}

	/** A new object on every call, for lists the engine fills entry by entry. */
	public EV.SHEET_EDIT_C_F getNewSheetCF() {
		// Not stored in any field, so clear() and clone() never see these objects; each caller
		// owns the instance it gets, and two calls give two distinct objects.
		return new EV.SHEET_EDIT_C_F();
	}

	/**
	 * Returns the single OPEN object for this holder; getOpenEx() has its own field and is
	 * unaffected.
	 */
	public EV.OPEN getOpen() {
		if (mOpen == null)
			mOpen = new EV.OPEN();
		return mOpen;
	}

	public EV.OPEN_EX getOpenEx() {
		if (mOpenEx == null)
			mOpenEx = new EV.OPEN_EX();
		return mOpenEx;
	}

	/**
	 * The whole array is created once and then returned as the same reference, so a caller that
	 * writes into element 0 changes what every later caller reads.
	 */
	public EV.PAGE_DISPLAY_INFO[] getPageDisplayInfo() {
		if (mPageDisplayInfo == null) {
			// Length comes from PAGE_DISPLAY_INFO_COUNT, so with the constant at 1 the array is
			// {new PAGE_DISPLAY_INFO()}.
			mPageDisplayInfo = new EV.PAGE_DISPLAY_INFO[PAGE_DISPLAY_INFO_COUNT];
			// Fills every slot before the array is published through the field, so no caller ever
			// sees a null element.
			for (int i = 0; i < mPageDisplayInfo.length; i++)
				mPageDisplayInfo[i] = new EV.PAGE_DISPLAY_INFO();
		}
		return mPageDisplayInfo;
	}

	public EV.PAPER_INFO getPaperInfo() {
		if (mPaperInfo == null)
			mPaperInfo = new EV.PAPER_INFO();
		return mPaperInfo;
	}

	public EV.PARAATT_INFO getParaAttInfo() {
		if (mParaAttInfo == null)
			mParaAttInfo = new EV.PARAATT_INFO();
		return mParaAttInfo;
	}

	public EV.PPTSLIDE_INSDEL getPptslideInsdel() {
		if (mPptslideInsdel == null)
			mPptslideInsdel = new EV.PPTSLIDE_INSDEL();
		return mPptslideInsdel;
	}

	public EV.PROPERTIES getProperties() {
		if (mProperties == null)
			mProperties = new EV.PROPERTIES();
		return mProperties;
	}

	public EV.SCREEN_INFO getScreenInfo() {
		if (mScreenInfo == null)
			mScreenInfo = new EV.SCREEN_INFO();
		return mScreenInfo;
	}

	public EV.SCROLLINFO_EDITOR getScrollInfoEditor() {
		if (mScrollInfoEditor == null)
			mScrollInfoEditor = new EV.SCROLLINFO_EDITOR();
		return mScrollInfoEditor;
	}

	public EV.SECTION_INFO getSectionInfo() {
		if (mSectionInfo == null)
			mSectionInfo = new EV.SECTION_INFO();
		return mSectionInfo;
	}

	public EV.SHAPE_3D_FORMAT getShape3DFormatInfo() {
		if (mShape3DFormatInfo == null)
			mShape3DFormatInfo = new EV.SHAPE_3D_FORMAT();
		return mShape3DFormatInfo;
	}

	public EV.SHAPE_3D_ROTATION getShape3DRotationInfo() {
		if (mShape3DRotationInfo == null)
			mShape3DRotationInfo = new EV.SHAPE_3D_ROTATION();
		return mShape3DRotationInfo;
	}

	public EV.SHAPE_ARTISTIC_EFFECT getShapeArtisticEffectInfo() {
		if (mShapeArtisticEffectInfo == null)
			mShapeArtisticEffectInfo = new EV.SHAPE_ARTISTIC_EFFECT();
		return mShapeArtisticEffectInfo;
	}

	public EV.SHAPE_FILL getShapeFillInfo() {
		if (mShapeFillInfo == null)
			mShapeFillInfo = new EV.SHAPE_FILL();
		return mShapeFillInfo;
	}

	public EV.SHAPE_GLOW getShapeGlowInfo() {
		if (mShapeGlowInfo == null)
			mShapeGlowInfo = new EV.SHAPE_GLOW();
		return mShapeGlowInfo;
	}

	public EV.SHAPE_LINE_COLOR getShapeLineColorInfo() {
		if (mShapeLineColorInfo == null)
			mShapeLineColorInfo = new EV.SHAPE_LINE_COLOR();
		return mShapeLineColorInfo;
	}

	public EV.SHAPE_LINE_STYLE getShapeLineStyleInfo() {
		if (mShapeLineStyleInfo == null)
			mShapeLineStyleInfo = new EV.SHAPE_LINE_STYLE();
		return mShapeLineStyleInfo;
	}

	public EV.SHAPE_LOCATION getShapeLocationInfo() {
		if (mShapeLocationInfo == null)
			mShapeLocationInfo = new EV.SHAPE_LOCATION();
		return mShapeLocationInfo;
	}

	public EV.SHAPE_PICTURE_COLOR getShapePictureColorInfo() {
		if (mShapePictureColorInfo == null)
			mShapePictureColorInfo = new EV.SHAPE_PICTURE_COLOR();
		return mShapePictureColorInfo;
	}

	public EV.SHAPE_PICTURE_CORRECTION getShapePictureCorrectionInfo() {
		if (mShapePictureCorrectionInfo == null)
			mShapePictureCorrectionInfo = new EV.SHAPE_PICTURE_CORRECTION();
		return mShapePictureCorrectionInfo;
	}

	public EV.SHAPE_QUICK_STYLE getShapeQuickStyleInfo() {
		if (mShapeQuickStyleInfo == null)
			mShapeQuickStyleInfo = new EV.SHAPE_QUICK_STYLE();
		return mShapeQuickStyleInfo;
	}

	public EV.SHAPE_REFLECTION getShapeReflectionInfo() {
		if (mShapeReflectionInfo == null)
			mShapeReflectionInfo = new EV.SHAPE_REFLECTION();
		return mShapeReflectionInfo;
	}

	public EV.SHAPE_SHADOW getShapeShadowInfo() {
		if (mShapeShadowInfo == null)
			mShapeShadowInfo = new EV.SHAPE_SHADOW();
		return mShapeShadowInfo;
	}

	public EV.SHAPE_SIZE getShapeSizeInfo() {
		if (mShapeSizeInfo == null)
			mShapeSizeInfo = new EV.SHAPE_SIZE();
		return mShapeSizeInfo;
	}

	public EV.SHAPE_SOFTEDGE getShapeSoftEdgeInfo() {
		if (mShapeSoftEdgeInfo == null)
			mShapeSoftEdgeInfo = new EV.SHAPE_SOFTEDGE();
		return mShapeSoftEdgeInfo;
	}

	public EV.SHAPE_TEXTBOX getShapeTextboxInfo() {
		if (mShapeTextboxInfo == null)
			mShapeTextboxInfo = new EV.SHAPE_TEXTBOX();
		return mShapeTextboxInfo;
	}

	public EV.SHEET_CELL_INFO getSheetCellInfo() {
		if (mSheetCellInfo == null)
			mSheetCellInfo = new EV.SHEET_CELL_INFO();
		return mSheetCellInfo;
	}

	/**
	 * Cached list-level object; the individual entries come from getNewSheetCF(), which allocates
	 * a fresh object each call.
	 */
	public EV.SHEET_EDIT_CFS_INFO getSheetEditCFSInfo() {
		if (mSheetEditCFSInfo == null)
			mSheetEditCFSInfo = new EV.SHEET_EDIT_CFS_INFO();
		return mSheetEditCFSInfo;
	}

	public EV.SHEET_FORMAT_INFO getSheetFormatInfo() {
		if (mSheetFormatInfo == null)
			mSheetFormatInfo = new EV.SHEET_FORMAT_INFO();
		return mSheetFormatInfo;
	}

	public EV.SHEET_INFO getSheetInfo() {
		if (mSheetInfo == null)
			mSheetInfo = new EV.SHEET_INFO();
		return mSheetInfo;
	}

	public EV.SHEET_PROTECT_OPTION getSheetProtectOption() {
		if (mSheetProtectOption == null)
			mSheetProtectOption = new EV.SHEET_PROTECT_OPTION();
		return mSheetProtectOption;
	}

	public EV.SHEET_REPLACE_FORMAT_INFO getSheetReplaceFormatInfo() {
		if (mSheetReplaceFormatInfo == null)
			mSheetReplaceFormatInfo = new EV.SHEET_REPLACE_FORMAT_INFO();
		return mSheetReplaceFormatInfo;
	}

	public EV.SHOW_EDIT_SYMBOL_INFO getShowEditSymbolInfo() {
		if (mShowEditSymbolInfo == null)
			mShowEditSymbolInfo = new EV.SHOW_EDIT_SYMBOL_INFO();
		return mShowEditSymbolInfo;
	}

	/**
	 * SLIDE_ANIMATION_INFO is kept apart from ANIMATION_INFO and SLIDE_TRANSITION_INFO; the three
	 * getters return three independent objects.
	 */
	public EV.SLIDE_ANIMATION_INFO getSlideAnimationInfo() {
		if (mSlideAnimationInfo == null)
			mSlideAnimationInfo = new EV.SLIDE_ANIMATION_INFO();
		return mSlideAnimationInfo;
	}

	public EV.SLIDE_SHOW_SETTING getSlideShowSetting() {
		if (mSlideShowSetting == null)
			mSlideShowSetting = new EV.SLIDE_SHOW_SETTING();
		return mSlideShowSetting;
	}

	public EV.SUMMARY_DATA getSummaryData() {
		if (mSummaryData == null)
			mSummaryData = new EV.SUMMARY_DATA();
		return mSummaryData;
	}

	public EV.TABLE_ATT getTableAtt() {
		if (mTableAtt == null)
			mTableAtt = new EV.TABLE_ATT();
		return mTableAtt;
	}

	public EV.TABLE_GUIDES getTableGuides() {
		if (mTableGuides == null)
			mTableGuides = new EV.TABLE_GUIDES();
		return mTableGuides;
	}

	public EV.TABLE_STYLE_INFO getTableStyleInfo() {
		if (mTableStyleInfo == null)
			mTableStyleInfo = new EV.TABLE_STYLE_INFO();
		return mTableStyleInfo;
	}

	public EV.TEXT_EFFECT_DATA getTextEffectData() {
		if (mTextEffectData == null)
			mTextEffectData = new EV.TEXT_EFFECT_DATA();
		return mTextEffectData;
	}

	public EV.TOUCH_INFO getTouchInfo() {
		if (mTouchInfo == null)
			mTouchInfo = new EV.TOUCH_INFO();
		return mTouchInfo;
	}

	public EV.SLIDE_TRANSITION_INFO getTransitionInfo() {
		if (mTransitionInfo == null)
			mTransitionInfo = new EV.SLIDE_TRANSITION_INFO();
		return mTransitionInfo;
	}

	public EV.WATERMARK getWatermark() {
		if (mWatermark == null)
			mWatermark = new EV.WATERMARK();
		return mWatermark;
	}

	public EV.WORD_CHANGES_DATA getWordChangesData() {
		if (mWordChangesData == null)
			mWordChangesData = new EV.WORD_CHANGES_DATA();
		return mWordChangesData;
	}

	/**
	 * Field and getter both spell TracMode; callers use that exact spelling.
	 */
	public EV.WORD_CHANGES_TRACK_MODE getWordChangesTracMode() {
		if (mWordChangesTracMode == null)
			mWordChangesTracMode = new EV.WORD_CHANGES_TRACK_MODE();
		return mWordChangesTracMode;
	}

	public EV.WORD_COUNT_STATISTICS getWordCountStatistics() {
		if (mWordCountStatistics == null)
			mWordCountStatistics = new EV.WORD_COUNT_STATISTICS();
		return mWordCountStatistics;
	}

	public EV.WORD_SHADING_INFO getWordShadingInfo() {
		if (mWordShadingInfo == null)
			mWordShadingInfo = new EV.WORD_SHADING_INFO();
		return mWordShadingInfo;
	}

	/**
	 * The getter name starts with a lower-case w while the field is mWordBorderInfo; callers must
	 * use getwordBorderInfo as written.
	 */
	public EV.WORDBORDER getwordBorderInfo() {
		if (mWordBorderInfo == null)
			mWordBorderInfo = new EV.WORDBORDER();
		return mWordBorderInfo;
	}

	/**
	 * Drops the reference in every one of the held fields (the static count is not touched), so
	 * the next call to any getter allocates a new object. Objects handed out before the call are
	 * not reset or modified; a caller still holding one keeps its old values, and so does any
	 * clone made earlier. For example, after getOpen() returns A and clear() runs, getOpen()
	 * returns a new B while A still holds whatever was written into it.
	 */
	public void clear() {
		mAnimationInfo = null;
		mBookmarkInfo = null;
		mBulletType = null;
		mBwpGrapAttrInfo = null;
		mBwpOpInfo = null;
		mBwpSplitCellMaxNum = null;
		mCaretInfoEvent = null;
		mCaretPos = null;
		mCellProperty = null;
		mChartAxes = null;
		mChartCreateModify = null;
		mChartData = null;
		mChartDataLabel = null;
		mChartFont = null;
		mChartStyle = null;
		mChartStyleList = null;
		mChartTitle = null;
		mConfigInfo = null;
		mDrawCellLine = null;
		mDualViewPos = null;
		mFrameDetectionArea = null;
		mGuiBorderEvent = null;
		mGuiFontEvent = null;
		mGuides = null;
		mHeaderFooterEdit = null;
		mHeaderFooterNavigation = null;
		mHeaderFooterOption = null;
		mHeaderFooterTemplate = null;
		mHyperLinkEditor = null;
		mInvalidDrawInfo = null;
		mMediaInfo = null;
		mNewDoc = null;
		mOpen = null;
		mOpenEx = null;
		// Drops the array itself, so the next getPageDisplayInfo() builds a new one-element array
		// with a fresh element rather than reusing the old slot.
		mPageDisplayInfo = null;
		mPaperInfo = null;
		mParaAttInfo = null;
		mPptslideInsdel = null;
		mProperties = null;
		mScreenInfo = null;
		mScrollInfoEditor = null;
		mSectionInfo = null;
		mShape3DFormatInfo = null;
		mShape3DRotationInfo = null;
		mShapeArtisticEffectInfo = null;
		mShapeFillInfo = null;
		mShapeGlowInfo = null;
		mShapeLineColorInfo = null;
		mShapeLineStyleInfo = null;
		mShapeLocationInfo = null;
		mShapePictureColorInfo = null;
		mShapePictureCorrectionInfo = null;
		mShapeQuickStyleInfo = null;
		mShapeReflectionInfo = null;
		mShapeShadowInfo = null;
		mShapeSizeInfo = null;
		mShapeSoftEdgeInfo = null;
		mShapeTextboxInfo = null;
		mSheetCellInfo = null;
		mSheetEditCFSInfo = null;
		mSheetFormatInfo = null;
		mSheetInfo = null;
		mSheetProtectOption = null;
		mSheetReplaceFormatInfo = null;
		mShowEditSymbolInfo = null;
		mSlideAnimationInfo = null;
		mSlideShowSetting = null;
		mSummaryData = null;
		mTableAtt = null;
		mTableGuides = null;
		mTableStyleInfo = null;
		mTextEffectData = null;
		mTouchInfo = null;
		mTransitionInfo = null;
		mWatermark = null;
		mWordChangesData = null;
		mWordChangesTracMode = null;
		mWordCountStatistics = null;
		mWordShadingInfo = null;
		// The last of the held fields; any field added to the class needs a matching line here or
		// it would survive clear().
		mWordBorderInfo = null;
	}

	/**
	 * Shallow copy: the copy gets the same references, not copies of the objects. Fields already
	 * set at clone time are shared, so after clone c of holder h, c.getOpen() == h.getOpen() if
	 * mOpen was non-null. Fields still null are filled separately afterwards, so c.getCaretPos()
	 * and h.getCaretPos() then give two different objects. The page display array is shared too,
	 * and a later clear() on either side leaves the other's references in place.
	 */
	@Override
	public EvHolder clone() {
		try {
			// Object.clone copies the fields; it succeeds here because the class implements
			// Cloneable.
			return (EvHolder) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot be reached while EvHolder implements Cloneable, so it is turned into an
			// unchecked error instead of being declared on the method.
			throw new AssertionError(e);
		}
	}
}
