package com.privenex.office.evengine;
import com.privenex.viewer.util.PVLog;

/**
 * Java side of EvInterface that forwards each call to Native. Most methods wrap the call in
 * PVLog.evIn/evOut traces. The getters that return a struct take a holder from Ev, let native fill
 * it and return it.
 */
class EvCompInterfaceMsg extends EvInterface {
	
	// ChartFont
	@Override
    public void IChartFontModify( String a_fName, float a_fRatio )
    {
    	PVLog.evIn( "IChartFontModify() - a_fName:" + a_fName + "|a_fRatio:" + a_fRatio );
    	// Only fName and fRatio are set here. Every other field of the object from
    	// Ev.getChartFont() goes to native exactly as it already was.
    	EV.CHART_FONT aChartFont		= Ev.getChartFont();
    	aChartFont.fName	= a_fName;
    	aChartFont.fRatio   = a_fRatio;
    	Native.IChartFontModify( aChartFont );
    	PVLog.evOut( "IChartFontModify()" );
    }
    
    @Override
    public EV.CHART_FONT IGetChartFontInfo () 
    {
    	PVLog.evIn( "IGetChartFontInfo()" );
    	EV.CHART_FONT aChartFont		= Ev.getChartFont();
    	Native.IGetChartFontInfo( aChartFont );
    	PVLog.evOut( "IGetChartFontInfo()" );
    	return aChartFont;
    }
    
    // ChartDataLabel
    @Override
    public void IChartDataLabelModify(int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces, int a_nNegativeType, int a_nShowOption, int a_nSeperatePos) {	
    	PVLog.evIn( "IChartDataLabelInfo() - a_nFlag : [" + a_nFlag + "], a_nLabelPos : [" + a_nLabelPos + "], a_bEnableNumFmt : [" + a_bEnableNumFmt + "], a_nDecPlaces : [" + a_nDecPlaces + "], a_nNegativeType : [" + a_nNegativeType + "], a_nShowOption : [" + a_nShowOption + "], a_nSeperatePos : [" + a_nSeperatePos + "]");
    	EV.CHART_DATALABEL aChartDataLabel = Ev.getChartDataLabel();
    	// Each int is narrowed by a plain cast with no range check. A short keeps the low 16 bits,
    	// so 40000 arrives as -25536. bEnableNumFmt is an unsigned char, so -1 arrives as 65535.
    	aChartDataLabel.nFlag				= (short)a_nFlag;         			
    	aChartDataLabel.nLabelPos			= (short)a_nLabelPos;  			
    	aChartDataLabel.bEnableNumFmt		= (char)a_bEnableNumFmt;		 		
    	aChartDataLabel.nDecPlaces			= (short)a_nDecPlaces;				
    	aChartDataLabel.nNegativeType		= (short)a_nNegativeType;				
    	aChartDataLabel.nShowOption			= (short)a_nShowOption;  									 	
    	aChartDataLabel.nSeperatePos		= (short)a_nSeperatePos;		
    	
    	Native.IChartDataLabelModify( aChartDataLabel );
    	PVLog.evOut( "IChartDataLabelInfo()" );
    }
    
    @Override
    public void IChartStyleInfo( int a_nChartStyle, int a_nCharteffect )
    {
    	PVLog.evIn( "IChartStyleInfo() - a_nChartStyle:" + a_nChartStyle + "|a_nCharteffect:" + a_nCharteffect );
    	EV.CHART_STYLE aChartStyle       = Ev.getChartStyle();    	
    	aChartStyle.nChartStyle	= (short)a_nChartStyle;
    	aChartStyle.nChartEffect = (short)a_nCharteffect;
    	Native.IChartStyleModify( true, aChartStyle );
    	PVLog.evOut( "IChartStyleInfo()" );
    }
    
    @Override
    public void IChartPlotVisModify( boolean a_bVisible )
    {
    	PVLog.evIn( "IChartPlotVisModify() - a_bVisible : "+a_bVisible);
    	Native.IChartPlotVisModify( a_bVisible );
    	PVLog.evOut( "IChartPlotVisModify()" );
    }
    
    
    
    @Override
    public void IChartDataRangeModify(boolean a_bEnable) {
    	PVLog.evIn( "IChartDataRangeModify()");
    	Native.IChartDataRangeModify( a_bEnable );
    	PVLog.evOut( "IChartDataRangeModify()" );
    }
    
    @Override
    public void IChartDataRangeEnd() {
    	PVLog.evIn( "IChartDataRangeEnd()" );
    	Native.IChartDataRangeEnd();
    	PVLog.evOut( "IChartDataRangeEnd()" );
    }
    
    @Override
    public void IChartLegendModify(int a_nAlign) {
    	PVLog.evIn("IChartLegendModify() - a_nAlign : ["+a_nAlign+"]");
    	Native.IChartLegendModify(a_nAlign);
    	PVLog.evOut("IChartLegendModify()" );
    }
    
    
    @Override
    public void IChartDataBorderModify() {
    	PVLog.evIn("IChartDataBorderModify()");
    	Native.IChartDataBorderModify();
    	PVLog.evOut("IChartDataBorderModify()" );
    }  
  
    @Override
    public void ISetChartBorder( int a_nType, boolean a_b, boolean a_bRedraw ) 
    {
    	PVLog.evIn( "ISetChartBorder() - nType:" + a_nType + "|b:" + a_b );
    	EV.CHART_CREATE_MODIFY aChartModify	= Ev.getChartCreateModify();
    	// The chart data is attached to the modify request so that both border flags travel
    	// together. Only the flag picked by a_nType carries a_b; the switch forces the other to 0.
    	aChartModify.chartData = Ev.getChartData();
    	
    	// Only types 0 and 1 are handled. Any other type leaves nModifyMask and both border flags
    	// as the Ev objects already held them, and native is still called.
    	switch ( a_nType )
    	{
    	case 0:
    		// Mask 512 goes with bPlotBorder and 4096 goes with bFrameBorder. Change each mask
    		// together with its flag.
    		aChartModify.nModifyMask = 512;
    		// true becomes (char)1 and false becomes (char)0. IGetChartBorder tests for exactly 1.
    		aChartModify.chartData.bPlotBorder = (char)((a_b) ? 1 : 0);
    		aChartModify.chartData.bFrameBorder = 0;
    		break;
    	case 1:
    		aChartModify.nModifyMask = 4096;
    		aChartModify.chartData.bFrameBorder = (char)((a_b) ? 1 : 0);
    		aChartModify.chartData.bPlotBorder = 0;
    		break;
    	}
    	
    	Native.IChartCreateModify( aChartModify, a_bRedraw, false );
    	PVLog.evOut( "ISetChartBorder()" );
    }
    
    @Override
    public boolean IGetChartBorder( int a_nType ) 
    {
    	PVLog.evIn( "IGetChartBorder() - nType : [" + a_nType + "]" );
    	EV.CHART_DATA aChartData = Ev.getChartData();    	    	
    	// Reads fresh chart data from native, passing true as the flag that IGetChartInfo passes
    	// through as a_bWordPPT.
    	Native.IGetChartDataInfo( aChartData, true );
    	boolean bResult = false;
    	// Type 0 reports bFrameBorder and type 1 reports bPlotBorder. Any other type, or any flag
    	// value other than 1, yields false.
    	switch ( a_nType )
    	{
    	case 0:
    		bResult = (aChartData.bFrameBorder == 1) ? true : false;
    		break;
    	case 1:
    		bResult = (aChartData.bPlotBorder == 1) ? true : false;
    		break;
    	}
    	PVLog.evOut( "IGetChartBorder() - result:" + bResult );
    	return bResult;
    }
  
    @Override
    public void IChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight)
    {
    	PVLog.evIn( "IChartThumbnail() - a_nTotalStyleNum:" + a_nTotalStyleNum + "|a_nWidth:" + a_nWidth + "|a_nHeight:" + a_nHeight );
    	Native.IChartThumbnail( a_nWidth, a_nHeight );
    	PVLog.evOut( "IChartThumbnail()" );
    }
    
    /******************************************************************
     * 셀정보
     ******************************************************************/
    @Override
    public EV.CELL_PROPERTY IGetCellProperty_Editor()
    {
    	PVLog.evIn( "IGetCellProperty_Editor()" );
    	// The holder is fetched twice, once to be filled and once to be returned. The filled data
    	// is returned only if Ev.getCellProperty() hands back the same object both times.
    	Native.IGetCellProperty( Ev.getCellProperty() );
    	EV.CELL_PROPERTY aCellProperty = Ev.getCellProperty();
    	PVLog.evOut( "IGetCellProperty_Editor() result : " + aCellProperty );
        return aCellProperty;
    }
    
    @Override
    public void ISheetBorder( EV.SHEET_FORMAT_INFO a_pInfo ) 
    {
    	PVLog.evIn( "ISheetBorder() - a_pInfo:" + a_pInfo );
    	Native.ISheetBorder( a_pInfo );
    	PVLog.evOut( "ISheetBorder()" );
    }
    
    @Override
    public int IGetSheetCount() 
    {
    	PVLog.evIn( "IGetSheetCount()" );
    	int aCount = Native.IGetSheetCount();
    	PVLog.evOut( "IGetSheetCount() result : " + aCount );
    	return aCount;
    }
    
    @Override
    public int IGetCurrentSheetIndex() 
    {
    	PVLog.evIn( "IGetCurrentSheetIndex()" );
    	int aIndex = Native.IGetCurrentSheetIndex();
    	PVLog.evOut( "IGetCurrentSheetIndex() result : " + aIndex );
    	return aIndex;
    }
    
    @Override
    public String[] IGetSheetNameList()
    {
    	PVLog.evIn( "IGetSheetNameList()" );
    	return Native.IGetSheetNameList( true, false );
    }
    

    // Sorting
    @Override
    public void ICanExtendSortRange()
    {
    	PVLog.evIn( "ICanExtendSortRange()" );
        Native.ICanExtendSortRange();
        PVLog.evOut( "ICanExtendSortRange()" );
    }

    @Override
    public int IGetSortRange( EV.RANGE a_ppRange, int a_bExtendRange )
    {
        PVLog.evIn( "IGetSortRange() - a_ppRange : ["+a_ppRange+"], a_bExtendRange : ["+a_bExtendRange+"]");
        // a_ppRange is an out-parameter that native fills in place. The int result is passed back
        // unchanged.
        int nResult = Native.IGetSortRange( a_ppRange, a_bExtendRange );
        PVLog.evOut( "IGetSortRange() result : "+nResult );
        return nResult;
    }

    @Override
    public void ISetSortRange( EV.RANGE a_pRange )
    {
        PVLog.evIn( "ISetSortRange() - a_pRange : ["+a_pRange+"]");
        Native.ISetSortRange( a_pRange );
        PVLog.evOut( "ISetSortRange()" );
    }
    
    @Override
    public EV.SHEET_CELL_INFO IGetCellInfo()
    {
    	PVLog.evIn( "IGetCellInfo()" );
    	// As in IGetCellProperty_Editor, this returns the filled data only if
    	// Ev.getSheetCellInfo() yields the same object on both calls.
    	Native.IGetCellInfo( Ev.getSheetCellInfo() );
    	EV.SHEET_CELL_INFO aCellInfo = Ev.getSheetCellInfo();
    	PVLog.evOut( "IGetCellInfo() result : " + aCellInfo );
    	return aCellInfo;
    }
    
    @Override
    public EV.SHEET_FORMAT_INFO IGetFormatInfo() {
    	PVLog.evIn( "IGetFormatInfo()" );
    	// Same double-fetch pattern. The returned object holds native's data only if
    	// Ev.getSheetFormatInfo() returns one instance.
    	Native.IGetFormatInfo( Ev.getSheetFormatInfo(), true );
    	EV.SHEET_FORMAT_INFO aFormatInfo = Ev.getSheetFormatInfo();
    	PVLog.evOut( "IGetFormatInfo() result : " + aFormatInfo );
    	return aFormatInfo;
    }
    
    @Override
    public void IGetSheetInfo( EV.SHEET_INFO a_pSheetInfo, int a_nIndex ) {
    	PVLog.evIn( "IGetSheetInfo() - a_pSheetInfo : ["+a_pSheetInfo+"], a_nIndex : ["+a_nIndex+"]");
    	// The caller owns a_pSheetInfo and it is filled in place. a_nIndex is not range-checked
    	// here.
    	Native.IGetSheetInfo( a_pSheetInfo, a_nIndex );
    	PVLog.evOut( "IGetSheetInfo()" );
    }
    
    
    // Hyperlink
    @Override
    public void ISetSheetHyperLinkInfo( EV.HYPER_LINK_EDITOR a_Info )
    {
    	PVLog.evIn( "ISetSheetHyperLinkInfo() - a_Info : ["+a_Info+"]" );
    	Native.ISetSheetHyperLinkInfo( a_Info );
    	PVLog.evOut( "ISetSheetHyperLinkInfo()" );
    }
    
    @Override
    public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo() 
    {
    	PVLog.evIn( "IGetSheetHyperLinkInfo()" );
    	EV.HYPER_LINK_EDITOR aLink = Ev.getHyperLinkEditor();
    	// Native writes the link into the Ev-supplied holder, which is then returned to the
    	// caller.
    	Native.IGetSheetHyperLinkInfo( aLink );
    	PVLog.evOut( "IGetSheetHyperLinkInfo()" );
    	return aLink;
    }
    
    
    @Override
    public EV.CHART_DATA IGetChartInfo(boolean a_bWordPPT) {
    	PVLog.evIn("IGetChartInfo() - a_bWordPPT:" + a_bWordPPT);
    	EV.CHART_DATA aChartData = Ev.getChartData();
    	Native.IGetChartDataInfo(aChartData, a_bWordPPT);	    	    	
    	PVLog.evOut("IGetChartInfo() result : " + aChartData);
    	return aChartData;
    }
    
    
    
    @Override
    public String IGetCommentText() 
    {
    	PVLog.evIn("IGetCommentText()" );
    	String aText = Native.IGetCommentText();
    	PVLog.evOut("IGetCommentText() result : " + aText );
    	return aText;
    }
    
    @Override
    public void ISheetInsertCommentText(String a_sComment) 
    {
    	PVLog.evIn( "ISheetInsertCommentText() - comment:" + a_sComment );
    	Native.ISheetInsertCommentText( a_sComment );
    	PVLog.evOut( "ISheetInsertCommentText()" );
    }
    
    @Override
    public void ISheetDeleteCommentText() 
    {
    	PVLog.evIn( "ISheetDeleteCommentText()" );
    	Native.ISheetDeleteCommentText();
    	PVLog.evOut( "ISheetDeleteCommentText()" );
    }
    
    @Override
    public void IGetPrevCommentText() 
    {
    	PVLog.evIn( "IGetPrevCommentText()" );
    	Native.IGetPrevCommentText();
    	PVLog.evOut( "IGetPrevCommentText()" );
    }
    
    @Override
    public void IGetNextCommentText() 
    {
    	PVLog.evIn( "IGetNextCommentText()" );
    	Native.IGetNextCommentText();
    	PVLog.evOut( "IGetNextCommentText()" );
    }
    
    @Override
    public void ICharInput() 
    {
    	PVLog.evIn("ICharInput()" );
    	Native.ICharInput();
    	PVLog.evOut("ICharInput()" );
    }
    
    @Override
    public EV.CHART_TITLE IGetChartTitleInfo() 
    {
    	PVLog.evIn("IGetChartTitleInfo()");
    	EV.CHART_TITLE aTitle = Ev.getChartTitle();
    	Native.IGetChartTitleInfo( aTitle );
    	PVLog.evOut("IGetChartTitleInfo() result : " + aTitle );
    	return aTitle;
    }
    
    
    @Override
    public EV.CHART_AXES IGetChartAxesInfo() 
    {
    	PVLog.evIn("IGetChartAxesInfo()");
    	EV.CHART_AXES aAxes	= Ev.getChartAxes();
    	Native.IGetChartAxesInfo( aAxes );
    	PVLog.evOut("IGetChartAxesInfo() result : " + aAxes );
    	return aAxes;
    }
        
    @Override
    public EV.CHART_FONT IGetChartFontData () 
    {
    	PVLog.evIn("IGetChartFontData()");
    	// Fills the same Ev.getChartFont() holder as IGetChartFontInfo. The two methods differ
    	// only in what they log.
    	EV.CHART_FONT aChartFont	= Ev.getChartFont();
    	Native.IGetChartFontInfo( aChartFont );
    	PVLog.evOut("IGetChartFontData() result : " + aChartFont );
    	return aChartFont;
    }
    
    
    @Override
    public EV.CHART_DATALABEL IGetChartDataLabelInfo() {
    	PVLog.evIn("IGetChartDataLabelInfo()");
    	EV.CHART_DATALABEL aChartDataLabel = Ev.getChartDataLabel();
    	Native.IGetChartDataLabelnfo( aChartDataLabel );
    	PVLog.evOut("IGetChartDataLabelInfo() result : " + aChartDataLabel );
    	return aChartDataLabel;
    }
    
    @Override
    public int IGetChartStyleInfo()
    {
    	PVLog.evIn("IGetChartStyleInfo()");
    	int aResult = Native.IGetChartStyleInfo();
    	PVLog.evOut("IGetChartStyleInfo() result : " + aResult );
    	return aResult;
    }
    
    @Override
    public EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo() 
    {
    	PVLog.evIn("IGetChartStyleListInfo()");
    	// Fetched again for the return value. The filled list comes back only if
    	// Ev.getChartStyleList() returns the same object each time.
    	Native.IGetChartStyleListInfo( Ev.getChartStyleList() );
    	PVLog.evOut("IGetChartStyleListInfo()" );
    	return Ev.getChartStyleList();
    }
    
    
    @Override
    public int IGetCellType()
    {
    	PVLog.evIn( "IGetCellType()" );
    	int aCellType = Native.IGetCellType();
    	PVLog.evOut( "IGetCellType() result : "+aCellType );
    	return aCellType;
    }
    
    @Override
    public int IGetBWPCellStatusInfo()
    {
    	PVLog.evIn( "IGetBWPCellStatusInfo()" );
    	int aCellState = Native.IGetBWPCellStatusInfo();
    	PVLog.evOut( "IGetBWPCellStatusInfo() result : "+aCellState );
    	return aCellState;
    }
    
    // Table
    @Override
    public int IGetApplyCellCount() {
    	PVLog.evIn( "IGetApplyCellCount()" );
    	int aCellCount = Native.IGetApplyCellCount();
    	PVLog.evOut( "IGetApplyCellCount() result : "+aCellCount );
    	return aCellCount;
    }
    
    @Override
    public boolean IIsComplexColumn()
    {
    	PVLog.evIn( "IIsComplexColumn()" );
    	boolean aResult = Native.IIsComplexColumn();
    	PVLog.evOut( "IIsComplexColumn() result : "+aResult );
    	return aResult;
    }
    
    @Override
    public void ISetMultiSelect( int a_bMulti )
    {
    	PVLog.evIn( "ISetMultiSelect() - bMulti:" + a_bMulti );
    	Native.ISetMultiSelect( a_bMulti );
    	PVLog.evOut( "ISetMultiSelect()" );
    }
    
    // ScreenCapture
    @Override
    public int IIsEnableScreenCapture() {
    	PVLog.evIn("IIsEnableScreenCapture()" );
    	int a_nResult = Native.IIsEnableScreenCapture();
    	PVLog.evOut("IIsEnableScreenCapture() result : " + a_nResult);
    	return a_nResult;
    }
    
    // Sheet CF
    @Override
    public void ISetSheetEditCF( EV.SHEET_EDIT_CFS_INFO a_sheetEditCF ) {
    	PVLog.evIn( "ISetSheetEditCF() - a_sheetEditCF : ["+a_sheetEditCF+"]" );
    	Native.ISetSheetEditCF( a_sheetEditCF );
    	PVLog.evOut( "ISetSheetEditCF()" );
    }
    
    @Override
    public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF() {
    	PVLog.evIn( "IGetSheetEditCF()" );
    	EV.SHEET_EDIT_CFS_INFO	aCFSInfo	= Ev.getSheetEditCFSInfo();
    	// clear() has to run before the fields below are set, or it could wipe them.
    	aCFSInfo.clear();
       	// The rule count from IBrGetFlag(259) sizes the array. A count of 0 gives an empty array.
       	// A negative count throws NegativeArraySizeException at allocation, before native is
       	// reached.
       	int nCFCount	= IBrGetFlag( 259 );
       	aCFSInfo.bDisplayRuleInfoByWholeSheet	= false;
       	// nCfListSize and pCFList.length come from the same count, so they always agree. For
       	// example, 3 rules give a size of 3 and three preallocated entries.
       	aCFSInfo.nCfListSize					= nCFCount;
       	aCFSInfo.pCFList						= new EV.SHEET_EDIT_C_F[nCFCount];

       	// pre-allocate the entries the native side fills in
       	for ( int i = 0; i < nCFCount; i++ )
       	{
       		aCFSInfo.pCFList[i] = Ev.getNewSheetCF();
       	}
       	// Called only after every slot holds an object from Ev.getNewSheetCF(), so native receives
       	// no null entries.
       	Native.IGetSheetEditCF( aCFSInfo );
       	PVLog.evOut( "IGetSheetEditCF()" );
       	return aCFSInfo;
    }
    
    /**
     * From here on, methods call Native directly with no PVLog tracing.
     */
    @Override public void IInsertTable( String a_pTag, boolean a_bVertical, int a_nNo )
    {
    	Native.IInsertTable( a_pTag, a_bVertical, a_nNo );
    }
    
    @Override public void IGetFirstCommentText()
    {
    	Native.IGetFirstCommentText();
    }
    
    @Override public void IGetLastCommentText()
    {
    	Native.IGetLastCommentText();
    }
    
    @Override
    public void ICellStyle( int a_nNo )
    {
    	Native.ICellStyle( a_nNo );
    }
    
    @Override
    public void IGetCellStyleInfo( EV.SHEET_CELL_STYLE_INFO a_Info )
    {
    	Native.IGetCellStyleInfo( a_Info );
    }
    
    @Override
    public boolean IIsPossibleToDeleteRow()
    {
    	return Native.IIsPossibleToDeleteRow();
    }
    
    @Override
    public void IInsertTableRowCol(int a_nRc, int a_nNo)
    {
    	Native.IInsertTableRowCol( a_nRc, a_nNo );
    }
    
    @Override
    public void IDeleteTableRowCol(int a_nRc, int a_nNo)
    {
    	Native.IDeleteTableRowCol( a_nRc, a_nNo );
    }
    
    @Override
    public void ISetTableSelection(int a_nCmdId, int a_nTableNo)
    {
    	Native.ISetTableSelection( a_nCmdId, a_nTableNo );
    }
    
    
    @Override
    public void IRangeInputStart( boolean bStart ) {
    	// The native signature takes a short, so true becomes 1 and false becomes 0.
    	short bStartInt = 0;
        if(bStart) {
        	bStartInt = 1;
	    }
    	Native.IRangeInputStart( bStartInt );
    }
    
    @Override
    public void IRangeInputStop( ) {
    	Native.IRangeInputStop( );
    }
    
    @Override
    public void IRangeInputStartSetRange( boolean bStart, String wrange ) {
    	// Same boolean-to-short conversion as in IRangeInputStart: true is 1 and false is 0.
    	short bStartInt = 0;
        if(bStart) {
        	bStartInt = 1;
	    }
    	Native.IRangeInputStartSetRange( bStartInt, wrange );
    }
    
    
    @Override
    public int IGetTableCntInSelection()
    {
    	return Native.IGetTableCntInSelection();
    }
    
    @Override public void IResizeTable( int a_pTableInfo, String a_pRangeString )
    {
    	Native.IResizeTable( a_pTableInfo, a_pRangeString );
    }
    
    @Override
    public void ISheetSortExtend( EV.SORTING_INFO a_SortInfo )
    {
    	Native.ISheetSortExtend( a_SortInfo );
    }
    
    @Override
    public boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_SortInfo) {
    	return Native.ISheetGetSortKeyInfoExtend( a_SortInfo );
    }
    
	 @Override
	 public void ISheetSetColumnDefaultWidth(int a_nPt) {
		 Native.ISheetSetColumnDefaultWidth(a_nPt);
	 }
	 
	 @Override
	 public int ISheetGetColumnDefaultWidth() {
		 return Native.ISheetGetColumnDefaultWidth();
	 }
    
    @Override
    public boolean ISheetIsExistFilterState()	{
        return Native.ISheetIsExistFilterState();
    }
    
    @Override public void ISheetHyperLinkRun()
    {
    	Native.ISheetHyperLinkRun();
   	}
    
    
   	@Override public void IGetSheetScrollInfo_Editor( EV.SHEET_SCROLLINFO_EDITOR a_pScrollInfo ) {
      	Native.IGetSheetScrollInfo_Editor(a_pScrollInfo);
   	}

   	@Override public int ISheetGetPrintTotalPage( int a_nSA ) {
		return Native.ISheetGetPrintTotalPage(a_nSA);
	}

	@Override public void ISheetPivotItemFilterCommand( int a_nPIVOT_CF_FIELD_INFO, boolean[] a_pbItemVisable )
    {
       	Native.ISheetPivotItemFilterCommand( a_nPIVOT_CF_FIELD_INFO, a_pbItemVisable );
    }
	@Override public void ISheetTableTotalsRow(int a_nIndex) {
		Native.ISheetTableTotalsRow( a_nIndex );
	}
	@Override public boolean ISheetFilterStateIsChangedByCommand()
	{
		return Native.ISheetFilterStateIsChangedByCommand();
	}
	
	@Override
	public int IGetPDFBookmarkCount( long a_Item )
	{
		PVLog.evIn( "IGetPDFBookmarkCount() - a_item : ["+a_Item+"]" );
		int nCount = Native.IGetPDFBookmarkCount( a_Item );
		PVLog.evOut( "IGetPDFBookmarkCount() result : "+nCount );
		return nCount;
	}
	
	@Override
	public void IGetPDFBookmarkList( long a_Item, int a_nNameSize, EV.PDF_BOOKMARK_LIST_ITEM[] a_pList )
	{
		PVLog.evIn( "IGetPDFBookmarkList() - a_item:" + a_Item + "nIndex:" + a_nNameSize );
		// The caller supplies a_pList and it is filled in place. Its length and a_nNameSize are
		// passed on as given, without checks.
		Native.IGetPDFBookmarkList( a_Item, a_nNameSize, a_pList );
		PVLog.evOut( "IGetPDFBookmarkList()" );
	}
	
	@Override
	public void IGetPDFAnnotationCount()
	{
		PVLog.evIn( "IGetPDFAnnotationCount()" );
		Native.IGetPDFAnnotationCount();
		PVLog.evOut( "IGetPDFAnnotationCount()" );
	}
	
	@Override public void IGetPDFAnnotationListItem( int a_nIndex, EV.PDF_ANNOT_ITEM pDfAnnotItem )
	{
		PVLog.evIn( "IGetPDFAnnotationListItem() - nIndex:" + a_nIndex );
		// pDfAnnotItem is filled in place for the entry at a_nIndex. The index is not
		// range-checked here.
		Native.IGetPDFAnnotationListItem( a_nIndex, pDfAnnotItem );
		PVLog.evOut( "IGetPDFAnnotationListItem()" );
	}
	
	@Override
	public void IGotoPDFBookmark( long a_Item )
	{
		PVLog.evIn( "IGotoPDFBookmark() - a_item:" + a_Item );
		Native.IGotoPDFBookmark( a_Item );
		PVLog.evOut( "IGotoPDFBookmark()" );
	}
	
	@Override
	public void IAnnotationShow( boolean a_bEnable )
	{
		PVLog.evIn( "IAnnotationShow() - bEnable:" + a_bEnable );
		Native.IAnnotationShow( a_bEnable );
		PVLog.evOut( "IAnnotationShow()" );
	}
	
	@Override
	public void IGotoAnnotation( int a_nActionType, int a_nAnnotType, int a_nPageNum, int a_nAnnotationIndex, float left, float top, float right, float bottom, boolean a_bTouchWithScale )
	{
		PVLog.evIn( "IGotoAnnotation() - nAction:" + a_nActionType + "|nAnnotType:" + a_nAnnotType + "|nPageNum:" + a_nPageNum + "|nAnnotIndex:" + a_nAnnotationIndex + "|left:" + left + "|top:" + top + "|right:" + right + "|bottom:" + bottom + "|bClicked:" + a_bTouchWithScale );
		// All nine arguments pass through unchanged. The four floats are given in left, top,
		// right, bottom order and must keep that order.
		Native.IGotoAnnotation( a_nActionType, a_nAnnotType, a_nPageNum, a_nAnnotationIndex, left, top, right, bottom, a_bTouchWithScale );
		PVLog.evOut( "IGotoAnnotation()" );
	}
	
	@Override public boolean IHasPDFAnnots()
	{
		PVLog.evIn( "IHasPDFAnnots()" );
		boolean bHas = Native.IHasPDFAnnots();
		PVLog.evOut( "IHasPDFAnnots() result : "+bHas );
		return bHas;
	}
	
	@Override public String IGetPDFAuthor()
	{
		PVLog.evIn( "IGetPDFAuthor()" );
		String aAuthor = Native.IGetPDFAuthor();
		PVLog.evOut( "IGetPDFAuthor() result : " + aAuthor);
		return aAuthor;
	}
	
	@Override public String IGetPDFTitle()
	{
		PVLog.evIn( "IGetPDFTitle()" );
		String aTitle = Native.IGetPDFTitle();
		PVLog.evOut( "IGetPDFTitle() result : " + aTitle);
		return aTitle;
	}

}
