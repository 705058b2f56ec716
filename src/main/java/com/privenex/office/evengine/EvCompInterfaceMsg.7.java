package com.privenex.office.evengine;

import com.privenex.viewer.util.PVLog;
import java.util.Arrays;

/**
 * Forwards slide animation, master layout, screen, sheet, filter, textbox and chart requests
 * to the native layer.
 */
class EvCompInterfaceMsg extends EvInterface
{
	@Override
	public void ISetSlideAnimationFrameSelect(int nAnimationFrame)
	{
		Native.ISetSlideAnimationFrameSelect(nAnimationFrame);
	}
	
	@Override
	public void ISetMasterLayoutFunc(int pos_x, int pos_y)
	{
		// The native entry point takes three more arguments. This wrapper always passes null,
		// false and false for them.
		Native.ISetMasterLayoutFunc(pos_x, pos_y, null, false, false);
	}
	
	@Override
	public void ISetTransitionSettingMode(boolean bMode)
	{
		Native.ISetTransitionSettingMode(bMode);
	}
	
	@Override
	public void ISetSlideAnimationPreview(int a_nAnimationType, int a_nDirectionType,
			int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType,
			int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nTransparency, int a_nScaleX, 
			int a_nScaleY, int a_nAngle, long a_nColor)
	{
		// Every field this method takes as an argument is overwritten before the native call. Any
		// other field of the returned object keeps whatever it already held.
		EV.SLIDE_ANIMATION_INFO sSlideAnimationInfo = Ev.getSlideAnimationInfo();
		sSlideAnimationInfo.nAnimationType = a_nAnimationType;
		sSlideAnimationInfo.nDirectionType = a_nDirectionType;
		sSlideAnimationInfo.nShapesType = a_nShapesType;
		sSlideAnimationInfo.nSpokesType = a_nSpokesType;
		sSlideAnimationInfo.nVanishingPointType = a_nVanishingPointType;
		sSlideAnimationInfo.nPresetType = a_nPresetType;
		sSlideAnimationInfo.nTriggerType = a_nTriggerType;
		sSlideAnimationInfo.nDuration = a_nDuration;
		sSlideAnimationInfo.nDelay = a_nDelay;
		sSlideAnimationInfo.nTransparency = a_nTransparency;
		sSlideAnimationInfo.nScaleX = a_nScaleX;
		sSlideAnimationInfo.nScaleY = a_nScaleY;
		sSlideAnimationInfo.nAngle = a_nAngle;
		// The color goes into the nested nColorinfo object and keeps the full long value.
		sSlideAnimationInfo.nColorinfo.nColor = a_nColor;
		
		Native.ISetSlideAnimationPreview(sSlideAnimationInfo);
	}
	
	@Override
	public boolean IExistPenDataForSlideShow(int _nPage)
	{
		// Any positive native result counts as pen data present. Zero or a negative result gives
		// false.
		return Native.IExistPenDataForSlideShow(_nPage) > 0;
	}
	
	@Override
	public boolean IIsPPTMasterMode()
	{
		return Native.IIsPPTMasterMode();
	}
	@Override
	public boolean IIsMasterLayoutPageModified(int nMasterIndex, int nLayoutIndex)
	{
		return Native.IIsMasterLayoutPageModified(nMasterIndex, nLayoutIndex);
	}
	@Override
	public void ISetPathAnimationHide(boolean bHide, int nAimIndex)
	{
		Native.ISetPathAnimationHide(bHide, nAimIndex);
	}
	
	@Override
	public int IGetPPTMasterPageElement()
	{
		return Native.IGetPPTMasterPageElement();
	}
	@Override
	public void ISetInsertPlaceHolderType(int nPlaceType, int nPlaceSubType, int nLRPositionType, int nTBPositionType, int nSlideType)
	{
		Native.ISetInsertPlaceHolderType(nPlaceType, nPlaceSubType, nLRPositionType, nTBPositionType, nSlideType);
	}
	
	@Override
	public boolean IGetIsValidateScreenSlides()
	{
		return Native.IGetIsValidateScreenSlides();
	}
	
	@Override
	public void ISetMasterLayoutMode()
	{
		Native.ISetMasterLayoutMode();
	}
	
///////////////////////////////////////////////////////////////////////////////
// Sheet Interface
///////////////////////////////////////////////////////////////////////
	/**
	 * Changes screen to view the part of the page where the cursor is located.
	 * 
	 * @param a_bLandScape Determines whether window is portrait or landscape. 
	 * @param a_nWidth Value of the width of the window.
	 * @param a_nHeight Value of the height of the window.
	 * @param a_bFocusActiveCell Determined whether active cell was focused.
	 */
	@Override
	public void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight, int a_bFocusActiveCell)
	{
		PVLog.evIn("IChangeScreen()" +
				" - bLandScape:" + a_bLandScape +
				"|a_nWidth:" + a_nWidth + "|a_nHeight" + a_nHeight +
				"|a_bFocusActiveCell" + a_bFocusActiveCell);
		// The native call has four more parameters. They are always passed as 0, and the two int
		// flags go through unchanged.
		Native.IChangeScreen(a_bLandScape, a_nWidth, a_nHeight, 0, 0, a_bFocusActiveCell, 0, 0);
		PVLog.evOut("IChangeScreen()");
	}
	/**
	 * Resets active cell.
	 */
	@Override
	public void ISetSheetScreenFirstSelection()
	{
		PVLog.evIn("ISetSheetScreenFirstSelection()");
		Native.ISetSheetScreenFirstSelection();
		PVLog.evOut("ISetSheetScreenFirstSelection()");
	}
	
	/**
	 * Sets properties of cell.
	 * 
	 * @param a_nMask
	 * @param a_nBorderStyle
	 * @param a_nBorderThickness
	 * @param a_nBorderColor
	 * @param a_nFillColor
	 * @param a_bUndo
	 */
	@Override
	public void ISetCellProperty(int a_nMask, int a_nBorderStyle, int a_nBorderThickness, int a_nBorderColor, int a_nFillColor, boolean a_bUndo)
	{
		PVLog.evIn("ISetCellProperty()" +
				" - nMask:" + a_nMask +
				"|nBorderStyle:" + a_nBorderStyle +
				"|nBorderThickness:" + a_nBorderThickness +
				"|nBorderColor:" + a_nBorderColor +
				"|nFillColor:" + a_nFillColor +
				"|a_bUndo:" + a_bUndo);
		// The last three native parameters before a_bUndo are fixed at 0, 0 and false. Only border
		// and fill values come from the caller.
		Native.ISetCellProperty(a_nMask, a_nBorderStyle, a_nBorderThickness, a_nBorderColor, a_nFillColor, 0, 0, false, a_bUndo);
		PVLog.evOut("ISetCellProperty()");
	}

	/**
	 * Sets the mode when you open a new sheet file.
	 * 
	 * @param a_nMode
	 * @param a_bShowXHor
	 * @param a_bShowXVert
	 * @param a_bShowFomulas
	 * @param a_nBgColor
	 * @param a_nFgColor
	 */
	@Override
	public void ISheetOpenViewModeChange(int a_nMode, int a_bShowXHor, int a_bShowXVert, int a_bShowFomulas, int a_nBgColor, int a_nFgColor)
	{
		PVLog.evIn("ISheetOpenViewModeChange()");
		Native.ISheetOpenViewModeChange(a_nMode, a_bShowXHor, a_bShowXVert, a_bShowFomulas, a_nBgColor, a_nFgColor);
		PVLog.evOut("ISheetOpenViewModeChange()");
	}
	
	@Override
	public void ISheetDrawFormulaRange(boolean a_bSelectRect, boolean a_bSelectIcon)
	{
		PVLog.evIn("ISheetDrawFormulaRange()" +
				" - a_bSelectRect:" + a_bSelectRect +
				"|a_bSelectIcon:" + a_bSelectIcon);
		Native.ISheetDrawFormulaRange(a_bSelectRect, a_bSelectIcon);
		PVLog.evOut("ISheetDrawFormulaRange()");
	}
	
	@Override
	public void ISheetSetFormulaRangeColor(int[] a_nFormulaRangeColors)
	{
		PVLog.evIn("ISheetSetFormulaRangeColor()" +
				" - a_nFormulaRangeColors:" + Arrays.toString(a_nFormulaRangeColors));
		Native.ISheetSetFormulaRangeColor(a_nFormulaRangeColors);
		PVLog.evOut("ISheetSetFormulaRangeColor()");
	}
	
	/**
	 * Sets format to auto.
	 * 
	 * @param a_nFuncttion
	 */
	@Override
	public void ISheetSetAutoFormula(int a_nFuncttion)
	{
		PVLog.evIn("ISheetSetAutoFormula()" +
				" - nFunction:" + a_nFuncttion);
		Native.ISheetSetAutoFormula(a_nFuncttion);
		PVLog.evOut("ISheetSetAutoFormula()");
	}
	
	@Override
	public boolean ISheetIsWholeCols()
	{
		PVLog.evIn("ISheetIsWholeCols()");
		// The result is held in a local so it can be logged on exit before it is returned. The
		// other query methods below follow the same pattern.
		boolean result = Native.ISheetIsWholeCols();
		PVLog.evOut("ISheetIsWholeCols() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsWholeRows()
	{
		PVLog.evIn("ISheetIsWholeRows()");
		boolean result = Native.ISheetIsWholeRows();
		PVLog.evOut("ISheetIsWholeRows() result : " + result);
		return result;
	}
	
	/**
	 * Sets the color of the selection.
	 * 
	 * @param a_lColor
	 * @param a_bUndo
	 */
	@Override
	public void ISheetSetColor(int a_lColor, boolean a_bUndo)
	{
		PVLog.evIn("ISheetSetColor()" +
				" - a_lColor:" + a_lColor +
				"|a_bUndo:" + a_bUndo);
		// The native side takes the undo flag as an int, so true maps to 1 and false to 0. The
		// second argument is always 0.
		Native.ISheetSetColor(a_lColor, 0, a_bUndo == true ? 1 : 0);
		PVLog.evOut("ISheetSetColor()");
	}
	/**
	 * Sets horizontal/vertical alignment for specific row or column.
	 * @param a_nHAlignment (HORIZONTAL_ALIGN_CENTER, HORIZONTAL_ALIGN_LEFT, HORIZONTAL_ALIGN_RIGHT)
	 * @param a_nVAlignment (VERTICAL_ALIGN_TOP, VERTICAL_ALIGN_CENTER, VERTICAL_ALIGN_BOTTOM) 
	 * @param a_nIndentSize
	 * @param a_bUndo
	 */
	@Override
	public void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment, int a_nIndentSize, boolean a_bUndo)
	{
		PVLog.evIn("ISheetSetAlignment()" + 
				" - a_nHAlignment : [" + a_nHAlignment + "]"  +
				", a_nVAlignment : [" + a_nVAlignment + "]"  +
				", a_nIndentSize : [" + a_nIndentSize + "]"  +
				", a_bUndo : [" + a_bUndo + "]"
		);
		// The undo flag is converted to 1 or 0 because the native parameter is an int.
		Native.ISheetSetAlignment(a_nHAlignment, a_nVAlignment, a_nIndentSize, a_bUndo == true ? 1 : 0);
		PVLog.evOut("ISheetSetAlignment()");
	}
	/**
	 * Applies a cell format.
	 * 
	 * @param sheetFormat
	 */
	@Override
	public void ISheetFormat(EV.SHEET_FORMAT sheetFormat)
	{
		PVLog.evIn("ISheetFormat()" + 
				" - a_nFormat:" + sheetFormat.nFormat +
				"|a_nDecimalPlaces:" + sheetFormat.nDecimalPlaces +
				"|a_bSeparate:" + sheetFormat.bSeparate +
				"|a_nCurrency:" + sheetFormat.nCurrency +
				"|a_nNegative:" + sheetFormat.nNegative +
				"|a_nAccounting:" + sheetFormat.nAccounting +
				"|a_nDate:" + sheetFormat.nDate +
				"|a_nTime:" + sheetFormat.nTime +
				"|a_nFraction:" + sheetFormat.nFraction + 
				"|a_bUndo:" + sheetFormat.bUndo +
				"|nLanguage:" + sheetFormat.nLanguage + 
				"|nDateTerm:" + sheetFormat.nDateTerm + 
				"|nEtc:" + sheetFormat.nEtc + 
				"|nUserCustom:" + sheetFormat.nUserCustom + 
				"|szFormatCode:" + sheetFormat.szFormatCode);
		Native.ISheetFormat(sheetFormat);
		PVLog.evOut("ISheetFormat()");
	}
	
	/**
	 * Sets formula function.(ex. sum)
	 * 
	 * @param a_nFunctionIndex
	 */
	@Override
	public void ISheetFunction(int a_nFunctionIndex)
	{
		PVLog.evIn("ISheetFunction()" +
				" - a_nFunctionIndex:" + a_nFunctionIndex);
		Native.ISheetFunction(a_nFunctionIndex);
		PVLog.evOut("ISheetFunction()");
	}
	
	/**
	 * Recalculates formula.
	 */
	@Override
	public void ISheetCalculateNow()
	{
		PVLog.evIn("ISheetRecalculate()");
		// This always passes true. The log label names the operation ISheetRecalculate, not
		// ISheetCalculateNow.
		Native.ISheetCalculateNow(true);
		PVLog.evOut("ISheetRecalculate()");
	}
	@Override
	public void ISheetEdit(int nEVSheetEdit, String szSheetName,	int nSheetIdx, int nSheets, int nMoveIndex, int bCopy, int nNumberID)
	{
		PVLog.evIn("ISheetEdit() - EEV_SHEET_EDIT"
				+ nEVSheetEdit + 
				"|a_szSheetName:" + szSheetName +
				"|a_nSheetIndex:" + nSheetIdx +
				"|a_nSheets:" + nSheets + 
				"|a_nMoveIndex:" + nMoveIndex +
				"|a_bCopy:" + bCopy);
		Native.ISheetEdit(nEVSheetEdit, szSheetName, nSheetIdx, nSheets, nMoveIndex, bCopy, nNumberID);
		PVLog.evOut("ISheetEdit()");
	}
	
	@Override
	public void ISheetFixFrame()
	{
		PVLog.evIn("ISheetFixFrame()");
		Native.ISheetFixFrame();
		PVLog.evOut("ISheetFixFrame()");
	}
	
	@Override
	public void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a_sheetProtect)
	{
		PVLog.evIn("ISetSheetProtection()");
		Native.ISetSheetProtection(a_sheetProtect);
		PVLog.evOut("ISetSheetProtection()");
	}
	
	@Override
	public EV.SHEET_PROTECT_OPTION IGetSheetProtection()
	{
		PVLog.evIn("IGetSheetProtection()");
		// The native call's return value is not used. The option returned is whatever
		// getSheetProtectOption yields after the call.
		Native.IGetSheetProtection(Ev.getSheetProtectOption());
		EV.SHEET_PROTECT_OPTION sheetProtectOption = Ev.getSheetProtectOption();
		PVLog.evOut("IGetSheetProtection() result : " + sheetProtectOption);
		return sheetProtectOption;
	}
	
	@Override
	public void ISheetInsertRows(int bInsert, int nCount, int bAutoFit)
	{
		PVLog.evIn("ISheetInsertRows()" +
				" - a_bInsert:" + bInsert + 
				"|a_nCount:" + nCount + 
				"|a_bAutoFit:" + bAutoFit);
		Native.ISheetInsertRows(bInsert, nCount, bAutoFit);
		PVLog.evOut("ISheetInsertRows()");
	}

	@Override
	public void ISheetInsertColumns(int bInsert, int nCount, int bAutoFit)
	{
		PVLog.evIn("ISheetInsertColumns()" +
				" - a_bInsert" + bInsert + 
				"|a_nCount:" + nCount +
				"|a_bAutoFit:" + bAutoFit);
		Native.ISheetInsertColumns(bInsert, nCount, bAutoFit);
		PVLog.evOut("ISheetInsertColumns()");
	}
	
	@Override
	public void ISheetClear(int nClearType)
	{
		PVLog.evIn("ISheetClear() - EEV_SHEET_CLEAR : [" +nClearType + "]");
		Native.ISheetClear(nClearType);
		PVLog.evOut("ISheetClear()");
	}
	
	@Override
	public void ISheetShowHideRowCol(int nEVSheetShowRowCol, int bShow, int bRow)
	{
		PVLog.evIn("ISheetShowHideRowCol() - EEV_SHEET_SHOW_ROWCOL:"+ nEVSheetShowRowCol + "|a_nValue:" + bShow + "|a_bAutoFit:" + bRow);
		Native.ISheetShowHideRowCol(nEVSheetShowRowCol, bShow, bRow);
		PVLog.evOut("ISheetShowHideRowCol()");
	}
	
	@Override
	public void ISheetSetRowColSize(int nEVGuiEvent, int a_nAutoFit, int a_bInsert)
	{
		PVLog.evIn("ISheetSetRowColSize() - EV_GUI_EVENT:" + nEVGuiEvent + "|a_nValue:" + a_nAutoFit + "|a_bAutoFit:" + a_bInsert);
		Native.ISheetSetRowColSize(nEVGuiEvent, a_nAutoFit, a_bInsert);
		PVLog.evOut("ISheetSetRowColSize()");
	}
	
	@Override
	public void ISheetInsertCell(int a_InsertMode, int a_bFillColor)
	{
		PVLog.evIn("ISheetInsertCell()" +
				" - a_bInsert:" + a_InsertMode +
				"|EEV_SHEET_ISERT_CELL:" + a_bFillColor);
		Native.ISheetInsertCell(a_InsertMode, a_bFillColor);
		PVLog.evOut("ISheetInsertCell()");
	}
	
	@Override
	public void ISheetSort(int a_nIsCol, int a_cbmSortType, int a_cbmSortKey1, int a_cbmSortType2)
	{
		PVLog.evIn("ISheetSort()" +
				" - a_bSortByRow:" + a_nIsCol +
				"|a_nKey1:" + a_cbmSortType +
				"|a_nKey2:" + a_cbmSortKey1 +
				"|a_nKey3:" + a_cbmSortType2);
		Native.ISheetSort(a_nIsCol, a_cbmSortType, a_cbmSortKey1, a_cbmSortType2);
		PVLog.evOut("ISheetSort()");
	}
	
	@Override
	public boolean ISheetGetSortKeyInfo(short[] a_shortArray)
	{
		// The array is logged before the native call, so the entry shows its contents as passed
		// in, not anything written into it during the call.
		PVLog.evIn("ISheetGetSortKeyInfo() - a_shortArray:" + Arrays.toString(a_shortArray));
		boolean result =  Native.ISheetGetSortKeyInfo(a_shortArray);
		PVLog.evOut("ISheetGetSortKeyInfo() result : " + result);
		return result;
	}
	
	@Override
	public void ISheetFindReplace(String a_pszFindText, String a_pszReplaceText, int a_nFlag)
	{
		PVLog.evIn("ISheetFindReplace()" +
				" - a_pszFindText:" + a_pszFindText +
				"|a_pszReplaceText:" + a_pszReplaceText +
				"|a_nFlag:" + a_nFlag);
		EV.SHEET_REPLACE_FORMAT_INFO formatInfo = Ev.getSheetReplaceFormatInfo();
		// The find text, replace text and flag go to the native layer exactly as given. Only the
		// format mask is set here.
		formatInfo.wFormat = -1; // A mask value guides that search and change are performed regardless of Cell format(border,fill color, thickness)
		
		// The same formatInfo, with its wFormat mask, is passed for both the find format and the
		// replace format.
		Native.ISheetFindReplace(a_pszFindText, a_pszReplaceText, formatInfo, formatInfo, a_nFlag);
		PVLog.evOut("ISheetFindReplace()");
	}
	@Override
	public void ISheetFocus()
	{
		PVLog.evIn("ISheetFocus()");
		Native.ISheetFocus();
		PVLog.evOut("ISheetFocus()");
	}
	
	@Override
	public void ISheetInputField(int a_bCancel)
	{
		PVLog.evIn("ISheetInputField()" +
				" - a_bCancel:" + a_bCancel);
		// The second native argument is always 0. Only the cancel flag varies.
		Native.ISheetInputField(a_bCancel, 0);
		PVLog.evOut("ISheetInputField()");
	}
	@Override
	public void ISheetMerge()
	{
		PVLog.evIn("ISheetMerge()");
		// The merge always runs with argument 0.
		Native.ISheetMerge(0);
		PVLog.evOut("ISheetMerge()");
	}
	/**
	 * Sets text positioning of a cell to Word Wrap.
	 * 
	 * @param a_bUndo
	 */
	@Override
	public void ISheetWrap(boolean a_bUndo)
	{
		PVLog.evIn("ISheetWrap()" +
				" - a_bUndo:" + a_bUndo);
		// The native call takes only an int, so the boolean undo flag becomes 1 or 0.
		Native.ISheetWrap((a_bUndo == true ? 1 : 0));
		PVLog.evOut("ISheetWrap()");
	}
	@Override
	public void ISheetFilter()
	{
		PVLog.evIn("ISheetFilter()");
		Native.ISheetFilter();
		PVLog.evOut("ISheetFilter()");
	}
	@Override
	public void ISetAutofilterButtonConfiguration(String a_pNormalImagePath, String a_pPressedImagePath)
	{
		PVLog.evIn("ISetAutofilterButtonConfiguration()" +
				" - normal:" + a_pNormalImagePath + 
				"|pressed:" + a_pPressedImagePath);
		Native.ISetAutofilterButtonConfiguration(a_pNormalImagePath, a_pPressedImagePath);
		PVLog.evOut("ISetAutofilterButtonConfiguration()");
	}
	@Override
	public void ISetAutofilterButtonConfigurationEx(String[] a_pStrPathList)
	{
		// Unlike the two-path variant above, the path list itself is not logged.
		PVLog.evIn("ISetAutofilterButtonConfigurationEx()");
		Native.ISetAutofilterButtonConfigurationEx(a_pStrPathList);
		PVLog.evOut("ISetAutofilterButtonConfigurationEx()");
	}
	@Override
	public boolean ISheetFilterIsRunning()
	{
		PVLog.evIn("ISheetFilterIsRunning()");
		boolean result = Native.ISheetFilterIsRunning();
		PVLog.evOut("ISheetFilterIsRunning() result : " + result);
		return result;
	}
	@Override
	public void ISheetFilterCommand(int a_nHandleId, int a_nIndexOfIndexCell, boolean a_nFixedItem, String[] a_szCommandStrings, int a_nCommandCount)
	{
		PVLog.evIn("ISheetFilterCommand() - a_nHandleId : [" +a_nHandleId + "]" + 
				", a_nIndexOfIndexCell : [" +a_nIndexOfIndexCell + "]" + 
				", a_nFixedItem : [" +a_nFixedItem + "]" + 
				", a_szCommandStrings : [" +a_szCommandStrings + "]" + 
				", a_nCommandCount : [" +a_nCommandCount + "]");
		Native.ISheetFilterCommand(a_nHandleId, a_nIndexOfIndexCell, a_nFixedItem, a_szCommandStrings, a_nCommandCount);
		PVLog.evOut("ISheetFilterCommand()");
	}
	@Override
	public void ISheetSetTextboxText(String strText, int nLength)
	{
		PVLog.evIn("ISheetSetTextboxText()" +
				" - strText:" + strText +
				"|nLength:" + nLength);
		Native.ISheetSetTextboxText(strText, nLength);
		PVLog.evOut("ISheetSetTextboxText()");
	}
	@Override
	public String ISheetGetTextBoxText()
	{
		PVLog.evIn("ISheetGetTextBoxText()");
		// The returned string is logged in full. A null result is logged as "null" and returned
		// unchanged.
		String result = Native.ISheetGetTextBoxText();
		PVLog.evOut("ISheetGetTextBoxText() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsTextBox()
	{
		PVLog.evIn("ISheetIsTextBox()");
		boolean result = Native.ISheetIsTextBox();
		PVLog.evOut("ISheetIsTextBox() result : " + result);
		return result;
	}
	@Override
	public int IGetSheetTextboxRectInfo(int[] nRect)
	{
		PVLog.evIn("IGetSheetTextboxRectInfo() - a_rect : [" + nRect + "]");
		// The native layer receives the caller's array, and its int result is returned unchanged.
		int result = Native.IGetSheetTextboxRectInfo(nRect);
		PVLog.evOut("IGetSheetTextboxRectInfo() result : " + result);
		return result;
	}
	@Override
	public void ISheetSetTextboxEditMode(int bTextEdit)
	{
		PVLog.evIn("ISheetSetTextboxEditMode()" +
				" - bTextEdit:" + bTextEdit);
		Native.ISheetSetTextboxEditMode(bTextEdit);
		PVLog.evOut("ISheetSetTextboxEditMode()");
	}
	
	@Override
	public void ISheetRemoveHyperlink(short a_nRemoveType)
	{
		PVLog.evIn("ISheetRemoveHyperlink() - a_nRemoveType : [" + a_nRemoveType + "]");
		Native.ISheetRemoveHyperlink(a_nRemoveType);
		PVLog.evOut("ISheetRemoveHyperlink()");
	}

	@Override
	public void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList)
	{
		PVLog.evIn("ISheetGoToCell() - a_pszGoToCellText : [" + a_pszGoToCellText + "]"
				+ "+ \"a_bUseList:\" + a_bUseList");
		Native.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
		PVLog.evOut("ISheetGoToCell()");
	}
	
	@Override
	public boolean ISheetIsSameObjSelected()
	{
		PVLog.evIn("ISheetIsSameObjSelected()");
		boolean result = Native.ISheetIsSameObjSelected();
		PVLog.evOut("ISheetIsSameObjSelected() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsClipboardData()
	{
		PVLog.evIn("ISheetIsClipboardData()");
		boolean result = Native.ISheetIsClipboardData();
		PVLog.evOut("ISheetIsClipboardData() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsObjClicked()
	{
		PVLog.evIn("ISheetIsObjClicked()");
		boolean result = Native.ISheetIsObjClicked();
		PVLog.evOut("ISheetIsObjClicked() result : " + result);
		return result;
	}
///////////////////////////////////////////////////////////////////////////////
// CHART Interface
///////////////////////////////////////////////////////////////////////
	@Override
	public void IChartCreateModify(int a_nMainType, int a_nSubType, EV.RANGE tRange, int a_bSeriesInRow,
			String szTitle, String szXAxisTitle, String szYAxisTitle, int a_nLegend,
			int a_nStyleID, int a_bExternData, char a_bPlotVisOnly, int nModifyMask, boolean a_bUndo, boolean a_bRedraw)
	{
		PVLog.evIn("IChartCreateModify()"
				+ " - a_nMainType:" +  a_nMainType
				+ "|a_nSubType:" +  a_nSubType
				+ "|a_tRange:" +  tRange
				+ "|a_nSeriesIn:" + a_bSeriesInRow
				+ "|a_szTitle:" + szTitle
				+ "|a_szXAxis:" + szXAxisTitle
				+ "|a_szYAxis:" + szYAxisTitle
				+"|a_nLegend:" + a_nLegend
				+"|a_nChartStyle:" + a_nStyleID
				+ "|a_bExternData:" + a_bExternData
				+ "|a_bPlotVisOnly:" + a_bPlotVisOnly);
		
		// The chart values are narrowed when copied below. A (short) cast keeps the low 16 bits as
		// a signed value, so 70000 becomes 4464. A (char) cast keeps the same 16 bits as unsigned.
		// Arguments outside these ranges reach the native layer changed, without any error.
		EV.CHART_CREATE_MODIFY cCreateModify = Ev.getChartCreateModify();
		
		// The mask is copied unchanged from the caller. It is set before the chart fields, but all
		// of them are in place before the native call.
		cCreateModify.nModifyMask = nModifyMask;
		
		cCreateModify.chartData.nMainType = (short)a_nMainType;
		cCreateModify.chartData.nSubType		= (short)a_nSubType;
		// tRange is stored by reference, so the caller's range object is what the native layer
		// sees.
		cCreateModify.chartData.tRange 			= tRange;
		cCreateModify.chartData.bSeriesInRows 	= (char)a_bSeriesInRow;
		cCreateModify.chartData.szTitle 		= szTitle;
		cCreateModify.chartData.szXAxisTitle 	= szXAxisTitle;
		cCreateModify.chartData.szYAxisTitle 	= szYAxisTitle;
		cCreateModify.chartData.nLegend 		= (short)a_nLegend;
		cCreateModify.chartData.nStyleID 		= (short)a_nStyleID;
		// bExternData stays an int, unlike bSeriesInRows, which is narrowed to char above.
		cCreateModify.chartData.bExternData 	= a_bExternData;
		cCreateModify.chartData.bPlotVisOnly 	= a_bPlotVisOnly;
		
		// The undo and redraw flags go to the native call directly and are not stored in
		// cCreateModify.
		Native.IChartCreateModify(cCreateModify, a_bUndo, a_bRedraw);
		PVLog.evOut("IChartCreateModify()");
	}
	
	@Override
	public void IChartTitleModify(EV.CHART_TITLE cTitle)
	{
		// Only these four fields are copied from cTitle into the object from getChartTitle, and
		// that object is what the native layer receives. Any other fields of cTitle are not passed
		// on. Any other fields of chartTitle keep what they already held.
		EV.CHART_TITLE chartTitle = Ev.getChartTitle();
		chartTitle.nModifyMask = cTitle.nModifyMask;
		chartTitle.szTitle = cTitle.szTitle;
		chartTitle.szXTitle = cTitle.szXTitle;
		chartTitle.szYTitle = cTitle.szYTitle;
		// Logging happens after the copy, so it shows the values actually sent.
		PVLog.evIn("IChartTitleModify()" +
				" - nModifyMask : [" + chartTitle.nModifyMask + "] " + 
				", szTitle : [" + chartTitle.szTitle + "], " +
				"szXTitle : [" + chartTitle.szXTitle + "], " +
				"szYTitle : [" + chartTitle.szYTitle +"]");
		Native.IChartTitleModify(chartTitle);	
		PVLog.evOut("IChartTitleModify()");
	}
	@Override
	public void IChartAxesModify(int a_nChartType, char[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment, char[] a_bScaleInfo, double[] a_dLogBase, int[] a_nUnitIndex, char a_bHasMinusValue)
	{
		PVLog.evIn("IChartAxesModify()" +
				" - a_nChartType : [" + a_nChartType + "]" + 
				", a_bAxesInfo : [" + Arrays.toString(a_bAxesInfo) + "]" +
				", a_nAlignment : [" + Arrays.toString(a_nAlignment) + "]" +
				", a_dLogBase : [" + Arrays.toString(a_dLogBase) + "]" +
				", a_nUnitIndex : [" + Arrays.toString(a_nUnitIndex) + "]" +
				", a_nHasMinusValue : [" + (int)a_bHasMinusValue + "]"
				);
		
		// The for-each loops throw NullPointerException when a_bExistAxes or a_bScaleInfo is null.
		// The Arrays.toString calls above them would just print "null".
		for(char info : a_bExistAxes)
		{
			// Each flag is cast to int so a value such as 1 is logged as "1" and not as an
			// unprintable character. This is why the char arrays are left out of the summary log
			// above.
			PVLog.evIn("IChartAxesModify()" +
				" - a_bExistAxes : [" + (int)info + "]"
				);
		}
	
		for(char info : a_bScaleInfo)
		{
			PVLog.evIn("IChartAxesModify()" +
				" - a_bScaleInfo : [" + (int)info + "]"
				);
		}
		EV.CHART_AXES chartAxes = Ev.getChartAxes();
		chartAxes.nChart = (short)a_nChartType;
		// The arrays are assigned, not copied. chartAxes therefore shares them with the caller,
		// and later changes through either reference show in both.
		chartAxes.bExistAxes = a_bExistAxes; 
		chartAxes.bAxesInfo = a_bAxesInfo;
		chartAxes.nAlignment = a_nAlignment;
		chartAxes.bScaleInfo = a_bScaleInfo;
		chartAxes.dLogBase = a_dLogBase;
		chartAxes.nUnitIndex = a_nUnitIndex;
		chartAxes.bHasMinusValue = a_bHasMinusValue;
		
		// The native call receives the chartAxes object from getChartAxes, holding the arrays
		// assigned above.
		Native.IChartAxesModify(chartAxes);
		PVLog.evOut("IChartAxesModify()");
	}

}
