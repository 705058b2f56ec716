package com.privenex.office.evengine;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.privenex.office.sdkapi.B2BConfig;
import com.privenex.viewer.util.PVLog;
import java.util.Arrays;

/**
 * Thin bridge from the EvInterface calls to the Native engine entry points. Almost every method
 * follows the same order: log entry with PVLog.evIn, make one Native call, then log exit with
 * PVLog.evOut. Any argument the log reads is read before the engine is called. So a null object or
 * a bad index fails in the logging line, before the call reaches Native.
 */
class EvCompInterfaceMsg extends EvInterface {

    @Override
    public void ISaveDocument(final String filePath, final int saveOption) {
        PVLog.evIn("ISaveDocument() - a_pszFilePath:" + filePath
                + "|nSaveOption:" + saveOption);
        Native.ISaveDocument(filePath, saveOption);
        PVLog.evOut("ISaveDocument()");
    }

    /**
     * Only the page list, its count, the area mode and the option come from the caller. The other
     * Native arguments are fixed here.
     */
    @Override
    public void IExportPDF(final String filePath, int count, final int[] idxs, int areaMode, final int option) {
        PVLog.evIn("IExportPDF() - a_pszFilePath:" + filePath
                + "|a_nCount:" + count
                + "|a_nPageArray:" + Arrays.toString(idxs)
                + "|a_nPageAreaMode:" + areaMode);

        // Every export passes the constants 200 and false, whatever the caller asks for. Changing
        // them here changes every PDF export made through this class.
        Native.IExportPDF(filePath, count, idxs, areaMode, 200, false, option);

        PVLog.evOut("IExportPDF()");
    }

    /**
     * Forwards the edit request with fixed zero/false values in the middle slots. The last
     * argument is chosen by the secure-file configuration.
     */
    @Override
    public void IEditDocument(final int id, final int data, final String pw, final int viewOpt) {
        PVLog.evIn("IEditDocument() - EEV_EDIT_DOCUMENT"
                + id
                + "|nDataType:"
                + data
                + "|data:"+pw
                +"|nNative:"+viewOpt
                );
        // The only difference between the two branches is the trailing flag: 1 when
        // B2BConfig.useISecureFile() is true, 0 otherwise.
        if (B2BConfig.useISecureFile()) {
            // viewOpt is narrowed to short, so only values from -32768 to 32767 pass through
            // unchanged. For example, 40000 reaches Native as -25536, and 65536 reaches it as 0.
            Native.IEditDocument(id, data, pw, (short) 0, false, false, (short) viewOpt, 1);
        } else {
            Native.IEditDocument(id, data, pw, (short) 0, false, false, (short) viewOpt, 0);
        }
        PVLog.evOut("IEditDocument()");
    }

    /**
     * action is used as an index into the name table below, both before and after the Native call.
     * It must lie in 0..8.
     */
    @Override
    public void IHIDAction(int action, int x, int y, int keycode, int meta, int tapcount) {
        // Nine names, indexed by action. An action outside 0..8 throws
        // ArrayIndexOutOfBoundsException at the first log line, so Native.IHIDAction is never
        // reached for it. If a new action value is added, this table must be extended in the same
        // order.
        String[] s = {"eEV_HID_ACTION_DOWN","eEV_HID_ACTION_MOVE","eEV_HID_ACTION_UP","eEV_HID_ACTION_DBLCK","eEV_HID_ACTION_LONGPRESS","eEV_HID_ACTION_CANCEL","eEV_HID_ACTION_SET","eEV_HID_ACTION_UNKNOWN","eEV_HID_ACTION_MASK"};
        PVLog.d("IHIDAction() - EEV_HID_ACTION:" + s[action]
                + "|a_nXPos:" + x
                + "|a_nYPos" + y
                + "|a_wModifiers:" + keycode
                + "|a_nTime:" + meta
                + "|a_nPressure:" + tapcount);
        PVLog.evIn("IHIDAction() - EEV_HID_ACTION:" + s[action]
                + "|a_nXPos:" + x
                + "|a_nYPos" + y
                + "|a_wModifiers:" + keycode
                + "|a_nTime:" + meta
                + "|a_nPressure:" + tapcount);
        // The trailing true is passed on every call; callers cannot change it.
        Native.IHIDAction(action, x, y, keycode, meta, tapcount, true);
        PVLog.evOut("IHIDAction() - EEV_HID_ACTION:" + s[action]);

    }

    /**
     * Same as the four-argument overload with code set to 0.
     */
    @Override
    public void ICharInsert(int data, int repeat, int mod) {
        PVLog.evIn("ICharInsert() EEV_CHAR_IPUT :"
                + data
                + "|a_wCode:"
                + repeat
                + "|a_nRepeat:"
                + mod);
        // An empty string and 0 fill the last two Native slots. Only the overload below sets the
        // final value.
        Native.ICharInsert(data, repeat, mod, "", 0);
        PVLog.evOut("ICharInsert()");
    }

    @Override
    public void ICharInsert(int data, int repeat, int mod, int code) {
        PVLog.evIn("ICharInsert() EEV_CHAR_IPUT:" + data
                + "|a_wCode:" + repeat
                + "|a_nRepeat:" + mod
                + ", a_nMeta : [" + code
                + "]");
        Native.ICharInsert(data, repeat, mod, "", code);
        PVLog.evOut("ICharInsert");
    }

    @Override
    public void ISetFontAttribute(EV.FONT_INFO hloattr) {
        // The log dereferences hloattr, so a null font info throws here before
        // Native.ISetFontAttribute runs.
        PVLog.evIn("ISetFontAttribute() - fontInfo.nFColor : ["
                + hloattr.nFColor
                + "], fontInfo.nBColor : ["
                + hloattr.nBColor
                + "], fontInfo.nMaskFontAtt : ["
                + hloattr.nMaskFontAtt
                + "], fontInfo.nMaskFontAttEx : ["
                + hloattr.nMaskFontAttEx
                + "]");
        Native.ISetFontAttribute(hloattr);
        PVLog.evOut("ISetFontAttribute()");
    }

    @Override
    public void ISetObjectAttribute(int mask, int fillColor, int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, int aWidth, int aHeight, int aArrowType, int aRate, boolean aUndo) {
        PVLog.evIn("ISetObjectAttribute() - aObjMastAtt:" + mask
                + "|aFillColor:" + fillColor
                + "|aGradient:" + aGradient
                + "|aBorderColor:" + aBorderColor
                + "|aBorderThick:" + aBorderThick
                + "|aBorderStyle:" + aBorderStyle
                + "|aWidth:" + aWidth
                + "|aHeight:" + aHeight
                + "|aArrowType:" + aArrowType
                + "|aRate:" + aRate
                + "|aUndo:" + aUndo);
        Native.ISetObjectAttribute(mask, fillColor, aGradient,
                aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight,
                aArrowType, aRate, aUndo);
        PVLog.evOut("ISetObjectAttribute");
    }

    @Override
    public void IRedoUndo(int redoundo) {
        PVLog.evIn("IRedoUndo() EEV_REDO_UNDO : " + redoundo);
        Native.IRedoUndo(redoundo);
        PVLog.evOut("IRedoUndo()");
    }

    @Override
    public void IInputChar(int chcode) {
        PVLog.evIn("IInputChar() - a_wCode:" + chcode);
        Native.IInputChar(chcode);
        PVLog.evOut("IInputChar()");
    }

    @Override
    public void ICaretMove(int caretmove, int aIsSelect) {
        PVLog.evIn("ICaretMove() - EEV_CARET_MOVE:" + caretmove + "|a_eFunctionKey:" + aIsSelect);
        // The third Native argument is always 0.
        Native.ICaretMove(caretmove, aIsSelect, 0);
        PVLog.evOut("ICaretMove()");
    }

    @Override
    public EV.CARET_POS IGetCaretPos() {
        PVLog.evIn("IGetCaretPos");
        // The Native call's result is not used. The position is read from Ev.getCaretPos() only
        // after the call, so the read must stay after it.
        Native.IGetCaretPos(Ev.getCaretPos());
        EV.CARET_POS pos = Ev.getCaretPos();
        PVLog.evOut("IGetCaretPos() result : " + pos);
        return pos;
    }


    @Override
    public void ICaretMark(int caretmark, int mode) {
        PVLog.evIn("ICaretMark() - EEV_CARET_MARK:" + caretmark
                + "|nSelectMode:" + mode);
        Native.ICaretMark(caretmark, mode);
        PVLog.evOut("ICaretMark()");
    }

    @Override
    public void IBulletNumbering(int mask, int type, int replace, int index, int identity, long value, int aCurPos) {
        PVLog.evIn("IBulletNumbering() - EEV_BULLET_NUMBERIG:" + mask
                + "|EEV_BULLETNUMBER_TYPE:" + type
                + "|a_nBulletNumMask:" + identity);

        // replace is turned into a boolean by comparing with 1. Only exactly 1 means true; 0, 2 or
        // -1 all reach Native as false.
        Native.IBulletNumbering(mask, type, replace==1, index, identity, value, aCurPos);

        PVLog.evOut("IBulletNumbering()");
    }

    @Override
    public void INumberingSetValue(boolean aRestartNum, boolean aContinuos,
            boolean aChangeValue, int aNumShowType) {
        PVLog.evIn("INumberingSetValue() - a_bRestartNum:" + aRestartNum
                + "|a_bContinuos:" + aContinuos
                + "|a_bChangeValue:" + aChangeValue);
        Native.INumberingSetValue(aRestartNum, aContinuos, aChangeValue, aNumShowType);
        PVLog.evOut("INumberingSetValue()");
    }


    @Override
    public void IMediaInsert(String uri, Bitmap bitmap, int viewMode, int count, boolean aReplaceImage, String places, boolean aGalleryUse, boolean aPropertyUse) {
        PVLog.evIn("IMediaInsert() - a_pImgPath:" + uri
                + "|bReplaceImage:" + aReplaceImage
                + "|a_pMediaPath:" + places);
        Native.IMediaInsert(uri, bitmap, viewMode, count, aReplaceImage, places, aGalleryUse, aPropertyUse);
        PVLog.evOut("IMediaInsert()");
    }

    @Override
    public void IImageInsert(String uri, Bitmap bitmap, int viewMode, int count, boolean aPropertyUse, boolean aReplaceImage, int aWidth, int aHeight) {
        PVLog.evIn("IImageInsert() - a_pImgPath:" + uri
                + "|a_nWidth:" + viewMode
                + "|a_nHeight:" + count
                + "|a_bReplace:" + aPropertyUse
                + "|a_bPosUse:" + aReplaceImage
                + "|a_nX:" + aWidth
                + "|a_nY:" + aHeight);
        // The trailing Native argument is always null here.
        Native.IImageInsert(uri, bitmap, viewMode, count, aPropertyUse, aReplaceImage, aWidth, aHeight, null);
        PVLog.evOut("IImageInsert()");
    }

    @Override
    public void IInsertString(String inputString, int inputLen, int startCaret) {
        PVLog.evIn("IInsertString() - inputString:" + inputString
                + "|compositionMode:" + inputLen
                + "|inputPos:" + startCaret);
        Native.IInsertString(inputString, inputLen, startCaret);
        PVLog.evOut("IInsertString()");
    }

    @Override
    public void IParagraphAlign(int mask) {
        PVLog.evIn("IParagraphAlign() - EEV_PARAGRAPH_ALIGN:" + mask);
        Native.IParagraphAlign(mask);
        PVLog.evOut("IParagraphAlign()");
    }

    @Override
    public void IEditPageRedrawBitmap() {
        PVLog.evIn("IEditPageRedrawBitmap()");
        Native.IEditPageRedrawBitmap();
        PVLog.evOut("IEditPageRedrawBitmap()");
    }

    @Override
    public void IIndentation(int mode) {
        PVLog.evIn("IIndentation() - EEV_IDENTATION:" + mode);
        Native.IIndentation(mode);
        PVLog.evOut("IIndentation()");
    }

    @Override
    public EV.BOOKMARK_INFO IBookmarkInfo() {
        PVLog.evIn("IBookmarkInfo()");
        // The same bookmark object is passed to Native and then returned. The caller gets whatever
        // Native.IBookmarkInfo left in it.
        EV.BOOKMARK_INFO bookmark = Ev.getBookmarkInfo();
        Native.IBookmarkInfo(bookmark);
        PVLog.evOut("IBookmarkInfo()");
        return bookmark;
    }

    @Override
    public void IBookmarkEditor(int mode, String text) {
        PVLog.evIn("IBookmarkEditor() - EEV_BOOKMARK_EDITOR_MODE:" + mode
                + "|a_pszBookmark:" + text);
        Native.IBookmarkEditor(mode, text);
        PVLog.evOut("IBookmarkEditor()");
    }

    @Override
    public void IPopupOffset(int onoff, int aLeft, int aRight, int aTop, int aBottom) {
        PVLog.evIn("IPopupOffset() - EEV_POPUP_ONOFF:" + onoff
                + "|a_nLeft:" + aLeft
                + "|a_nRight:" + aRight
                + "|a_nTop:" + aTop
                + "|a_nBottom:" + aBottom);
        Native.IPopupOffset(onoff, aLeft, aRight, aTop, aBottom);
        PVLog.evOut("IPopupOffset()");
    }

    @Override
    public void ISetParaAttribute(EV.PARAATT_INFO paraAttr) {
        PVLog.evIn("ISetParaAttribute()");
        Native.ISetParaAttribute(paraAttr);
        PVLog.evOut("ISetParaAttribute()");
    }

    @Override
    public void ISetReplace(String aFind, int aMatchWord, int aCase,
            int aDirUp, String aReplace, int aReplaceMode, int aRSA, int aFrom, int aTo) {
        PVLog.evIn("ISetReplace() - a_sFind:" + aFind
                + "|a_bMathchWord:" + aMatchWord
                + "|a_bCase:" + aCase
                + "|a_bDirUp:" + aDirUp
                + "|a_sReplace:" + aReplace
                + "|bReplaceMode:" + aReplaceMode);
        Native.ISetReplace(aFind, aMatchWord, aCase, aDirUp, aReplace, aReplaceMode, aRSA, aFrom, aTo);
        PVLog.evOut("ISetReplace()");
    }

    @Override
    public void ISetWebMode() {
        PVLog.evIn("ISetWebMode()");
        Native.ISetWebMode();
        PVLog.evOut("ISetWebMode()");
    }

    @Override
    public void ISetPrintMode() {
        PVLog.evIn("ISetPrintMode()");
        Native.ISetPrintMode();
        PVLog.evOut("ISetPrintMode()");
    }

    @Override
    public void ISelectAll() {
        PVLog.evIn("ISelectAll()");
        Native.ISelectAll();
        PVLog.evOut("ISelectAll()");
    }

    @Override
    public void ISetLineSpace(int lineSpaceType) {
        PVLog.evIn("ISetLineSpace() a_LineSpaceType:" + lineSpaceType);
        Native.ISetLineSpace(lineSpaceType);
        PVLog.evOut("ISetLineSpace()");
    }

    @Override
    public void ISetLineShape(int aBorderStyle, int aLineThickness,
            int aLieArrowType, int aLineColor) {
        PVLog.evIn("ISetLineShape() - EEV_BORDER_STYLE:" + aBorderStyle
                + "|a_LineThickness:" + aLineThickness
                + "|EEV_LIE_ARROW_TYPE:" + aLieArrowType
                + "|a_LineColor:" + aLineColor);
        Native.ISetLineShape(aBorderStyle, aLineThickness,
                aLieArrowType, aLineColor);
        PVLog.evOut("ISetLineShape()");
    }

    @Override
    public void ISetTemplateShape(int aShapeType, int aShapeColor) {
        PVLog.evIn("ISetTemplateShape() - |a_nShapeType:" + aShapeType
                + "|a_nShapeColor:" + aShapeColor);
        Native.ISetTemplateShape(aShapeType, aShapeColor);
        PVLog.evOut("ISetTemplateShape()");
    }

    @Override
    public void ISetBorder(int aBMask, int aBStyle, int aBLeftColor,
            int aBTopColor, int aBRightColor, int aBBottomColor,
            int aBHoriColor, int aBVertColor, int aBDownDiaColor,
            int aBUpDiaColor, int aBCellColor, boolean undo) {
        PVLog.evIn("ISetBorder() - nBMask:" + aBMask
                + "|nBStyle:" + aBStyle
                + "|nBLeftColor:" + aBLeftColor
                + "|nBTopColor:" + aBTopColor
                + "|nBRightColor:" + aBRightColor
                + "|nBBottomColor:" + aBBottomColor
                + "|nBHoriColor:" + aBHoriColor
                + "|nBVertColor:" + aBVertColor
                + "|nBDownDiaColor:" + aBDownDiaColor
                + "|nBUpDiaColor:" + aBUpDiaColor
                + "|nBCellColor:" + aBCellColor
                + "|a_bUndo:" + undo);
        // A 0 is inserted between the cell color and the undo flag; callers cannot set that slot.
        Native.ISetBorder(aBMask, aBStyle, aBLeftColor,
                aBTopColor, aBRightColor, aBBottomColor,
                aBHoriColor, aBVertColor, aBDownDiaColor,
                aBUpDiaColor, aBCellColor, 0, undo);
        PVLog.evOut("ISetBorder()");
    }

    @Override
    public void ISetColors(int aMask, int aForeColor, int aBackColor) {
        PVLog.evIn("ISetColors() - nMask:" + aMask
                + "|nForeColor:" + aForeColor
                + "|nBackColor:" + aBackColor);
        Native.ISetColors(aMask, aForeColor, aBackColor);
        PVLog.evOut("ISetColors()");
    }

    @Override
    public void IInsertShape(int aShape) {
        PVLog.evIn("IInsertShape() - a_nShape:" + aShape);
        Native.IInsertShape(aShape);
        PVLog.evOut("IInsertShape()");
    }

    @Override
    public void IInsertShapeStyle(int aShape, int aNStyleNum) {
        PVLog.evIn("IInsertShapeStyle() - a_nShape:" + aShape
                + "|a_nStyleNum:" + aNStyleNum);
        // The style name slot is always passed as an empty string.
        Native.IInsertShapeStyle(aShape, aNStyleNum, "");
        PVLog.evOut("IInsertShapeStyle()");
    }

    @Override
    public void IShapeInsertEx(int type, int shapeIdx, int x, int y, int width, int height, int styleIdx) {
        PVLog.evIn("IShapeInsertEx() - nShape:" + type
                + "|nStyle:" + shapeIdx
                + "|nX:" + x
                + "|nWidth:" + width
                + "|nHeight:" + height
                + "|nAngle:" + styleIdx);
        Native.IShapeInsertEx(type, shapeIdx, x, y, width, height, styleIdx);
        PVLog.evOut("IShapeInsertEx()");
    }

    @Override
    public int IGetShapeStyleNum() {
        PVLog.evIn("IGetShapeStyleNum()");
        int nShape = Native.IGetShapeStyleNum();
        PVLog.evOut("IGetShapeStyleNum() result : " + nShape);
        return nShape;
    }

    @Override
    public void ISetShapeStyleNum(int aNStyleNum) {
        PVLog.evIn("ISetShapeStyleNum() - aNStyleNum:" + aNStyleNum);
        Native.ISetShapeStyleNum(aNStyleNum);
        PVLog.evOut("ISetShapeStyleNum()");
    }

    @Override
    public void ISetMarkingByPen(Rect rect) {
        // rect.toShortString() dereferences rect, so a null Rect throws here before Native is
        // called.
        PVLog.evIn("ISetMarkingByPen() " + rect.toShortString());
        // The Rect is split into its four edges in left, top, right, bottom order. The trailing
        // false is fixed.
        Native.ISetMarkingByPen(rect.left, rect.top, rect.right, rect.bottom, false);
        PVLog.evOut("ISetMarkingByPen()");

    }

    @Override
    public void ISetImageEffect(int mask, int aBright, int aContrast,
            int aTransparency, int aflip, int amirror, boolean undo) {
        PVLog.evIn("ISetImageEffect() - aMask:" + mask
                + "|aBright:" + aBright
                + "|aContrast:" + aContrast
                + "|aTransparency:" + aTransparency
                + "|aflip:" + aflip
                + "|amirror:" + amirror
                + "|aUndo:" + undo);
        Native.ISetImageEffect(mask, aBright, aContrast,
                aTransparency, aflip, amirror, undo);
        PVLog.evOut("ISetImageEffect()");
    }

    @Override
    public void ISetShadowStyle(int aStyle) {
        PVLog.evIn("ISetShadowStyle() - aStyle:" + aStyle);
        Native.ISetShadowStyle(aStyle);
        PVLog.evOut("ISetShadowStyle()");
    }

    @Override
    public void ISetShapeStyle(int aStyle) {
        PVLog.evIn("ISetShapeStyle() - aStyle:" + aStyle);
        Native.ISetShapeStyle(aStyle);
        PVLog.evOut("ISetShapeStyle()");
    }

    @Override
    public void ISetObjTextEdit() {
        PVLog.evIn("ISetObjTextEdit()");
        Native.ISetObjTextEdit();
        PVLog.evOut("ISetObjTextEdit()");
    }

    @Override
    public void ISetObjDelete() {
        PVLog.evIn("ISetObjDelete()");
        Native.ISetObjDelete();
        PVLog.evOut("ISetObjDelete()");
    }

    @Override
    public void ISetObjResize(int aSizeX, int aSizeY) {
        PVLog.evIn("ISetObjResize() - a_nSizeX:" + aSizeX
                + "|a_nSizeY:" + aSizeY);
        Native.ISetObjResize(aSizeX, aSizeY);
        PVLog.evOut("ISetObjResize()");
    }

    @Override
    public void ISetObjPos(int aSendToType) {
        PVLog.evIn("ISetObjPos() - a_nSendToType:" + aSendToType);
        Native.ISetObjPos(aSendToType);
        PVLog.evOut("ISetObjPos()");
    }

    @Override
    public EV.CARET_INFO IGetCaretInfo_Editor() {
        PVLog.evIn("IGetCaretInfo_Editor()");
        // The structure handed to Native comes from EV(), and the value returned comes from
        // Ev.getCaretInfoEvent(). The return is read only after the Native call.
        Native.IGetCaretInfo(EV().getCaretInfoEvent());
        PVLog.evOut("IGetCaretInfo_Editor()");
        return Ev.getCaretInfoEvent();
    }

    @Override
    public EV.FONT_INFO IGetFontAttInfo_Editor() {
        PVLog.evIn("IGetFontAttInfo_Editor()");
        // Same pattern as the other _Editor getters. Native is given the object from the getter,
        // and the getter is called again afterwards for the value that is logged and returned.
        Native.IGetFontAttInfo(Ev.getGuiFontEvent());
        EV.FONT_INFO font = Ev.getGuiFontEvent();
        PVLog.evOut("IGetFontAttInfo_Editor() result : " + font);
        return font;
    }

    @Override
    public EV.BWP_OP_INFO IGetBWPOpInfo_Editor() {
        PVLog.evIn("IGetBWPOpInfo_Editor()");
        Native.IGetBWPOpInfo(Ev.getBwpOpInfo());
        EV.BWP_OP_INFO op = Ev.getBwpOpInfo();
        PVLog.evOut("IGetBWPOpInfo_Editor() result : " + op);
        return op;
    }

    @Override
    public EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor() {
        PVLog.evIn("IGetBWPSplitCellMaxNum_Editor()");
        Native.IGetBWPSplitCellMaxNum(Ev.getBwpSplitCellMaxNum());
        EV.BWP_SPLITCELL_MAXNUM num = Ev.getBwpSplitCellMaxNum();
        PVLog.evOut("IGetBWPSplitCellMaxNum_Editor() result : " + num);
        return num;
    }

    @Override
    public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() {
        PVLog.evIn("IGetBWPGrapAttrInfo_Editor()");
        Native.IGetBWPGrapAttrInfo(Ev.getBwpGrapAttrInfo());
        EV.BWP_GRAP_ATTR_INFO res = Ev.getBwpGrapAttrInfo();
        PVLog.evOut("IGetBWPGrapAttrInfo_Editor() result : " + res);
        return res;
    }

    @Override
    public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor() {
        PVLog.evIn("IGetInvalidRect_Editor()");
        Native.IGetInvalidRect(Ev.getInvalidDrawInfo());
        EV.INVALID_DRAW_INFO res = Ev.getInvalidDrawInfo();
        PVLog.evOut("IGetInvalidRect_Editor() result : " + res);
        return res;
    }

    @Override
    public boolean IDocumentModified_Editor() {
        PVLog.evIn("IDocumentModified_Editor()");
        boolean res = Native.IDocumentModified();
        PVLog.evOut("IDocumentModified_Editor() result : " + res);
        return res;
    }

    @Override
    public void ISetForceDocumentModified(boolean aFlagType) {
        PVLog.evIn("ISetForceDocumentModified() - flagType:" + aFlagType);
        Native.ISetForceDocumentModified(aFlagType);
        PVLog.evOut("ISetForceDocumentModified()");
    }

    @Override
    public boolean IPageModified_Editor(int aCurPage) {
        PVLog.evIn("IPageModified_Editor()");
        boolean res = Native.IPageModified(aCurPage);
        PVLog.evOut("IPageModified_Editor() result : " + res);
        return res;
    }

    @Override
    public int IGetEditorMode() {
        PVLog.evIn("IGetEditorMode()");
        int mode = Native.IGetEditorMode();
        PVLog.evOut("IGetEditorMode() result : " + mode);
        return mode;
    }

    @Override
    public int IGetAllocatedMemorySize() {
        PVLog.evIn("IGetAllocatedMemorySize()");
        int size = Native.IGetAllocatedMemorySize();
        PVLog.evOut("IGetAllocatedMemorySize() result : " + size);
        return size;
    }

    @Override
    public boolean ICanCellDelete_Editor() {
        PVLog.evIn("ICanCellDelete_Editor()");
        boolean res = Native.ICanCellDelete();
        PVLog.evOut("ICanCellDelete_Editor() result : " + res);
        return res;
    }

    @Override
    public EV.PARAATT_INFO IGetParaAttInfo_Editor() {
        PVLog.evIn("IGetParaAttInfo_Editor()");
        Native.IGetParaAttInfo(Ev.getParaAttInfo());
        PVLog.evOut("IGetParaAttInfo_Editor()");
        return Ev.getParaAttInfo();
    }

    @Override
    public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor() {
        PVLog.evIn("IGetScrollInfo_Editor()");
        // No Native call is made here and no exit is logged. The result is whatever
        // Ev.getScrollInfoEditor() holds at the time of the call.
        return Ev.getScrollInfoEditor();
    }

    @Override
    public long IGetEditStauts_Editor() {
        PVLog.evIn("IGetEditStauts_Editor()");
        long mode = Native.IGetEditStauts();
        PVLog.evOut("IGetEditStauts_Editor() result : " + mode);
        return mode;
    }

}
