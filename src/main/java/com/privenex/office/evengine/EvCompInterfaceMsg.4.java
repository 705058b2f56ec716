package com.privenex.office.evengine;
import com.privenex.viewer.util.PVLog;

/**
 * Thin bridge from EvInterface calls to Native. Most methods log entry with PVLog.evIn, pass their
 * arguments on unchanged, and log exit with evOut. Getters that return a structure hand the native
 * layer an object taken from Ev to fill in.
 */
class EvCompInterfaceMsg extends EvInterface
{
	/**
	 * Static and private, so every instance of this class shares this one lock. Only IPivotScreen
	 * takes it here.
	 */
	private static Object mEvLock = new Object();
	
	/**
	 * 도형의 아트 이펙트 정보를 제공한다.
	 * Return 값은 Ev.java 에서 선언한 SHAPE_ARTISTIC_EFFECT 객체를 통해서 제공한다.
	 */
	@Override
	public SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo()
	{
		PVLog.evIn("IGetShapeArtisticEffectInfo()");
		// The native call writes into the object it is handed, and the result is read from Ev only
		// after that call, so the call must stay first. The other getters that pass an Ev object
		// keep the same fill-then-read order.
		Native.IGetShapeArtisticEffectInfo( Ev.getShapeArtisticEffectInfo() );
		SHAPE_ARTISTIC_EFFECT ret = Ev.getShapeArtisticEffectInfo();
		PVLog.evOut("IGetShapeArtisticEffectInfo() result : " + ret);
		return ret;
	}

	/**
	 * 도형 크기 변경 정보를 제공한다.
	 * Return 값은 Ev.java 에서 선언한 SHAPE_SIZE 객체를 통해서 제공한다.
	 */
	@Override
	public SHAPE_SIZE IGetShapeSizeInfo()
	{
		PVLog.evIn("IGetShapeSizeInfo()");
		Native.IGetShapeSizeInfo( Ev.getShapeSizeInfo() );
		SHAPE_SIZE ret = Ev.getShapeSizeInfo();
		PVLog.evOut("IGetShapeSizeInfo() result : " + ret);
		return ret;
	}

	/**
	 * 도형 Location 정보를 제공한다.
	 * Return 값은 Ev.java 에서 선언한 SHAPE_LOCATION 객체를 통해서 제공한다.
	 */
	@Override
	public SHAPE_LOCATION IGetShapeLocationInfo()
	{
		PVLog.evIn("IGetShapeLocationInfo()");
		Native.IGetShapeLocationInfo( Ev.getShapeLocationInfo() );
		SHAPE_LOCATION ret = Ev.getShapeLocationInfo();
		PVLog.evOut("IGetShapeLocationInfo() result : " + ret);
		return ret;
	}

	/**
	 * Text Box 변경 정보를 제공한다.
	 * Return 값은 Ev.java 에서 선언한 SHAPE_TEXTBOX 객체를 통해서 제공한다.
	 */
	@Override
	public SHAPE_TEXTBOX IGetShapeTextBoxInfo()
	{
		PVLog.evIn("IGetShapeTextBoxInfo()");
		Native.IGetShapeTextBoxInfo( Ev.getShapeTextboxInfo() );
		SHAPE_TEXTBOX ret = Ev.getShapeTextboxInfo();
		PVLog.evOut("IGetShapeTextBoxInfo() result : " + ret);
		return ret;
	}

	/**
	 * 도형의 이미지 되돌리기 여부를 설정한다.
	 * @param nRestore : 1 -> 되돌리기, 0 -> 되돌리기 금지
	 */
	@Override
	public void ISetPictureRestore(short nRestore)
	{
		PVLog.evIn("ISetPictureRestore()");
		Native.ISetPictureRestore(nRestore);
		PVLog.evOut("ISetPictureRestore()");
	}
	
	/**
	 * 적외선펜 모드를 설정 한다.
	 * @param nMode 0: EV_INFRA_PEN_DRAW_MODE_FREE , 1: EV_INFRA_PEN_DRAW_MODE_ERASE , 2: EV_INFRA_PEN_DRAW_MODE_LINE 
	 */
	@Override
	public void ISetInfraPenDrawMode(int nMode)
	{
		PVLog.evIn("ISetInfraPenDrawMode() - bFlag = " + nMode);			
		Native.ISetInfraPenDrawMode(nMode);
		PVLog.evOut("ISetInfraPenDrawMode()");		
	}
	
	/**
	 * 적외선펜 모드를 가져온다.
	 */
	@Override
	public int IGetInfraPenDrawMode()
	{
		PVLog.evIn("IGetInfraPenDrawMode()");			
		int mode = Native.IGetInfraPenDrawMode();
		PVLog.evOut("IGetInfraPenDrawMode() result : " + mode);		
		return mode;
	}
	/**
	 * Pen Data 존재 여부 검사
	 * @param nPage 0: Core가 가지고 있는 현재 페이지 번호 , 1: InptPenPageNum , 2: TargetPageNum
	 * @return 펜 데이터가 존재하면 True 없으면 False
	 */
	@Override
	public boolean IExistPenData(int nPage)
	{
		PVLog.evIn("IExistPenData() - nPage:" + nPage);
		// Only a native result of exactly 1 counts as pen data present; 0 or any other value gives
		// false. The second native argument is always false here.
		boolean bRet = (Native.IExistPenData(nPage, false) == 1)?true:false;
		PVLog.evOut("IExistPenData() result : " + bRet);		
		return bRet;
	}

	/**
	 * 펜데이터 Show/Hide 설정 (Check Box 설정) 함수.
	 * @param bShow True:펜데이터 Show , False:펜데이터 Hide
	 * @param bUndo Undo/Redo에 사용 여부, Undo/Redo에 쌓는다=1, 쌓지 않는다=0
	 */
	@Override
	public void ISetInfraPenShow(int bShow, int bUndo)
	{
		PVLog.evIn("ISetInfraPenShow() - bShow:" + bShow + "bUndo: "+ bUndo);			
		Native.ISetInfraPenShow(bShow,bUndo);
		PVLog.evOut("ISetInfraPenShow()");		
	}

	/**
	 * 펜데이터 Show/Hide 설정 (Check Box 설정) 함수.
	 * @param bShow True:펜데이터 Show , False:펜데이터 Hide
	 */
	@Override
	public void ISetInfraPenShow(boolean bShow)
	{
		PVLog.evIn("ISetInfraPenShow() - bShow:" + bShow);			
		// This boolean form never records on the Undo/Redo stack, because bUndo is always passed
		// as 0. Use the int overload to make the change undoable.
		if(bShow)
			Native.ISetInfraPenShow(1,0);
		else
			Native.ISetInfraPenShow(0,0);
		PVLog.evOut("ISetInfraPenShow()");		
	}
	
	/**
	 * 지정한 위치로 스크롤하고 너비에 맞춘다.
	 * @param nPosX : X 좌표
	 * @param nPosY : Y 좌표
	 * @param aVisible : 너비
	 */
	@Override
	public void IScrollAndFitToWidth(int nPosX, int nPosY, int aVisible)
	{
		PVLog.evIn("IScrollAndFitToWidth() - nPosX:" + nPosX + "|nPosY:" + nPosY + "|nWidth:" + aVisible);			
		Native.IScrollAndFitToWidth(nPosX, nPosY, aVisible);
		PVLog.evOut("IScrollAndFitToWidth()");		
	}
	
	/**
	 * 찾기 모드 설정
	 * @param bFlag : 0-Normal Mode, 1-Find and Replace Change Mode
	 */
	@Override
	public void ISetFindModeChange(int bFlag)
	{
		PVLog.evIn("ISetFindModeChange() - bFlag:" + bFlag);			
		Native.ISetFindModeChange(bFlag);
		PVLog.evOut("ISetFindModeChange()");		
	}

	/**
	 * 적외선펜이 켜져있는지 여부를 체크 한다.
	 * return 0 : 펜이 꺼져있다, 1: 펜이 켜져있다.
	 */
	@Override
	public boolean IsPenDrawFrameShow()
	{
		PVLog.evIn("IsPenDrawFrameShow()");			
		// Only a native result of exactly 1 means the frame is shown. This method logs entry but
		// no exit.
		boolean bShow = (Native.IsPenDrawFrameShow()==1)?true:false;;
		return bShow;
	}

	/**
	 * 적외선펜 데이터를  초기화.
	 * @param nPage: 페이지 번호 0부터 (현재 페이지)
	 */
	@Override
	public void IInfraPenAllErase(int nPage)
	{
		PVLog.evIn("IInfraPenAllErase()");			
		// The second native argument is always false here.
		Native.IInfraPenAllErase(nPage,false);
		PVLog.evOut("IInfraPenAllErase()");		
	}
	
	/**
	 * 도형이 무슨 종류인지 얻어온다
	 * @param nPageNum The page where the shape is located 
	 * @param nObjId : ObjectId를 가지고 있다.
	 * @return this functions return [1: Table, 8: Chart, 32:Picture, etc..]
	 */
	@Override
	public int IGetObjectType(int nPageNum, int nObjId)
	{
		PVLog.evIn("IGetObjectType()");			
		int nType = Native.IGetObjectType(nPageNum, nObjId);
		PVLog.evOut("IGetObjectType() result : " + nType);		
		return nType;
	}

	/**
	 * 더블탭, 길게 누르기를 구분하는 함수.
	 * @param GestureEvent - GE_DOWN_DOUBLE: 더블 탭, GE_DOWN_LONG_TEXT_EDITOR, GE_DOWN_LONG_PRESENTATION : 길게 누르기.
	 */
	@Override
	public void ISetGestureEvent(GESTURE_EVENT GestureEvent)
	{
		PVLog.evIn("ISetGestureEvent()");			
		Native.ISetGestureEvent(GestureEvent);
		PVLog.evOut("ISetGestureEvent()");		
	}

	/**
	 * 현재 뷰 모드가 Zooming in 상태인지 체크.
	 */
	@Override
	public boolean IsLassoViewMode_Editor()
	{
		PVLog.evIn("IsLassoViewMode_Editor()");			
		boolean bZooming = Native.IsLassoViewMode_Editor();
		PVLog.evOut("IsLassoViewMode_Editor() result : " + bZooming);		
		return bZooming;
	}
	
	/** static CPublicFuncImpl를 사용하는 Flag 값을 가져온다. */
	@Override
	public int IBrGetFlag(int type)
	{
		PVLog.evIn("IBrGetFlag() - type : [" + type + "]");
		// Only the entry is logged; the native value is returned without an exit log.
		// IIsUsedLayoutPage and IGetThemeFormat follow the same pattern.
		return Native.IBrGetFlag(type);
	}
	
	/** nMasterIndex 페이지의 nLayoutPageNum 페이지가 쓰이고 있는지 여부를 반환한다. */
	@Override
	public boolean IIsUsedLayoutPage(int nMasterIndex, int nLayoutPageNum)
	{
		PVLog.evIn("IIsUsedLayoutPage() - nMasterIndex : [" + nMasterIndex + "], nLayoutPageNum : [" + nLayoutPageNum + "]");
		return Native.IIsUsedLayoutPage(nMasterIndex, nLayoutPageNum);
	}
	
	/** 찾기 시작. */
	@Override
	public void ISeekStart(int a_nCommand, int a_nIndex, int a_nMatchCase, String a_sFindKey, int a_nWholeWord, int a_bHalfFullWidth, int a_bIgnoreSpace, int a_bIgnorePunc, int a_nMarkingColor, int a_bFindIn)
	{
		PVLog.evIn("ISeekStart() - a_nCommand : [" + a_nCommand + "], a_nIndex : [" + a_nIndex + "], a_nMatchCase : [" + a_nMatchCase +
					   "], a_sFindKey : [" + a_sFindKey + "], a_nWholeWord : [" + a_nWholeWord + "], a_bHalfFullWidth : [" + a_bHalfFullWidth +
					   "], a_bIgnoreSpace : [" + a_bIgnoreSpace + "], a_bIgnorePunc : [" + a_bIgnorePunc + "], a_nMarkingColor : [" + a_nMarkingColor + 
					   "], a_bFindIn : [" + a_bFindIn + "]");
		Native.ISeekStart(a_nCommand, a_nIndex, a_nMatchCase, a_sFindKey, a_nWholeWord, a_bHalfFullWidth, a_bIgnoreSpace, a_bIgnorePunc, a_nMarkingColor, a_bFindIn);
		PVLog.evOut("ISeekStart()");
	}
	
	/** Doc 수정 여부 반환. */
	@Override
	public boolean IGetTempDocModified_Editor()
	{
		PVLog.evIn("IGetTempDocModified_Editor()");
		boolean ret = Native.IGetTempDocModified_Editor();
		PVLog.evOut("IGetTempDocModified_Editor() result : " + ret);
		return ret;
	}
	
	
	@Override
	public void ILoadThumbnailPreview(THUMBNAIL_DATA thumbnailData)
	{
		PVLog.evIn("ILoadThumbnailPreview()");
		Native.ILoadThumbnailPreview(thumbnailData);
		PVLog.evOut("ILoadThumbnailPreview()");
	}
	
	@Override
	public int IGetThemeFormat()
	{
		PVLog.evIn("IGetThemeFormat()");
		return Native.IGetThemeFormat();
	}

	@Override
	public String IFrameToImageFile(String aSourceFilePath, String aDestFilePath )
	{
		// Forwards both paths straight through, with no entry or exit logging.
		return Native.IFrameToImageFile(aSourceFilePath, aDestFilePath);
	}
	
	//---------------------------------------------------------------------------------------------
	// Editor
	//---------------------------------------------------------------------------------------------
	@Override
	public void IClearAllFormat()
	{
		Native.IClearAllFormat();
	}
	
	@Override
	public boolean IGetTableInfo(TABLE_INFO table_info)
	{
		return Native.IGetTableInfo(table_info);
	}
	
	@Override
	public void ISetTableInfo(int cellType, String frameID, int row, int column)
	{
		Native.ISetTableInfo(cellType, frameID, row, column);
	}
	
	@Override
	public MEDIA_INFO IGetMediaInfo()
	{
		// Same fill-then-read order as the shape getters: the native call fills the Ev media
		// object, which is then read back.
		Native.IGetMediaInfo(Ev.getMediaInfo());
		return Ev.getMediaInfo();
	}
	
	@Override
	public void ISetMediaInfo(MEDIA_INFO media_info)
	{
		Native.ISetMediaInfo(media_info);
	}
	
	@Override
	public int IGetPenType()
	{
		// When mNativeInterfaceHandle is 0, the native layer is not called and 0 is returned as
		// the pen type.
		return (mNativeInterfaceHandle!=0)?Native.IGetPenType():0;
	}
	
	@Override
	public int IGetPolygonAnnotInfo(short[] a_Points, int a_sAnnotId)
	{
		return Native.IGetPolygonAnnotInfo(a_Points, a_sAnnotId);
	}

	@Override
	public boolean ISetDocAuthor(String a_AuthorName)
	{
		return Native.ISetDocAuthor(a_AuthorName);
	}
	
	@Override
	public synchronized void IPivotScreen(int nKeyCode, int nRepeat, int nModifier)
	{
		// The method already locks this instance. The static mEvLock also serializes pivot calls
		// made through any other EvCompInterfaceMsg instance.
		synchronized (mEvLock)
		{
			Native.IPivotScreen(nKeyCode, nRepeat, nModifier);
		}
	}
	
	//---------------------------------------------------------------------------------------------
	// Undo / Redo
	//---------------------------------------------------------------------------------------------
	@Override
	public int IGetTopUndoDataInfo()
	{
		return Native.IGetTopUndoDataInfo();
	}
	
	@Override
	public int IGetTopRedoDataInfo()
	{
		return Native.IGetTopRedoDataInfo();
	}

	@Override
	public void ISPLSetForceLock()
	{
		Native.ISPLSetForceLock();
	}
	
	@Override
	public boolean IGetViewTogetherMode()
	{
		// Any positive native value means the mode is on; 0 and negative values mean off.
		return (Native.IGetViewTogetherMode()>0)?true:false;
	}
	
	@Override
	public void ISetViewTogether(boolean bState, boolean bNotUndo)
	{
		// Both booleans cross to the native layer as 1 for true and 0 for false.
		Native.ISetViewTogether((bState?1:0), (bNotUndo?1:0));
	}
	
	@Override
	public void IStopFlicking()
	{
		Native.IStopFlicking();
	}
	
	@Override
	public void ICreateTable(int nRows, int nCols, int nIns, int styleNum, boolean bInsDelTable)
	{
		PVLog.evIn("ICreateTable() - a_nRow : [" + nRows + "], a_nCol : [" + nCols + "], a_nColor : [" + nIns + "], a_nStyleNum : [" + styleNum + "], bPlaceHolder : [" + bInsDelTable + "]");
		Native.ICreateTable(nRows, nCols, nIns, styleNum, bInsDelTable);
		PVLog.evOut("ICreateTable()");
	}

	@Override
	public void ISetTableStyleInfo(int a_nMask, int a_nStyleNum, int a_nMatchStyleOption)
	{
		PVLog.evIn("ISetTableStyleInfo() - mask:" + a_nMask + "|a_nStyleNum:" + a_nStyleNum + "|Option:" + a_nMatchStyleOption);			
		Native.ISetTableStyleInfo(a_nMask, a_nStyleNum, a_nMatchStyleOption);
		PVLog.evOut("ISetTableStyleInfo()");		
	}

	@Override
	public TABLE_STYLE_INFO IGetTableStyleInfo()
	{
		PVLog.evIn("IGetTableStyleInfo()");			
		// Filled by the native call first; the style information is then read from Ev.
		Native.IGetTableStyleInfo(Ev.getTableStyleInfo());
		TABLE_STYLE_INFO ret = Ev.getTableStyleInfo();
		PVLog.evOut("IGetTableStyleInfo() result : " + ret);
		return ret;
	}

	@Override
	public boolean ISetTableAtt(TABLE_ATT a_TableAtt)
	{
		PVLog.evIn("ISetTableAtt()");			
		boolean bResult = Native.ISetTableAtt(a_TableAtt);
		PVLog.evOut("ISetTableAtt() result : " + bResult);		
		return bResult;
	}

	@Override
	public TABLE_ATT IGetTableAtt()
	{
		PVLog.evIn("IGetTableAtt()");			
		// bResult only feeds the log. The table attribute object is returned even when the native
		// call reports false, so it may hold values from an earlier call.
		boolean bResult = Native.IGetTableAtt(Ev.getTableAtt());;
		TABLE_ATT ret = Ev.getTableAtt();
		PVLog.evOut("IGetTableAtt() result : " + bResult);		
		return ret;
	}

	// 테이블펜 모드 설정
	@Override
	public void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask)
	{
		PVLog.evIn("ITablePenCmd() - a_Cmd : [" + a_Cmd + "], a_isPenMode : [" + a_isPenMode + "], a_PenType : [" + a_PenType +
				   "], a_Width : [" + a_Width + "], a_ThemePaletteIdx : [" + a_ThemePaletteIdx + "], a_Color : [" + a_Color + 
				   "], a_Preset : [" + a_Preset + "], a_Mask: [" + a_Mask + "]");
		Native.ITablePenCmd(a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask);
		PVLog.evOut("ITablePenCmd()");
	}

	@Override
	public void ICellEdit(int nEditMode, int nEditType)
	{
		PVLog.evIn("ICellEdit() - EDIT_MODE:" + nEditMode + "|EDIT_TYPE:" + nEditType);			
		// The third native argument is always 0 here.
		Native.ICellEdit(nEditMode, nEditType, 0);
		PVLog.evOut("ICellEdit()");		
	}

	@Override
	public void ICellInsertDelete(int nInsertDelete, int nCellType)
	{
		PVLog.evIn("ICellInsertDelete() - EEV_CELL_ISERT_DELETE:" + nInsertDelete + "|a_nCellType:" + nCellType);			
		Native.ICellInsertDelete(nInsertDelete, nCellType);
		PVLog.evOut("ICellInsertDelete()");		
	}

	@Override
	public void ICellMergeSeparate(int nMergeSep, int nRow, int nCol)
	{
		PVLog.evIn("ICellMergeSeparate() - EEV_WORD_CELL_MERGE_SEP:" + nMergeSep + "|a_nRow:" + nRow + "|a_nCol:" + nCol);			
		Native.ICellMergeSeparate(nMergeSep, nRow, nCol);
		PVLog.evOut("ICellMergeSeparate()");		
	}

	@Override
	public void ICellEqualWidthHeight(int nWidthHeight)
	{
		PVLog.evIn("ICellEqualWidthHeight() - EEV_WORD_CELL_WIDTH_HEIGHT:" + nWidthHeight);			
		Native.ICellEqualWidthHeight(nWidthHeight);
		PVLog.evOut("ICellEqualWidthHeight()");		
	}

	@Override
	public void ISetTableProperty(int nMask, int nBorderMask, int nBorderStyle, int nBorderWidth, int nBorderColor, int nFillColor, int nTablePen, boolean bUndo)
	{
		PVLog.evIn("ISetTableProperty() - nMask:" + nMask + "|nBorderMask:" + nBorderMask + "|nBorderStyle:" + nBorderStyle + 
				   "|nBorderWidth:" + nBorderWidth + "|nBorderColor:" + nBorderColor + "|nFillColor:" + nFillColor + "|nTablePen:" + nTablePen + "|a_bUndo:" + bUndo);
		Native.ISetTableProperty(nMask, nBorderMask, nBorderStyle, nBorderWidth, nBorderColor, nFillColor, nTablePen, bUndo);
		PVLog.evOut("ISetTableProperty()");
	}

	@Override
	public void ISetHyperLinkInfo(HYPER_LINK_EDITOR a_HyperLinkEditor)
	{
		Native.ISetHyperLinkInfo(a_HyperLinkEditor);
	}

	@Override
	public HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean a_bPosition, int a_nPosX, int a_nPosY)
	{
		PVLog.evIn("IGetHyperLinkInfo() - a_bPosition:" + a_bPosition + "|a_nPosX:" + a_nPosX + "|a_nPosY:" + a_nPosY);
		
		// The native call fills ret. A false native result makes this method return null, and only
		// the success path logs the exit, so callers must check for null.
		HYPER_LINK_EDITOR ret = Ev.getHyperLinkEditor();
		if(Native.IGetHyperLinkInfo(ret, a_bPosition, a_nPosX, a_nPosY))
		{
			PVLog.evOut("IGetHyperLinkInfo()");
			return ret;
		}
		else
			return null;
			
	}

	@Override
	public BULLET_TYPE IGetBulletType_Editor()
	{
		PVLog.evIn("IGetBulletType_Editor()");			
		Native.IGetBulletType(Ev.getBulletType());
		BULLET_TYPE ret = Ev.getBulletType();
		PVLog.evOut("IGetBulletType_Editor() result : " + ret);
		return ret;
	}

	@Override
	public DRAW_CELLLINE IGetDrawCellLineProperty()
	{
		PVLog.evIn("IGetDrawCellLineProperty()");			
		Native.IGetDrawCellLineProperty(Ev.getDrawCellLine());
		DRAW_CELLLINE ret = Ev.getDrawCellLine();
		PVLog.evOut("IGetDrawCellLineProperty() result : " + ret);
		return ret;
	}

	@Override
	public void ISetDrawCellLineProperty(int nMask, int nType, int nWidth, int nColor, boolean aUndo)
	{
		PVLog.evIn("ISetDrawCellLineProperty() - nMask:" + nMask + "|nType:" + nType + "|nWidth:" + nWidth + "|nColor:" + nColor + "|aUndo:" + aUndo);			
		Native.ISetDrawCellLineProperty(nMask, nType, nWidth, nColor, aUndo);
		PVLog.evOut("ISetDrawCellLineProperty()");		
	}

	@Override
	public GUI_BORDER_EVENT IGetBorderProperty()
	{
		PVLog.evIn("IGetBorderProperty()");			
		Native.IGetBorderProperty(Ev.getGuiBorderEvent());
		GUI_BORDER_EVENT ret = Ev.getGuiBorderEvent();
		PVLog.evOut("IGetBorderProperty() result : " + ret);
		return ret;
	}

	/**
	 * Chart를 생성하거나 수정 하는 기능을 제공한다.
	 * @param mask - 수정 마스크
	 * @param piData	- Chart Data 정보
	 * @param bCreate	- 생성 여부
	 * @param bApplyUndo	- Undo 적용 여부
	 */
	@Override
	public void IChartCreateModify(int mask, CHART_DATA piData, boolean bCreate, boolean bApplyUndo)
	{
		PVLog.evIn("IChartCreateModify()");
		// Only chartData and nModifyMask are set here. Every other field of the event object goes
		// to the native layer with whatever value it already holds.
		CHART_CREATE_MODIFY eventData = Ev.getChartCreateModify();
		eventData.chartData = piData;
		eventData.nModifyMask = mask;
		Native.IChartCreateModify(eventData, bCreate, bApplyUndo);
		PVLog.evOut("IChartCreateModify()");
	}

	/**
	 * 차트 스타일을 변경하는 기능을 제공한다.
	 * @param aStyleID
	 */
	@Override
	public void IChartStyleModify(int aStyleID)
	{
		PVLog.evIn("IChartStyleModify() - aStyleID:" + aStyleID);
		CHART_STYLE AData = Ev.getChartStyle();
		// Narrowed to short, so values outside -32768..32767 wrap around. For example, 70000
		// becomes 4464 (70000 - 65536).
		AData.nChartStyle = (short)aStyleID;
		Native.IChartStyleModify(true, AData);
		PVLog.evOut("IChartStyleModify()");
	}
	
	/**
	 * 차트의 스타일 번호를 가져오는 기능을 제공한다.
	 */
	@Override
	public int IGetBWPChartStyle()
	{
		PVLog.evIn("IGetBWPChartStyle()");			
		int nSTyleID = Native.IGetChartStyleInfo();
		PVLog.evOut("IGetBWPChartStyle() result : " + nSTyleID);
		return nSTyleID;
	}

	/**
	 * 차트의 Effect번호를 가져오는 기능을 제공한다.
	 */
	@Override
	public int IGetChartEffect()
	{
		PVLog.evIn("IGetChartEffect()");
		int effect = Native.IGetChartEffectInfo();
		PVLog.evOut("IGetChartEffect() result : " + effect);
		return effect;
	}

	// Memo Command method
	@Override
	public boolean IMemoCommand(int command_type, MEMO_CMD_DATA data)
	{
		// data is read in the entry log, so a null data throws NullPointerException before the
		// native call. The exit log reads nMemoId and strMemo again, so it shows any change the
		// native call made to them.
		PVLog.evIn("IMemoCommand() command_type : " + command_type + ", nMemoId : " + data.nMemoId + ", strMemo : " + data.strMemo);
		boolean result = Native.IMemoCommand(command_type, data);
		PVLog.evOut("IMemoCommand() command_type : " + command_type + ", nMemoId : " + data.nMemoId + ", strMemo : " + data.strMemo + ", result : " + result);
		return result;
	}

	@Override
	public void ISetCroppingMode(int bCrop, int bApplyCrop)
	{
		PVLog.evIn("ISetCroppingMode() - bCrop:" + bCrop + "|bApply:" + bApplyCrop);
		Native.ISetCroppingMode(bCrop, bApplyCrop);
		PVLog.evOut("ISetCroppingMode()");
	}

	@Override
	public boolean IGetCroppingMode()
	{
		PVLog.evIn("IGetCroppingMode()");
		boolean bCropping = Native.IGetCroppingMode();
		PVLog.evOut("IGetCroppingMode() result : " + bCropping);
		return bCropping;
	}

	@Override
	public boolean IExistPenDataForViewTogether()
	{
		// Any positive native value means pen data exists; 0 and negative values mean none.
		return (Native.IExistPenDataForViewTogether()>0)?true:false;
	}

	/** 모바일 뷰 모드를 설정한다. */ 
	@Override
	public void ISetMobileViewMode()
	{
		PVLog.evIn("ISetMobileViewMode()");
		Native.ISetMobileViewMode();
		PVLog.evOut("ISetMobileViewMode()");
	}
	
	@Override
	public void IGetNextBitmapForMobileView(int nVisibledPageIndex)
	{
		PVLog.evIn("IGetNextBitmapForMobileView()");
		Native.IGetNextBitmapForMobileView(nVisibledPageIndex);
		PVLog.evOut("IGetNextBitmapForMobileView()");
	}
	
	@Override
	public void ISetHeaderFooterEdit( int nTargetPageNum, int eHeaderFooterType, int eFrameHeaderFooterAction )
	{
		PVLog.evIn("ISetHeaderFooterEdit() - nPageNum : [" + nTargetPageNum + "], nType : [" + eHeaderFooterType + "], nAction : [" + eFrameHeaderFooterAction + "]");
		// The target page, type and action are written into the Ev object before it is handed to
		// the native layer.
		HEADER_FOOTER_EDIT data = Ev.getHeaderFooterEdit();
		data.nTargetPageNum = nTargetPageNum;
		data.eHeaderFooterType = eHeaderFooterType;
		data.eFrameHeaderFooterAction = eFrameHeaderFooterAction;
		Native.ISetHeaderFooterEdit(data);
		PVLog.evOut("ISetHeaderFooterEdit()");
	}

	@Override
	public void ISetHeaderFooterTemplate( int eHeaderFooterType, int nActionType, int eHeaderFooterTemplateType )
	{ 
		PVLog.evIn("ISetHeaderFooterTemplate() - a_HeaderFooterType : [" + eHeaderFooterType + "], a_ActionType : [" + nActionType + "], a_TemplateType : [" + eHeaderFooterTemplateType + "]");
		HEADER_FOOTER_TEMPLATE data = Ev.getHeaderFooterTemplate();
		// Only the header/footer type and the template type are written into the data object
		// before it is passed on.
		data.eHeaderFooterType = eHeaderFooterType;
		data.eHeaderFooterTemplateType = eHeaderFooterTemplateType;
		Native.ISetHeaderFooterTemplate(data);
		PVLog.evOut("ISetHeaderFooterTemplate()");
	}
	
	@Override
	public HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate( int eHeaderFooterType )
	{
		PVLog.evIn("IGetHeaderFooterTemplate() - nType : [" + eHeaderFooterType + "]");
		HEADER_FOOTER_TEMPLATE data = Ev.getHeaderFooterTemplate();
		// The page number is forced to 0 and the type is set before the native call fills in the
		// rest of the template.
		data.nTargetPageNum = 0;
		data.eHeaderFooterType = eHeaderFooterType;
		Native.IGetHeaderFooterTemplate( data );
		PVLog.evOut("IGetHeaderFooterTemplate()");
		return data; 
	}
	
	@Override
	public void ISetHeaderFooterNavigation( int eHeaderFooterNavigation )
	{
		PVLog.evIn("ISetHeaderFooterNavigation() - a_toFrame : [" + eHeaderFooterNavigation + "]");
		HEADER_FOOTER_NAVIGATION data = Ev.getHeaderFooterNavigation();
		data.eHeaderFooterNavigation = eHeaderFooterNavigation;
		Native.ISetHeaderFooterNavigation(data);
		PVLog.evOut("ISetHeaderFooterNavigation()");
	}
}
