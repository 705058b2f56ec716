package com.privenex.office.evengine;
import android.graphics.Bitmap;
import com.privenex.viewer.util.PVLog;
import java.util.Arrays;

/**
 * @brief wrapper native interface method
 * @description cater to EvInterface interface
 */
class EvCompInterfaceMsg extends EvInterface {

	/**
	 * before call the native method, need to set HeaderFooterOption value via HeaderFooterOption JNI calss
	 */
	@Override
	public void ISetHeaderFooterOption( EV.HEADER_FOOTER_OPTION option ) {
		
		// A null option fails here with a NullPointerException while the log text is built, so it
		// never reaches the native call.
		PVLog.evIn("ISetHeaderFooterOption()" + " - bHeaderLinkedToPreviousSection : [" + option.bHeaderLinkedToPreviousSection + "]" 
															   + ", bFooterLinkedToPreviousSection : [" + option.bFooterLinkedToPreviousSection + "]" 	
															   + ", bOptionDifferentFirstPage : [" + option.bOptionDifferentFirstPage + "]" 
															   + ", bOptionDifferentOddEvenPage : [" + option.bOptionDifferentOddEvenPage + "]" 
															   );
		Native.ISetHeaderFooterOption( option );
		PVLog.evOut("ISetHeaderFooterOption()");
	}
	
	/**
	 * before call the native method, need to set HeaderFooterOption value via HeaderFooterOption JNI calss
	 */
	@Override
	public EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption( int nPageNum ) {
		
		PVLog.evIn("IGetHeaderFooterOption() - nPageNum : [" + nPageNum + "]");
		// nTargetPageNum is set on the object before the native call, so the requested page
		// travels inside the structure that is filled.
		EV.HEADER_FOOTER_OPTION option = Ev.getHeaderFooterOption();
		option.nTargetPageNum = nPageNum;
		
		Native.IGetHeaderFooterOption( option );
		PVLog.evOut("IGetHeaderFooterOption()");
		
		return option;
	}

	/**
	 * return compatibility version of word
	 */
	@Override
	public int IGetCompatibilityModeVersion() {
		
		PVLog.evIn("IGetCompatibilityModeVersion()");
		int nVer = Native.IGetCompatibilityModeVersion();
		
		PVLog.evOut("IGetCompatibilityModeVersion() result : " + nVer);
        return nVer;
	}
	
	@Override
	public int IGetStyleTypeIndex() {
		
		PVLog.evIn("IGetStyleTypeIndex()");
		int index = Native.IGetStyleTypeIndex();
		
		PVLog.evOut("IGetStyleTypeIndex() result : " + index);
        return index;
	}
	
	/**
	 * Get Ruler Bar Page Size Info
	 */
	@Override
	public void IGetRulerbarPgInfo( EV.RULERBAR_PAGE_INFO rulerInfo ) {
		
		PVLog.evIn("IGetRulerbarPgInfo()");
		Native.IGetRulerbarPgInfo( rulerInfo );
		PVLog.evOut("IGetRulerbarPgInfo()");
	}
	
	/**
	 * Get SectionInfo
	 */
	@Override
	public EV.SECTION_INFO IGetSectionInfo() {
		
		PVLog.evIn("IGetSectionInfo()");
		Native.IGetSectionInfo( Ev.getSectionInfo() );
		// The object returned comes from a second getSectionInfo() call. It reflects what the
		// native call filled only when both calls yield the same object.
		EV.SECTION_INFO sectionInfo = Ev.getSectionInfo();
		
		PVLog.evOut("IGetSectionInfo() result : " + sectionInfo);
		
		return sectionInfo;
	}
	
	/**
	 * Get Section Info based on the page number
	 */
	@Override
	public EV.SECTION_INFO IGetSectionInfo( int nPageNum ) {
		
		PVLog.evIn("IGetSectionInfo() - nPageNum : [" + nPageNum + "]");
		// The target page is written into the same object that is then handed to the native call,
		// so it must be set before that call.
		EV.SECTION_INFO sectionInfo = Ev.getSectionInfo();
		
		sectionInfo.nTargetPageNum = nPageNum;
		Native.IGetSectionInfo( sectionInfo );
		
		PVLog.evOut("IGetSectionInfo() result : " + sectionInfo);
		return sectionInfo;
	}
	
	/**
	 * Get page display info
	 */
	@Override
	public EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo() {
		
		PVLog.evIn("IGetPageDisplayInfo()");
		EV.PAGE_DISPLAY_INFO[] pageDisplayInfo = Ev.getPageDisplayInfo();
		// Every entry is cleared before the native call. If the array is reused, entries the
		// native side leaves unwritten do not keep values from an earlier call. Each element must
		// be non-null, or clear() throws.
		for( int i=0; i<pageDisplayInfo.length; i++) {
			pageDisplayInfo[i].clear();
		}
		Native.IGetPageDisplayInfo( pageDisplayInfo );
		
		PVLog.evOut("IGetPageDisplayInfo() result : " + Arrays.toString(pageDisplayInfo));
		return pageDisplayInfo;
	}
	
	/**
	 * Get word paper info
	 */
	@Override
	public void IGetPaperInfo( EV.PAPER_INFO paperInfo ) {
		
		PVLog.evIn("IGetPaperInfo()");
		Native.IGetPaperInfo( paperInfo );
		
		PVLog.evOut("IGetPaperInfo()");
	}
	
	/**
	 *	Set word paper info
	 */
	@Override
	public void ISetPaperInfo( int nMask, EV.PAPER_INFO paperInfo ) {
		
		PVLog.evIn("ISetPaperInfo() - mask:" + nMask
										+ ", eMenuType : " + paperInfo.eMenuType
										+ ", ePaperApply : " + paperInfo.ePaperApply
										+ ", nPageDirection : " + paperInfo.nPageDirection 
				);
		Native.ISetPaperInfo( nMask, paperInfo );
		PVLog.evOut("ISetPaperInfo()");
	}
	
	@Override
	public void ISetColumn( int a_nColCnt, int a_bAllPage ) {
		
		PVLog.evIn("ISetColumn() - a_nColCnt:" + a_nColCnt + "|a_bAllPage:" + a_bAllPage );
		// The native argument order differs from this method's: a_bAllPage comes first, then the
		// column count. The remaining four arguments are fixed at false, false, null, null.
		Native.ISetColumn( a_bAllPage, a_nColCnt, false, false, null, null );
		PVLog.evOut("ISetColumn()");
	}

	@Override
	public int IGetColumn() {
		
		PVLog.evIn("IGetColumn()");
		int nCol = Native.IGetColumn();
		PVLog.evOut("IGetColumn() result : " + nCol);
		return nCol;
	}

	@Override
	public void IGetRulerbarImage( int a_ImageType, int EV_RULERBAR_TYPE ) {
		
		PVLog.evIn("IGetRulerbarImage() - nWidth:" + a_ImageType + "|nHeight:" + EV_RULERBAR_TYPE );
		Native.IGetRulerbarImage( a_ImageType, EV_RULERBAR_TYPE );
		PVLog.evOut("IGetRulerbarImage()");
	}

	@Override
	public int ISpellCheckWrong( String pWordStr, int nLen, int bClass, int nPageNum, int nObjectID, int nNoteNum, int nParaIndex, int nColIndex, int nOption ) {

		PVLog.evIn("ISpellCheckWrong() - pWordStr : [" + pWordStr + "]" 
												 + ", nLen : [" + nLen + "]" 
												 + ", bClass : [" + bClass + "]" 
												 + ", nPageNum : [" + nPageNum + "]" 
												 + ", nObjectID : [" + nObjectID + "]" 
												 + ", nNoteNum : [" + nNoteNum + "]" 
												 + ", nParaIndex : [" + nParaIndex + "]" 
												 + ", nColIndex : [" + nColIndex + "]" 
				);
		
		int result = Native.ISpellCheckWrong( pWordStr, nLen, bClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex, nOption );
		
		PVLog.evOut("ISpellCheckWrong() result : " + result );
		return result;
	}
	
	@Override
	public int ISpellCheckWrongList( String[] pWordStrs, int[] nLens, int[] bClasses
											, int[] nPageNums, int[] nObjectIDs
											, int[] nNoteNums, int[] nParaIndexes, int[] nColIndexes, int nOption, int nCount) {
		// Each array is indexed from 0 to nCount-1, so every array must hold at least nCount
		// elements. A shorter array throws ArrayIndexOutOfBoundsException here, before the native
		// call runs.
		for( int i =0; i<nCount; i++) {
			PVLog.evIn("ISpellCheckWrongList() - pWordStr : [" + pWordStrs[i] + "]" 
					 + ", nLen : [" + nLens[i] + "]" 
					 + ", bClass : [" + bClasses[i] + "]" 
					 + ", nPageNum : [" + nPageNums[i] + "]" 
					 + ", nObjectID : [" + nObjectIDs + "]" 
					 + ", nNoteNum : [" + nNoteNums[i] + "]" 
					 + ", nParaIndex : [" + nParaIndexes[i] + "]" 
					 + ", nColIndex : [" + nColIndexes[i] + "]" 
				);
		}
		int result = Native.ISpellCheckWrongList( pWordStrs, nLens, bClasses, nPageNums, nObjectIDs, nNoteNums, nParaIndexes, nColIndexes, nOption, nCount );
		
		PVLog.evOut("ISpellCheckWrongList() result : " + result );
		return result;
	}

	@Override
	public String IGetWrongSpell( int a_nPosX, int a_nPosY ) {
		
		PVLog.evIn("IGetWrongSpell()");
		String strRet = Native.IGetWrongSpell( a_nPosX, a_nPosY );
		
		PVLog.evOut("IGetWrongSpell() result : " + strRet);
		return strRet;
	}

	@Override
	public void IReplaceWrongSpell( String wrongSpell, String ReplaceSpell ) {
		
		PVLog.evIn("IReplaceWrongSpell() - wrongSpell:" + wrongSpell + "|ReplaceSpell:" + ReplaceSpell );
		Native.IReplaceWrongSpell( wrongSpell, ReplaceSpell );
		PVLog.evOut("IReplaceWrongSpell()");
	}

 	@Override
	public void ISpellCheckScreen( boolean isEnd ) {
		
 		PVLog.evIn("ISpellCheckScreen() - bMode:" + isEnd );
		Native.ISpellCheckScreen( isEnd );
		PVLog.evOut("ISpellCheckScreen()");
	}

	@Override
	public void ISpellCheckReset() {
		
		PVLog.evIn("ISpellCheckReset()");
		Native.ISpellCheckReset();
		PVLog.evOut("ISpellCheckReset()");
	}

	@Override
	public void INoMarginView() {
		
		PVLog.evIn("INoMarginView()");
		Native.INoMarginView();
		PVLog.evOut("INoMarginView()");
	}

	@Override
	public boolean IHasDocComments() {
		
		PVLog.evIn("IHasDocComments()");
		boolean bRet = Native.IHasDocComments();
		PVLog.evOut("IHasDocComments() result : " + bRet);
		return bRet;
	}

	@Override
	public int IsWebMode() {
		
		PVLog.evIn("IsWebMode()");
		int mode = Native.IsWebMode();
		PVLog.evOut("IsWebMode() result : " + mode );
		return mode;
	}

	@Override
	public void ISetRefNote( int a_Mode, int a_FormType ) {
		
		PVLog.evIn("ISetRefNote() - nMode : [" + a_Mode + "], nFormType : [" + a_FormType + "]");
		// Only mode and form type come from the caller. The other three native arguments are fixed
		// at 0, 0 and (short)0.
		Native.ISetRefNote( a_Mode, a_FormType, 0, 0, (short)0 );
		PVLog.evOut("ISetRefNote()");
	}

	@Override
	public EV.WORD_COUNT_STATISTICS IGetWordCountStatistics( boolean a_bCountFrame ) {
		
		PVLog.evIn("IGetWordCountStatistics() - a_bCountFrame : [" + a_bCountFrame + "]");
		EV.WORD_COUNT_STATISTICS wcs = Ev.getWordCountStatistics();
		// The statistics object is filled by the native call and returned as is. a_bCountFrame is
		// passed through unchanged.
		Native.IGetWordCountStatistics( a_bCountFrame, wcs );
		
		PVLog.evOut("IGetWordCountStatistics() result : "+ wcs);
		return wcs;
	}

	@Override
	public void ISetShowEditSymbolState( boolean a_bShowEditSymbol
												, boolean bSpace
												, boolean bCR
												, boolean bTap
												, boolean bAnchor
												, boolean bBreakCode
												, boolean bHiddenText) {
		
		PVLog.evIn("ISetShowEditSymbolState() - a_bShowEditSymbol : [" + a_bShowEditSymbol + "]"
													   + ", bSpace : [" + bSpace + "]"
													   + ", bCR : [" + bCR + "]"
													   + ", bTap : [" + bTap + "]"
													   + ", bAnchor : [" + bAnchor + "]"
													   + ", bBreakCode : [" + bBreakCode + "]"
													   + ", bHiddenText : [" + bHiddenText + "]"
													   );
		
		// The symbol flags are copied into one info object. The master switch a_bShowEditSymbol is
		// passed separately. Note that the parameter bTap is stored in the field bTab.
		EV.SHOW_EDIT_SYMBOL_INFO symbolInfo = Ev.getShowEditSymbolInfo();
		symbolInfo.bSpace = bSpace;
		symbolInfo.bCR = bCR;
		symbolInfo.bTab = bTap;
		symbolInfo.bAnchor = bAnchor;
		symbolInfo.bBreakCode = bBreakCode;
		symbolInfo.bHiddenText = bHiddenText;
		Native.ISetShowEditSymbolState( a_bShowEditSymbol, symbolInfo );
		PVLog.evOut("ISetShowEditSymbolState()");
	}

	@Override
	public int IGetCurFrameCaptionFormatType(String a_strLabel) {
		
		PVLog.evIn("IGetCurFrameCaptionFormatType() - a_strLabel : [" + a_strLabel + "]");
		int nType = Native.IGetCurFrameCaptionFormatType(a_strLabel);
		
		PVLog.evOut("IGetCurFrameCaptionFormatType() result : " + nType);
		return nType;
	}

	@Override
	public EV.WORD_SHADING_INFO IGetWordShadingInfo(int cApplyTo) {
		
		PVLog.evIn("IGetWordShadingInfo() - cApplyTo : [" + cApplyTo + "]");
		EV.WORD_SHADING_INFO wordShadingInfo =  Ev.getWordShadingInfo();
		Native.IGetWordShadingInfo(cApplyTo ,wordShadingInfo);	
		
		PVLog.evOut("IGetWordShadingInfo()");
		// The return value is a fresh getWordShadingInfo() call rather than the local variable. It
		// matches what the native call filled only when both calls yield the same object.
		return Ev.getWordShadingInfo();
	}

	@Override
	public void ISetWordShadingInfo(EV.WORD_SHADING_INFO cInfo) {
		
		PVLog.evIn("ISetWordShadingInfo() - wordShadingInfo : [" + cInfo + "]");
		Native.ISetWordShadingInfo(cInfo);			
		PVLog.evOut("ISetWordShadingInfo()");
	}

	@Override
	public void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) {
		
		PVLog.evIn("ISetTrackMarkupShowState() - a_bEnable : [" + a_bEnable + "], a_nMarkupType : [" + a_nMarkupType + "]");
		Native.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
		
		PVLog.evOut("ISetTrackMarkupShowState()");
	}

	@Override
	public int IGetTrackMarkupShowState(int a_nMarkupType) {
		
		PVLog.evIn("IGetTrackMarkupShowState() - a_nMarkupType : [" + a_nMarkupType + "]");
		int nShowState = Native.IGetTrackMarkupShowState(a_nMarkupType);
		
		PVLog.evOut("IGetTrackMarkupShowState() result : " + nShowState);
		return nShowState;
	}

	@Override
	public void ISetTrackChangesMode(boolean a_bEnable, int a_nMode) {
		
		PVLog.evIn("ISetTrackChangesMode() - a_bEnable : [" + a_bEnable + "], a_nMode : [" + a_nMode + "]");
		Native.ISetTrackChangesMode(a_bEnable, a_nMode);		
		
		PVLog.evOut("ISetTrackChangesMode()");
	}	
	
	@Override
	public EV.WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo() {
		
		PVLog.evIn("IGetTrackChangesModeInfo()");
		Native.IGetTrackChangesModeInfo(Ev.getWordChangesTracMode());
		
		PVLog.evOut("IGetTrackChangesModeInfo()");
		// The returned object comes from a second getWordChangesTracMode() call. The same-object
		// condition applies here as well.
		return Ev.getWordChangesTracMode();
	}

	@Override
	public void ISetRevisionState(int a_nApplyMode, int a_nMove) {
		
		PVLog.evIn("ISetRevisionState() - a_nApplyMode : [" + a_nApplyMode + "], a_nMove : [" + a_nMove + "]");
		Native.ISetRevisionState(a_nApplyMode, a_nMove);
		
		PVLog.evOut("ISetRevisionState()");
	}
	
	@Override
	public EV.WORD_CHANGES_DATA IGetChangesContentInfo(int bOnlyCheck) {
		
		PVLog.evIn("IGetChangesContentInfo() - bOnlyCheck : [" + bOnlyCheck + "]");
		boolean bRet = Native.IGetChangesContentInfo(Ev.getWordChangesData(), bOnlyCheck);
		
		PVLog.evOut("IGetChangesContentInfo() result : " + bRet);
		
		// A false result from the native call yields null, so callers must check for null before
		// use.
		if (bRet == true)
			return Ev.getWordChangesData();
		else
			return null;
	}

	@Override
	public EV.TEXT_EFFECT_DATA IGetTextEffectInfo(int nSelector) {
		
		PVLog.evIn("IGetTextEffectInfo() - nSelector : [" + nSelector + "]");
		Native.IGetTextEffectInfo(nSelector , Ev.getTextEffectData());		
		PVLog.evOut("IGetTextEffectInfo()");
		
		// The returned object comes from a second getTextEffectData() call. The same-object
		// condition applies here as well.
		return Ev.getTextEffectData();
	}

	@Override
	public Bitmap IGetSelectedFrameBitmap() {
		
		PVLog.evIn("IGetSelectedFrameBitmap()");
		// The method returns straight from the native call, so only the entry is logged and there
		// is no matching evOut.
		return Native.IGetSelectedFrameBitmap();
	}
	
	@Override
	public int IGetRefNoteStatus() {
		
		PVLog.evIn("IGetRefNoteStatus()");
		// As above, the value is returned directly and no evOut is written.
		return Native.IGetRefNoteStatus();
	}

	@Override
	public EV.WATERMARK IGetWatermark() {
		
		Native.IGetWatermark(Ev.getWatermark());		
		// The returned object comes from a second getWatermark() call. The same-object condition
		// applies here as well.
		return Ev.getWatermark();
	}

	@Override
	public boolean ISetWatermark(EV.WATERMARK watermark) {
		
		return Native.ISetWatermark(watermark);
	}

	@Override
	public EV.WORDBORDER IGetWordBorder(int nApplyTo) {
		
		Native.IGetWordBorder(nApplyTo, Ev.getwordBorderInfo());		
		// The returned object comes from a second getwordBorderInfo() call. The same-object
		// condition applies here as well.
		return Ev.getwordBorderInfo();
	}

	@Override
	public boolean ISetWordBorder(EV.WORDBORDER wordborder) {
		
		return Native.ISetWordBorder(wordborder);
	}
	
	@Override
	public EV.SHAPE_FILL IGetPageColor() {
		
		EV.SHAPE_FILL sShapeFillInfo = Ev.getShapeFillInfo();
		// The picture correction object is passed to the native call but not returned. Only the
		// fill info reaches the caller.
		Native.IGetPageColor(sShapeFillInfo, Ev.getShapePictureCorrectionInfo() );
		
		return sShapeFillInfo;
	}

	@Override
	public void ISetWordBackgroundColor(EV.SHAPE_FILL pageColor){
		
		// The second argument is always null and the third always true, so only the fill is set
		// through this path.
		Native.ISetPageColor(pageColor, null,true);
	}

	@Override
	public void ISetPageBreakEvent(int nPageNum) {
		
		Native.ISetPageBreakEvent(nPageNum);
	}

	@Override
	public int IGetSectionDocumentInfo() {
		
		return Native.IGetSectionDocumentInfo();
	}
	
	@Override
	public int IGetTotalReviewerNameCount() {
		
		return Native.IGetTotalReviewerNameCount();
	}
	
	@Override
	public boolean IGetReviewerInfo(int nIndex, EV.WORD_REVIEWER_INFO reviwerInfo) {
		
		return Native.IGetReviewerInfo(nIndex, reviwerInfo);
	}
	
	@Override
	public boolean ISetReviewerShowState(int[] pReviewerIdList,  int nReviewerIdCnt) {
		
		return Native.ISetReviewerShowState(pReviewerIdList, nReviewerIdCnt);
	}
	
	@Override
	public void ISlideShowContinue(){
	    // Slide-show calls lock on Native so that they do not overlap with each other or with the
	    // other slide-show methods below that lock on the same object.
	    synchronized (Native) {
	    	PVLog.evIn("ISlideShowContinue()");
    	    Native.ISlideShowContinue();
    	    PVLog.evOut("ISlideShowContinue()");
        }
	}
	
	@Override
	public void ISlideShowStart(int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType, boolean bEnable) {		
		
		PVLog.evIn("ISlideShowStart() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_StartPage:" + a_StartPage 
										 + "|a_DualViewWidth:" + a_DualViewWidth + "|a_DualViewHeight:" + a_DualViewHeight
										 + "|a_PreViewType:" + a_PreViewType);
	    synchronized (Native) {
			// The seventh and ninth native arguments are fixed at false and 0. bEnable is passed
			// through but does not appear in the log line.
			Native.ISlideShowStart(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType, false, bEnable, 0);
		}

        PVLog.evOut("ISlideShowStart()");
	}

	@Override
	public void ISlideShowEnd( int a_Width, int a_Height, int a_StartPage, int a_DualViewWidth, int a_DualViewHeight, int a_PreViewType, boolean bEnable) {		
		
		PVLog.evIn("ISlideShowEnd() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_StartPage:" + a_StartPage 
				 + "|a_DualViewWidth:" + a_DualViewWidth + "|a_DualViewHeight:" + a_DualViewHeight
				 + "|a_PreViewType:" + a_PreViewType);
	    synchronized (Native) { 
	    	// As with ISlideShowStart, the seventh and ninth native arguments are fixed at false
	    	// and 0.
	    	Native.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType, false, bEnable, 0);
        }
	    
	    PVLog.evOut("ISlideShowEnd()");
	}

	@Override
	public void ISlideManage( int a_EV_SLIDE_MANAGE_TYPE, int a_nCurrentPageNumber, int a_EEV_SLIDE_TEMPLATE_TYPE, int a_eMasterIndex, int a_eLayoutPageNum, EV.PPTSLIDE_PAGE_LIST a_pptslide_page_list) {
		
		PVLog.evIn("ISlideManage() - EV_SLIDE_MANAGE_TYPE:" + a_EV_SLIDE_MANAGE_TYPE + "|a_nCurrentPageNumber:" + a_nCurrentPageNumber
				 + "|EEV_SLIDE_TEMPLATE_TYPE:" + a_EEV_SLIDE_TEMPLATE_TYPE + "a_eMasterIndex : [" + a_eMasterIndex + "]"
				 + ", a_eLayoutPageNum : [" + a_eLayoutPageNum + "]");
		
		EV.PPTSLIDE_INSDEL EvPptslide_Insdel = Ev.getPptslideInsdel();
		
		EvPptslide_Insdel.nSlidePage = a_nCurrentPageNumber;
		EvPptslide_Insdel.eLayoutType = a_EEV_SLIDE_TEMPLATE_TYPE;
		EvPptslide_Insdel.nMasterIndex = a_eMasterIndex;
		EvPptslide_Insdel.nLayoutPage = a_eLayoutPageNum;
		// The page list always holds exactly one entry, the current page, so nPageCnt below must
		// stay 1 to match the array length. The a_pptslide_page_list argument plays no part in the
		// call.
		EvPptslide_Insdel.stPageListInfo.pPageList = new int[]{a_nCurrentPageNumber};
		EvPptslide_Insdel.stPageListInfo.nPageCnt = 1;
		
		Native.ISlideManage( a_EV_SLIDE_MANAGE_TYPE, EvPptslide_Insdel );
		
		PVLog.evOut("ISlideManage()");
	}

	@Override
	public void IInsertTextBox( boolean aVert, boolean aPreset) {
		
		PVLog.evIn("IInsertTextBox() - aVert:" + aVert + "bPreset : [" + aPreset + "]");
		Native.IInsertTextBox(aVert, aPreset);
		PVLog.evOut("IInsertTextBox()");
	}

	@Override
	public void ISetScreenMode( int EV_SCREENMODE_TYPE ) {
		
		PVLog.evIn("ISetScreenMode() - EV_SCREENMODE_TYPE:" + EV_SCREENMODE_TYPE);
		
		// maps the caller's screen mode type to the engine's screen mode value
		switch(EV_SCREENMODE_TYPE) {
			// Only 292 and 293 reach the engine, as 0 and 1. Any other value is dropped without a
			// native call.
			case 292 : 		Native.ISetScreenMode( 0 );	break;
			case 293 : 		Native.ISetScreenMode( 1 );	break;
		}
		
		PVLog.evOut("ISetScreenMode()");
	}

	@Override
	public void ISlideShowPlay( int a_PlayType ) {
		
		PVLog.evIn("ISlideShow() - a_PlayType : [" + a_PlayType + "]");
		synchronized (Native) {
			// This still holds the lock on Native when it calls the four-argument overload, which
			// locks Native again. Java monitors are reentrant, so the nested lock does not block.
			// The defaults passed are page 1, animation index -1 and no effect skipping.
			ISlideShowPlay( a_PlayType, 1, -1, false );
		}
        PVLog.evOut("ISlideShow()");
	}

	@Override
	public void ISlideShowPlay( int a_PlayType, int nPageNum, int nAnimationIndex, boolean bIsSkipEffect ) {
		
		PVLog.evIn("ISlideShowPlay() - a_PlayType : "+ a_PlayType + ", nPage : " + nPageNum + ", nAnimationIndex : " + nAnimationIndex + ", bIsSkipEffect : " + bIsSkipEffect );
		synchronized (Native) {
			Native.ISlideShowPlay( a_PlayType, nPageNum, nAnimationIndex, bIsSkipEffect );
		}
        PVLog.evOut("ISlideShowPlay()");
	}

	@Override
	public int IGetSlideShowPlay( int nPageNum, int nAnimationIndex ) {		
		int nRet;
		PVLog.evIn("IGetSlideShowPlay() - nPageNum : " + nPageNum + ", nAnimationIndex : " + nAnimationIndex);
		// The query takes the same lock on Native as the play calls, so it does not read while a
		// play call runs.
		synchronized (Native) {
			nRet = Native.IGetSlideShowPlay( nPageNum, nAnimationIndex );
		}
		PVLog.evOut("IGetSlideShowPlay() result : " + nRet);
		
		return nRet;
	}

	@Override
	public void ISlideNote( int a_Width, int a_Height, int a_PageNum ) {		
		
		PVLog.evIn("ISlideNote() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_PageNum:" + a_PageNum);
		Native.ISlideNote(a_Width, a_Height, a_PageNum);
		PVLog.evOut("ISlideNote()");
	}

    @Override
    public void ISlideNoteInput( int a_nSlidePage, String a_pszSlideNote, int a_nLen ) {
    	
    	PVLog.evIn("ISlideNoteInput() - a_nSlidePage:" + a_nSlidePage + "|a_pszSlideNote:" + a_pszSlideNote + "|a_nLen:" +  a_nLen ); 
    	Native.ISlideNoteInput( a_nSlidePage, a_pszSlideNote, a_nLen );
        PVLog.evOut("ISlideNoteInput()");
    }
    
    @Override
    public void ISlideObjStart( int a_Width, int a_Height, int a_PageCnt ) {
		
    	PVLog.evIn("ISlideObjStart() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_PageCnt:" + a_PageCnt);
    	Native.ISlideObjStart(a_Width, a_Height, a_PageCnt);
        PVLog.evOut("ISlideObjStart()");
	}

 	/**
 	 * This method holds this instance's monitor and then takes Native's. Any code that needs both
 	 * locks should take them in that same order.
 	 */
 	@Override
    public synchronized void ISlideObjStartEx( int a_Width, int a_Height, float a_thumbnail, int a_PageCnt ) {
		
    	PVLog.evIn("ISlideObjStartEx() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|thumbnail:" + a_thumbnail + "|a_PageNum:" + a_PageCnt);
        synchronized (Native) { 
        	Native.ISlideObjStartEx(a_Width, a_Height, a_thumbnail, a_PageCnt);
        }      

        PVLog.evOut("ISlideObjStartEx()"); 
	}

	@Override
	public void ISlideObjInsert( int a_Width, int a_Height, int a_PageCnt ) {
		
		PVLog.evIn("ISlideObjInsert() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_PageCnt:" + a_PageCnt);
		Native.ISlideObjInsert(a_Width, a_Height, a_PageCnt);
		PVLog.evOut("ISlideObjInsert()");
	}

	@Override
	public String IGetSlideNoteString_Editor( int a_nPageNum ) {
		
		PVLog.evIn("IGetSlideNoteString_Editor() - a_nPageNum:" + a_nPageNum);
		// The native call has no _Editor suffix. This method only adds logging around
		// IGetSlideNoteString.
		String str = Native.IGetSlideNoteString( a_nPageNum );
		PVLog.evOut("IGetSlideNoteString_Editor() result : " + str);
		
		return str;
	}
}
