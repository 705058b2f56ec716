package com.privenex.office.evengine;

import android.graphics.Rect;
import com.privenex.viewer.util.PVLog;

/**
 * SLIDE MESSAGE
 */
class EvCompInterfaceMsg extends EvInterface
{
	/** ev engine lock */
	private static Object mEvLock = new Object();

	/***********************************************************************
	 * Slide Show
	 ***********************************************************************/

	/** none 효과 체크 */
	@Override
	public boolean IIsNoneEffect(int a_PlayType, int a_nPage) {
		// The whole body, logging included, runs under the Native monitor, so this check is
		// serialized with IStopSlideEffect and IIsWaitingStatus, which lock the same object. Most
		// other queries in this class take no lock at all.
		synchronized (Native) {
			PVLog.evIn("IIsNoneEffect() - a_PlayType : [" + a_PlayType + "], a_nPage : [" + a_nPage + "]");
			boolean result = Native.IIsNoneEffect(a_PlayType, a_nPage);
			PVLog.evOut("IIsNoneEffect() result : " + result);
			return result;
		}

	}

	/** none 효과를 건너 뛰었는지 여부 가져오기 */
	@Override
	public boolean IIsNextEffect() {
		// This takes no lock, so it does not wait for a caller holding the Native monitor.
		PVLog.evIn("IIsNextEffect()");
		boolean result = Native.IIsNextEffect();
		PVLog.evOut("IIsNextEffect() result : " + result);
		return result;
	}

	/** 강제로 효과 중단 시키기 (END_WAITING) */
	@Override
	public void IStopSlideEffect() {
		synchronized (Native) {
			PVLog.evIn("IStopSlideEffect() - END_WAITING");
			// This overload always passes -3, the stop type its own log and javadoc call
			// END_WAITING. Use the one-argument overload for any other stop type.
			Native.IStopSlideEffect(-3);
			PVLog.evOut("IStopSlideEffect()");
		}
	}

	/** 지정한 중단 타입으로 효과 중단 */
	@Override
	public void IStopSlideEffect(int a_nStopType) {
		// This takes the same Native monitor as the no-argument overload, so two stop requests
		// never reach the engine at once.
		synchronized (Native) {
			PVLog.evIn("IStopSlideEffect() - a_nStopType : [" + a_nStopType + "]");
			Native.IStopSlideEffect(a_nStopType);
			PVLog.evOut("IStopSlideEffect()");
		}
	}

	@Override
	public boolean IIsSlideShow() {
		PVLog.evIn("IIsSlideShow()");
		boolean result = Native.IIsSlideShow();
		PVLog.evOut("IIsSlideShow() result : " + result);
		return result;
	}

	@Override
	public boolean IIsSlideShowing() {
		PVLog.evIn("IIsSlideShowing()");
		boolean result = Native.IIsSlideShowing();
		PVLog.evOut("IIsSlideShowing() result : " + result);
		return result;
	}

	@Override
	public boolean IIsWaiting() {
		PVLog.evIn("IIsWaitingFlag()");
		boolean result = Native.IIsWaiting();
		PVLog.evOut("IIsWaitingFlag() result : " + result);
		return result;
	}

	@Override
	public boolean IIsWaitingStatus() {
		PVLog.evIn("IIsWaitingStatus()");
		boolean result;
		// Only the native query is held under the Native monitor. Logging stays outside so the
		// lock is held as briefly as possible.
		synchronized (Native) {
			result = Native.IIsWaitingStatus();
		}
		PVLog.evOut("IIsWaitingStatus() result : " + result);
		return result;
	}

	@Override
	public boolean IGetIsSlideHide(int a_nPage) {
		PVLog.evIn("IGetIsSlideHide() - nPage : [" + a_nPage + "]");
		boolean result = Native.IGetIsSlideHide(a_nPage);
		PVLog.evOut("IGetIsSlideHide() result : " + result);
		return result;
	}

	@Override
	public void ISetSlideHide(int a_nPage, boolean a_bState) {
		PVLog.evIn("ISetSlideHide() - nPage:" + a_nPage + "|bHide:" + a_bState);
		Native.ISetSlideHide(a_nPage, a_bState);
		PVLog.evOut("ISetSlideHide()");
	}

	@Override
	public int IGetSlideLayout(int a_nPage) {
		PVLog.evIn("IGetSlideLayout() - nPage : [" + a_nPage + "]");
		int result = Native.IGetSlideLayout(a_nPage);
		PVLog.evOut("IGetSlideLayout() result : " + result);
		return result;
	}

	@Override
	public EV.SLIDE_TRANSITION_INFO IGetSlideShowEffect(int ePageNum) {
		PVLog.evIn("IGetSlideShowEffect() - nPage : [" + ePageNum + "]");
		// The object from Ev.getTransitionInfo() is handed to the engine to fill. A second
		// getTransitionInfo() call supplies what is logged and returned, so the native result only
		// comes back if both calls yield the same instance.
		Native.IGetSlideShowEffect(ePageNum, Ev.getTransitionInfo());
		EV.SLIDE_TRANSITION_INFO info = Ev.getTransitionInfo();
		PVLog.evOut("IGetSlideShowEffect() bAdvClick : " + info.bAdvClick + ", bAdvTime : " + info.bAdvTime + ", nAdvTime : " + info.nAdvTime
				+ ", nDuration : " + info.nDuration);
		return info;
	}

	@Override
	public void ISetSlideShowEffect(int nPageNum, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime) {
		PVLog.evIn("ISetSlideShowEffect() - nPage:" + nPageNum + "|nEffectType:" + nEffectType + "|nOptionType:" + nOptionType + "|nDuration:" + nDuration
				+ "|bAdvClick:" + bAdvClick + "|bAdvTime:" + bAdvTime + "|nAdvTime:" + nAdvTime);
		// Only the six fields set below are overwritten; any other field keeps what the object
		// already held. The page number is not stored in info but passed to the engine separately.
		EV.SLIDE_TRANSITION_INFO info = Ev.getTransitionInfo();
		info.nEffectType = nEffectType;
		info.nOptionType = nOptionType;
		info.nDuration = nDuration;
		info.bAdvClick = bAdvClick;
		info.bAdvTime = bAdvTime;
		info.nAdvTime = nAdvTime;
		Native.ISetSlideShowEffect(nPageNum, info);
		PVLog.evOut("ISetSlideShowEffect()");
	}

	@Override
	public void ISetSlideAnimationAdd(int nPageNum, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType,
			int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency,
			int nScaleX, int nScaleY, int nAngle) {
		PVLog.evIn("ISetSlideAnimationAdd() - nPageNum:" + nPageNum + "|nAnimationType:" + nAnimationType + "|nDirectionType:" + nDirectionType
				+ "|nShapesType:" + nShapesType + "|nSpokesType:" + nSpokesType + "|nVanishingPointType:" + nVanishingPointType + "|nPresetType:"
				+ nPresetType + "|nTriggerType:" + nTriggerType);
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		// The add path always resets nIndex to 0 before sending. ISetSlideAnimation leaves nIndex
		// untouched and passes its target index as an argument instead.
		info.nIndex = 0;
		info.nAnimationType = nAnimationType;
		info.nDirectionType = nDirectionType;
		info.nShapesType = nShapesType;
		info.nSpokesType = nSpokesType;
		info.nVanishingPointType = nVanishingPointType;
		info.nPresetType = nPresetType;
		info.nTriggerType = nTriggerType;
		info.nDuration = nDuration;
		info.nDelay = nDelay;
		info.nColorinfo.nColor = nColor;
		// The palette index is forced to 0 on every add. A theme colour cannot be passed through
		// this method; only nColor carries the colour.
		info.nColorinfo.nThemePaletteIndex = (char) 0;
		info.nTransparency = nTransparency;
		info.nScaleX = nScaleX;
		info.nScaleY = nScaleY;
		info.nAngle = nAngle;
		Native.ISetSlideAnimationAdd(nPageNum, info);
		PVLog.evOut("ISetSlideAnimationAdd()");
	}

	@Override
	public void ISetSlideAnimation(int nIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType,
			int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency,
			int nScaleX, int nScaleY, int nAngle) {
		PVLog.evIn("ISetSlideAnimation() - nIndex:" + nIndex + "|nAnimationType:" + nAnimationType + "|nDirectionType:" + nDirectionType
				+ "|nShapesType:" + nShapesType + "|nSpokesType:" + nSpokesType + "|nVanishingPointType:" + nVanishingPointType + "|nPresetType:"
				+ nPresetType + "|nTriggerType:" + nTriggerType);
		// nIndex in info is not reset here. The animation to change is chosen by the nIndex
		// argument given to the native call.
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		info.nAnimationType = nAnimationType;
		info.nDirectionType = nDirectionType;
		info.nShapesType = nShapesType;
		info.nSpokesType = nSpokesType;
		info.nVanishingPointType = nVanishingPointType;
		info.nPresetType = nPresetType;
		info.nTriggerType = nTriggerType;
		info.nDuration = nDuration;
		info.nDelay = nDelay;
		info.nColorinfo.nColor = nColor;
		// As in the add path, the palette index is cleared on every change, so only nColor reaches
		// the engine.
		info.nColorinfo.nThemePaletteIndex = (char) 0;
		info.nTransparency = nTransparency;
		info.nScaleX = nScaleX;
		info.nScaleY = nScaleY;
		info.nAngle = nAngle;
		Native.ISetSlideAnimation(nIndex, info);
		PVLog.evOut("ISetSlideAnimation()");
	}

	@Override
	public int IGetSlideAnimationList_Count() {
		PVLog.evIn("IGetSlideAnimationList_Count()");
		int result = Native.IGetSlideAnimationList_Count();
		PVLog.evOut("IGetSlideAnimationList_Count() result : " + result);
		return result;
	}

	@Override
	public EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nIndex) {
		PVLog.evIn("IGetAnimationInfo() - nIndex");
		synchronized (mEvLock)
		{
		}
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		PVLog.evOut("IGetAnimationInfo() result : " + info);
		return info;
	}

	@Override
	public void ISetSlideAnimationMove(int nIndex, int nMIndex) {
		PVLog.evIn("ISetAnimationMove() - nIndex:" + nIndex + "|nMIndex:" + nMIndex);
		Native.ISetSlideAnimationMove(nIndex, nMIndex);
		PVLog.evOut("ISetAnimationMove()");
	}

	@Override
	public void ISetSlideAnimationDelete(int nIndex) {
		PVLog.evIn("ISetAnimationDelete() - nIndex:" + nIndex);
		Native.ISetSlideAnimationDelete(nIndex);
		PVLog.evOut("ISetAnimationDelete()");
	}

	@Override
	public EV.SLIDE_SHOW_SETTING IGetSlideShowSetting() {
		PVLog.evIn("IGetSlideShowSetting()");
		EV.SLIDE_SHOW_SETTING setting = Ev.getSlideShowSetting();
		Native.IGetSlideShowSetting(setting);
		return setting;
	}

	@Override
	public void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting) {
		PVLog.evIn("ISetSlideShowSetting() - a_pSlideShowSetting : [" + a_pSlideShowSetting + "]");
		Native.ISetSlideShowSetting(a_pSlideShowSetting);
		PVLog.evOut("ISetSlideShowSetting()");
	}

	/** 비디오 영역 가져오기 */
	@Override
	public void IGetVideoRect(Rect rcVideo) {
		PVLog.evIn("IGetVideoRect() - rcVideo" + rcVideo);
		Native.IGetVideoRect(rcVideo);
		PVLog.evOut("IGetVideoRect()");
	}

	/** 슬라이드 쇼 중 지정 위치의 비디오 정보 리턴 */
	@Override
	public String IGetSlideShowVideoInfo(int a_nX, int a_nY, Rect rcVideo, boolean a_bCaption) {
		PVLog.evIn("IGetSlideShowVideoInfo() - a_nX : [" + a_nX + "], a_nY : [" + a_nY + "], rcVideo : [" + rcVideo + "]");
		EV.MEDIA_INFO mediaInfo = Ev.getMediaInfo();
		// mediaInfo is handed to the engine but not returned. Callers receive only the string, and
		// a_bCaption is not logged.
		String result = Native.IGetSlideShowVideoInfo(a_nX, a_nY, rcVideo, mediaInfo, a_bCaption);
		PVLog.evOut("IGetSlideShowVideoInfo() result : " + result);
		return result;
	}

	@Override
	public int IIsSlideVideo(int a_nX, int a_nY) {
		PVLog.evIn("IIsSlideVideo() - nX : [" + a_nX + "], nY : [" + a_nY + "]");
		int result = Native.IIsSlideVideo(a_nX, a_nY);
		PVLog.evOut("IIsSlideVideo() result : " + result);
		return result;
	}

	@Override
	public void IGetSlideAreaForSlideShow(Rect a_info) {
		PVLog.evIn("IGetSlideAreaForSlideShow() - a_info:" + a_info);
		Native.IGetSlideAreaForSlideShow(a_info);
		PVLog.evOut("IGetSlideAreaForSlideShow()");
	}

	@Override
	public String IGetVideoPath(boolean a_bCaption) {
		PVLog.evIn("IGetVideoPath()");
		String result = Native.IGetVideoPath(a_bCaption);
		PVLog.evOut("IGetVideoPath() result : " + result);
		return result;
	}

	@Override
	public String IGetSeparateMarkString_Editor() {
		PVLog.evIn("IGetSeparateMarkString_Editor()");
		String result = Native.IGetSeparateMarkString_Editor();
		PVLog.evOut("IGetSeparateMarkString_Editor() result : " + result);
		return result;
	}

	@Override
	public String IGetMarkString() {
		PVLog.evIn("IGetMarkString()");
		String result = Native.IGetMarkString();
		PVLog.evOut("IGetMarkString() result : " + result);
		return result;
	}

	@Override
	public String IGetTouchString(int a_nX, int a_nY) {
		PVLog.evIn("IGetTouchString() - nSx:" + a_nX + "|nSy:" + a_nY);
		String result = Native.IGetTouchString(a_nX, a_nY);
		PVLog.evOut("IGetTouchString() result : " + result);
		return result;
	}

	@Override
	public void IGetTextToSpeachString(int a_nTouchMode) {
		PVLog.evIn("IGetTextToSpeachString() - nMode:" + a_nTouchMode);
		Native.IGetTextToSpeachString(a_nTouchMode);
		PVLog.evOut("IGetTextToSpeachString()");
	}

	/** 첫 페이지(0) 기준으로 펜 데이터 여부 확인 */
	@Override
	public int IIsPenDataForSlideShow() {
		PVLog.evIn("IIsPenDataForSlideShow()");
		// The no-argument overload only ever checks page 0. Because both overloads log, one call
		// writes two entry/exit pairs.
		int result = IIsPenDataForSlideShow(0);
		PVLog.evOut("IIsPenDataForSlideShow() result : " + result);
		return result;
	}

	@Override
	public int IIsPenDataForSlideShow(int a_nPage) {
		PVLog.evIn("IIsPenDataForSlideShow() - nPage:" + a_nPage);
		int result = Native.IIsPenDataForSlideShow(a_nPage);
		PVLog.evOut("IIsPenDataForSlideShow() result : " + result);
		return result;
	}

	@Override
	public void IDeletePenDataForSlideShow() {
		PVLog.evIn("IDeletePenDataForSlideShow()");
		Native.IDeletePenDataForSlideShow();
		PVLog.evOut("IDeletePenDataForSlideShow()");
	}

	@Override
	public EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int a_nXPos, int a_nYPos) {
		PVLog.evIn("IGetDualViewPosForSlideShow() - a_nXPos:" + a_nXPos + "|a_nYPos:" + a_nYPos);
		// The same pattern as IGetSlideShowEffect: the engine fills the object passed in, and the
		// value returned comes from a second Ev.getDualViewPos() call.
		Native.IGetDualViewPosForSlideShow(a_nXPos, a_nYPos, Ev.getDualViewPos());
		EV.DUALVIEW_POS info = Ev.getDualViewPos();
		PVLog.evOut("IGetDualViewPosForSlideShow() result : " + info);
		return info;
	}

	@Override
	public void IGetMasterSlideImage(int a_nWidth, int a_nHeight) {
		PVLog.evIn("IGetMasterSlideImage() - nWidth" + a_nWidth + "|nHeight:" + a_nHeight);
		Native.IGetMasterSlideImage(a_nWidth, a_nHeight);
		PVLog.evOut("IGetMasterSlideImage()");
	}

	/** 다중 개체 정렬 */
	@Override
	public void ISetMultiObjectAlign(int a_Align, int a_SubAlign) {
		PVLog.evIn("ISetMultiObjectAlign() - a_Align : [" + a_Align + "], aSubAlign : [" + a_SubAlign + "]");
		Native.ISetMultiObjectAlign(a_Align, a_SubAlign);
		PVLog.evOut("ISetMultiObjectAlign()");
	}

	@Override
	public int IGetSlideBackgroundColor(int a_nPage) {
		PVLog.evIn("IGetSlideBackgroundColor() - nPage : [" + a_nPage + "]");
		EV.SHAPE_FILL shapeFillInfo = Ev.getShapeFillInfo();
		EV.SHAPE_PICTURE_CORRECTION pictureCorrectionInfo = Ev.getShapePictureCorrectionInfo();

		// a_nPage appears only in the log. The native call takes no page argument, so the colour
		// reflects whatever page the engine reports.
		Native.IGetPageColor(shapeFillInfo, pictureCorrectionInfo);
		int color = (int) shapeFillInfo.nSolidColor.nColor;
		PVLog.evOut("IGetSlideBackgroundColor() result : " + color);
		return color;
	}

	@Override
	public void ISetSlideBackgroundColor(int a_color) {
		PVLog.evIn("IGetSlideBackgroundColor() - color : [" + a_color + "]");
		EV.SHAPE_FILL shapeFillInfo = Ev.getShapeFillInfo();
		// All solid-colour fields are written, not just nColor, so no auto-colour flag or palette
		// index left in the fill object from an earlier call is sent with the new colour.
		shapeFillInfo.nSolidColor.nColor = a_color;
		shapeFillInfo.nSolidColor.bAutoColor = (char) 0;
		shapeFillInfo.nSolidColor.nThemePaletteIndex = 0;
		shapeFillInfo.nFillSelector = 1; // color
		EV.SHAPE_PICTURE_CORRECTION pictureCorrectionInfo = Ev.getShapePictureCorrectionInfo();

		Native.ISetPageColor(shapeFillInfo, pictureCorrectionInfo, false);
		PVLog.evOut("IGetSlideBackgroundColor()");

	}

	/** nType 0 : plot 테두리, 1 : frame 테두리 */
	@Override
	public void ISetPPTChartBorder(int nType, boolean b, boolean isSelect) {
		PVLog.evIn("ISetPPTChartBorder() - nType:" + nType + "|b:" + b);

		EV.CHART_CREATE_MODIFY chartCreateModify = Ev.getChartCreateModify();
		// Chart data is reloaded from IGetChartInfo(isSelect) first, so the border change is
		// applied on top of the chart's current settings.
		chartCreateModify.chartData = IGetChartInfo(isSelect);

		// Any nType other than 0 or 1 matches no case. The mask and border fields keep whatever
		// the object held, and the native modify call still runs.
		switch (nType)
		{
			case 0:
			{
				// The mask is assigned, not OR-ed, so exactly one bit is set per call: bit 9 (512)
				// for the plot border, bit 12 (4096) for the frame border. Only one border changes
				// per call.
				chartCreateModify.nModifyMask = 1 << (9);
				// true is stored as char 1 and false as char 0.
				chartCreateModify.chartData.bPlotBorder = (char) (b ? (char) 1 : 0);
			}
				break;
			case 1:
			{
				chartCreateModify.nModifyMask = 1 << (12);
				chartCreateModify.chartData.bFrameBorder = (char) (b ? (char) 1 : 0);
			}
				break;
		}

		Native.IChartCreateModify(chartCreateModify, isSelect, false);
		PVLog.evOut("ISetPPTChartBorder()");
	}

	/** TODO: IGetPPTChartBorder 구현 (현재 항상 false 리턴) */
	@Override
	public boolean IGetPPTChartBorder(int nType)
	{
		PVLog.evIn("IGetPPTChartBorder() - nType : [" + nType + "]");
		boolean result = false;
		EV.CHART_DATA chartData = Ev.getChartData();

		Native.IGetChartDataInfo(chartData, true);

		PVLog.evOut("IGetPPTChartBorder() result : " + result);
		return result;
	}

	/** chart 효과 설정 */
	@Override
	public void ISetPPTChartEffect(int nEffect)
	{
		PVLog.evIn("ISetPPTChartEffect() - nEffect:" + nEffect);
		EV.CHART_STYLE chartStyle = Ev.getChartStyle();

		Native.IChartStyleModify(false, chartStyle);

		PVLog.evOut("ISetPPTChartEffect()");
	}

	@Override
	public int IIsLastSlideShow(boolean a_bInPage)
	{
		PVLog.evIn("IIsLastSlideShow() - bInPage : [" + a_bInPage + "]");
		int result = 0;
		// This locks mEvLock, a static monitor shared by every instance of this class, not the
		// Native monitor. It therefore does not exclude callers that are inside a synchronized
		// (Native) block.
		synchronized (mEvLock)
		{
			result = Native.IIsLastSlideShow(a_bInPage);
		}
		PVLog.evOut("IIsLastSlideShow() result : " + result);
		return result;
	}

	@Override
	public int IIsContinuePageView_Editor()
	{
		PVLog.evIn("IIsContinuePageView_Editor()");
		int result = Native.IIsContinuePageView_Editor();
		PVLog.evOut("IIsContinuePageView_Editor() result : " + result);
		return result;
	}

	@Override
	public void ISetPPTSlideGLSync(boolean a_bInt)
	{
		PVLog.evIn("ISetPPTSlideGLSync() - a_bInt : [" + a_bInt + "]");
		Native.ISetPPTSlideGLSync(a_bInt);
		PVLog.evOut("ISetPPTSlideGLSync()");
	}

	@Override
	public int IGetPPTMasterCount()
	{
		PVLog.evIn("IGetPPTMasterCount()");
		int result = Native.IGetPPTMasterCount();
		PVLog.evOut("IGetPPTMasterCount() result : " + result);
		return result;
	}

	@Override
	public int IGetPPTLayoutCount(int a_nMasterIndex)
	{
		PVLog.evIn("IGetPPTLayoutCount() - nMasterIndex : [" + a_nMasterIndex + "]");
		int result = Native.IGetPPTLayoutCount(a_nMasterIndex);
		PVLog.evOut("IGetPPTLayoutCount() result : " + result);
		return result;
	}

	@Override
	public int IGetPPTMasterPageInfo(int a_nMasterIndex, int a_nWidth, int a_nHeight)
	{
		PVLog.evIn("IGetPPTMasterPageInfo() - " +
				"nMasterIndex : [" + a_nMasterIndex + "], " +
				"nWidth : [" + a_nWidth + "], " +
				"nHeight : [" + a_nHeight + "]");
		int result = Native.IGetPPTMasterPageInfo(a_nMasterIndex, a_nWidth, a_nHeight);
		PVLog.evOut("IGetPPTMasterPageInfo() result : " + result);
		return result;
	}

	@Override
	public int IGetPPTLayoutPageInfo(int a_nMasterIndex, int a_nLayoutPageNum, int a_nWidth, int a_nHeight)
	{
		PVLog.evIn("IGetPPTLayoutPageInfo() - " +
				"nMasterIndex : [" + a_nMasterIndex + "], " +
				"nLayoutPageNum : [" + a_nLayoutPageNum + "], " +
				"nWidth : [" + a_nWidth + "], " +
				"nHeight : [" + a_nHeight + "]");
		int result = Native.IGetPPTLayoutPageInfo(a_nMasterIndex, a_nLayoutPageNum, a_nWidth, a_nHeight);
		PVLog.evOut("IGetPPTLayoutPageInfo() result : " + result);
		return result;
	}

	@Override
	public String IGetPPTMasterLayoutName(int a_nMasterIndex, int a_nLayoutPageNum)
	{
		PVLog.evIn("IGetPPTMasterLayoutName() - " +
				"nMasterIndex : [" + a_nMasterIndex + "], " +
				"nLayoutPageNum : [" + a_nLayoutPageNum + "]");
		String result = Native.IGetPPTMasterLayoutName(a_nMasterIndex, a_nLayoutPageNum);
		PVLog.evOut("IGetPPTMasterLayoutName() result : " + result);
		return result;
	}

	@Override
	public EV.PAPER_INFO IGetPPTPaperInfo()
	{
		PVLog.evIn("IGetPPTPaperInfo()");
		// The engine fills the object from Ev.getPaperInfo(), and a second call supplies the
		// return value. Both calls must yield the same instance for the filled data to be
		// returned.
		Native.IGetPPTPaperInfo(Ev.getPaperInfo());
		PVLog.evOut("IGetPPTPaperInfo()");
		return Ev.getPaperInfo();
	}

	@Override
	public void ISlideShowHideCheck()
	{
		PVLog.evIn("ISlideShowHideCheck()");
		Native.ISlideShowHideCheck();
		PVLog.evOut("ISlideShowHideCheck()");
	}

	@Override
	public int IGetSlideVideoInfo(int a_nX, int a_nY, boolean a_bCancel)
	{
		PVLog.evIn("IGetSlideVideoInfo(), nX : [" + a_nX + "], nY : [" + a_nY + "], bCancel : " + a_bCancel);
		int result = Native.IGetSlideVideoInfo(a_nX, a_nY, a_bCancel);
		PVLog.evOut("IGetSlideVideoInfo() result : " + result);
		return result;
	}

	@Override
	public int IGetSlideFrameAnimation_Count()
	{
		// Unlike the other methods, this writes no entry or exit log.
		return Native.IGetSlideFrameAnimation_Count();
	}

	@Override
	public int IGetSlideFrameAnimation_Index(int a_nIndex)
	{
		return Native.IGetSlideFrmaeAnimation_Index(a_nIndex);
	}

}
