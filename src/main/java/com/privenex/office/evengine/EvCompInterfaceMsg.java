package com.privenex.office.evengine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.privenex.office.sdkapi.B2BConfig;
import com.privenex.viewer.util.PVLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/*
 * Wires up the engine listeners, opens and closes documents, and forwards view, zoom,
 * scroll, search, preview and document-creation calls to the native engine with logging
 * around each call.
 */
class EvCompInterfaceMsg extends EvInterface {
	private static String TAG = "EvCompInterfaceMsg";
	private static Object mEvLock = new Object();

	/* 객체 생성 . */
	protected EvCompInterfaceMsg(Context a_context) {
		super(a_context);
		// Assigned in the body because the mContext field initialiser runs after super() and
		// resets the field to null.
		mContext = a_context;
	}

	/* Native library 의 Timer 함수를 Handler 로 대신 호출 한다, 메세지 수신 시 Native ITimer() 함수 호출 됨. */
	protected class HandlerTask extends Handler {
		private static final int RUNTIMER = 0;
		private boolean mbAlive = false;

		void setOperationTimer(boolean _alive) {
			PVLog.evIn("setOperationTimer");
			mbAlive = _alive;
			if(mbAlive) {
				// Starting posts one tick immediately. Stopping also removes any tick still
				// queued.
				sendEmptyMessage(RUNTIMER);
			} else {
				removeMessages(RUNTIMER);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// Any queued tick is dropped first so at most one RUNTIMER is ever pending. Two
			// setOperationTimer(true) calls in a row therefore still give a single tick chain.
			removeMessages(RUNTIMER);
			if(msg.what==RUNTIMER) {
				// The state is re-checked after ITimer() so that a stop or suspend arriving during
				// the tick ends the loop. A suspended loop is not restarted here; it needs
				// setOperationTimer(true) again.
				if(mbAlive && mbSuspend==0) {
					// Ticks hold the Native lock, not mEvLock. The mEvLock sections below do not
					// exclude a running tick.
					synchronized (Native) {
						ITimer();	// Call Native Timer.
					}
				}
				if(mbAlive && mbSuspend==0) {
					sendEmptyMessage(RUNTIMER);	// send Timer PMG.
				}
			}
		}
	};
	/**
	 * Created during field initialisation, so it binds to the Looper of the thread that constructs
	 * this object. That thread must have a Looper, and all ticks run on it.
	 */
	protected final HandlerTask mHandler = new HandlerTask();

	protected Runnable mNextRunOnTimerStop = null;

	protected Context mContext = null;

	/* 실행 중인 Timer 가 멈출때 실행할 Runnable을 지정하는 메소드. */
	@Override
	public void setNextRunOnTimerStop(Runnable _next) {
		mNextRunOnTimerStop = _next;
	}

	/* 리스너 설정 및 초기화 메소드들 Start */
	@Override
	public void ISetListener(EvListener.WordEditorListener a_wordlistener, EvListener.PptEditorListener a_pptlistener, EvListener.PdfViewerListener a_pdflistener) {
		Native.SetListener(a_wordlistener, a_pptlistener, a_pdflistener);
	}

	@Override
	public void ISetEngineListener(EngineListener.EngineBaseListener a_baselistener, EngineListener.EngineDrawListener a_drawlistener, EngineListener.EngineViewListener a_viewlistener) {
		Native.setViewListener(a_baselistener, a_drawlistener, a_viewlistener);
	}
	@Override
	public void ISetWordListener(EngineListener.EngineWordListener a_com, EngineListener.EngineDrawListener a_draw, EngineListener.EngineViewListener a_view) {
		Native.setWordListener(a_com, a_draw, a_view);
	}
	@Override
	public void ISetSheetListener(EngineListener.EngineSheetListener a_com, EngineListener.EngineDrawListener a_draw, EngineListener.EngineViewListener a_view) {
		Native.setSheetListener(a_com, a_draw, a_view);
	}
	@Override
	public void ISetMobileViewListener(EngineListener.EngineMobileViewListener a_com) {
		Native.setMobileViewListener(a_com);
	}
	@Override
	public void ISetPrintListener(EvListener.PrintListener a_printlistener) {
		Native.SetPrintListener(a_printlistener);
	}
	@Override
	public void ISetPdfAnnotListener(EvListener.PdfAnnotListener a_pdfannotlistener) {
		Native.SetPdfAnnotListener(a_pdfannotlistener);
	}

	@Override
	protected void OnInitComplete(int _initComplete) {
		super.OnInitComplete(_initComplete);
		PVLog.evIn("OnInitComplete : " + _initComplete);
	}

	@Override
	void OnTimerStart() {
		PVLog.evIn("OnTimerStart");
		mHandler.setOperationTimer(true);	// Timer 시작.
	}

	@Override
	void OnTimerStop() {
		PVLog.evIn("OnTimerStop");
		mHandler.setOperationTimer(false);	// Timer 종료.

		// The runnable runs at most once, after the timer is off. A runnable registered from
		// inside run() is discarded by the reset that follows.
		if(mNextRunOnTimerStop != null) {
			mNextRunOnTimerStop.run();
			mNextRunOnTimerStop = null;
		}
	}

	@Override
	public boolean CheckOpenedFileList(String _filePath) {
		PVLog.evIn("CheckOpenedFileList");
		// Returns true when no bundle matches the path, i.e. the file is not yet in the list.
		return (SearchInterfaceVectorbyArg(_filePath)==null);
	}

	@Override
	public boolean DeleteOpenedFileList(String _fileName) {
		PVLog.evIn("DeleteOpenedFileList");
		// With no match this calls remove(null), which returns false unless the list holds a null
		// entry.
		return InterfaceVector.remove(SearchInterfaceVectorbyArg(_fileName));
	}

	@Override
	public boolean AddOpendFileList(String _filePath, String _tempDir) {
		PVLog.evIn("AddOpendFileList");
		if(CheckOpenedFileList(_filePath)) {
			// Snapshots a clone of Ev and the current native interface handle at the time of the
			// call. Later changes to Ev are not reflected in the stored bundle.
			InterfaceVector.add(new InterfaceBundle(Ev.clone(), Native.IGetInterfaceHandleValue(), _filePath, _tempDir));
			return true;
		}
		return false;
	}
	/* 리스너 설정 및 초기화 메소드들 End */

	/* Native Library 의 API 를 Wrap 한 메소드들 Start */
	@Override
	public void ISetHeapSize(int _heapSize) {
		PVLog.evIn("ISetHeapSize() - a_nHeapSize : " + _heapSize);
		Native.ISetHeapSize(_heapSize);
		PVLog.evOut("ISetHeapSize()");
	}

	@Override
	public void ISetLocale(int _EEV_LOCALE_TYPE) {
		PVLog.evIn("ISetLocale() - EV_LOCALE_TYPE : " + _EEV_LOCALE_TYPE);
		Native.ISetLocale(_EEV_LOCALE_TYPE);
		PVLog.evOut("ISetLocale()");
	}

	@Override
	public void IInitialize(int a_nWidth, int a_nHeight, int a_nDpi) {
		PVLog.evIn("IInitialize() - a_nWidth:" + a_nWidth + "|a_nHeight:" + a_nHeight + "|a_nDpi:" + a_nDpi);
		// Heap is tiered from the currently available memory, not from the total. For example,
		// 1500 MB available gives 1024, and exactly 2048 MB gives 1024 because each test is
		// strict. With no context the default of 256 falls through to 256.
		int memory = 256; // base 256MB
        if(mContext != null){
            	ActivityManager activityManager = (android.app.ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            	ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            	activityManager.getMemoryInfo(info);
            	memory =  (int)(info.availMem/1024/1024); // available memory in MB
        }
        PVLog.evIn("IInitialize() - memory : " + memory);
        if(memory > 2048) {
        	ISetHeapSize(2048);
        } else if(memory > 1024) {
        	ISetHeapSize(1024);
        } else if(memory > 768) {
        	ISetHeapSize(768);
        } else if(memory > 512) {
        	ISetHeapSize(512);
        } else {
        	ISetHeapSize(256);
        }

		Native.IInitialize(a_nWidth, a_nHeight, 8, 1, 1, 16, 0, a_nDpi);
		PVLog.evOut("IInitialize()");
	}

	@Override
	public void IFinalize() {
		PVLog.evIn("IFinalize()");
		// Native finalize is skipped when the engine was never initialised, so calling this twice
		// or before IInitialize does not reach the engine.
		if(isInit()){
			Native.IFinalize();
		}
		PVLog.evOut("IFinalize()");
	}

	
	/**
	 * 파일을 open 하기 위한 메소드.
	 * @param a_sFilePath : 파일이 저장된 full path를 넘겨 준다.
	 * @param pData : File Data를 TempOpen을 위해 Buffer로 넘김.
	 * 			      Null : File Open 방식, Not Null : Temp Open 방식 
	 * @param a_nWidth : Document Width 값을 전달.
	 * @param a_nHeight : Document Height 값을 전달.
	 * @param a_nFileLoadMode : EEV_FILE_LOAD_TYPE clss 참조.
	 * @param a_nLocale : EEV_LOCALE_TYPE
	 * @param bLandScape : Landscape 여부.
	 * @param a_sTempPath : Temporary Folder Path 을 지정한다.
	 * @param a_sBookMarkPath : BookMark용 File Path를 지정한다.
	 * @param bAnnotationAutoShow : Annotation icon 자동 표시 여부. 
	 * @param nCodePage : 언어 decoding 타입 
	 */
	@Override
	public void IOpen(String a_sFilePath, 
					  byte[] pData,
			          int a_nWidth, int a_nHeight, 
			          int a_nFileLoadMode, int a_nLocale, int bLandScape,
			          String a_sTempPath, String a_sBookMarkPath, boolean bAnnotationAutoShow,
			          int nCodePage) {
		
		PVLog.evIn("IOpen() - a_sFilePath:" + a_sFilePath + "|a_nWidth : " + a_nWidth + "|a_nHeight : " + a_nHeight
				+ "|EEV_FILE_LOAD_TYPE : " + a_nFileLoadMode + "|a_nLocale : " + a_nLocale + "|bLandScape : " +bLandScape 
				+ "|a_sTempPath : " +a_sTempPath+ "|a_sBookMarkPath : " +a_sBookMarkPath+ "|a_bAnnotationShow : " +bAnnotationAutoShow
				+ "|codePage : " +nCodePage);

		// The boolean result is ignored. Reopening a listed path adds no second bundle but still
		// opens the file.
		AddOpendFileList(a_sFilePath, a_sTempPath);

		EV.OPEN open = Ev.getOpen();

		if(pData!=null) {
			open.SetOpenByte(a_sFilePath, pData, a_nFileLoadMode, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, Utils.getSymbolMark(), false, nCodePage);
			Native.IOpen(open, null);
		} else if(B2BConfig.useISecureFile()){
			// In this branch Native.IOpen is not called. The memory file is freed and reloaded
			// from the path on a background thread, and IOpen returns before that thread finishes.
			open.SetOpenByteBuffer(a_sFilePath, null, a_nFileLoadMode, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, Utils.getSymbolMark(), true, nCodePage);
		    new Thread(){
		    	@Override
		    	public void run(){
					PVLog.evIn("IFreeMemoryFile()");
		    		Native.IFreeMemoryFile();
					PVLog.evOut("IFreeMemoryFile()");
					PVLog.evIn("IAllocMemoryFile() a_sFilePath : " + a_sFilePath);
					Native.IAllocMemoryFile(a_sFilePath);
					PVLog.evOut("IAllocMemoryFile()");
		    	}
		    }.start();
		} else {
			open.SetOpen(a_sFilePath, a_nWidth, a_nHeight, a_nFileLoadMode, 0, 0, 0, 0, 0, 0, 0, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, Utils.getSymbolMark(), nCodePage);
			Native.IOpen(open, null);
		}
		PVLog.evOut("IOpen()");
	}


	/** 정보는 IOpen과 동일
	 * @param a_bRemoveFont : Remove Embedded Font
	 * @param a_bReadOnlyOpen : 보기모드로 열기
	 */
	@Override
	public void IOpenEx(String a_sFilePath, byte[] pData, String a_sPassword, String a_sWritePassword, int a_nProtectReadMode, String a_sTempPath,
			boolean a_bRemoveFont, boolean a_bReadOnlyOpen) {
		PVLog.evIn("IOpenEx() - a_sFilePath:" + a_sFilePath + "|a_sPassword:" + (a_sPassword != null ? "***" : null) + "|a_sWritePassword:" + (a_sWritePassword != null ? "***" : null)
				+ "|a_nProtectReadMode:" + a_nProtectReadMode + "|a_sTempPath:" + a_sTempPath+ "|a_bRemoveFont: " 
				+ a_bRemoveFont + "|a_bReadOnlyOpen: " + a_bReadOnlyOpen);

		AddOpendFileList(a_sFilePath, a_sTempPath);

		EV.OPEN_EX openEx = Ev.getOpenEx();

		// getBytes() uses the platform default charset, so the engine receives the passwords in
		// that encoding. The log above prints only "***" or null for them.
		byte[] byPassword = (a_sPassword != null) ? a_sPassword.getBytes() : null;
		byte[] byWritePassowrd = (a_sWritePassword != null) ? a_sWritePassword.getBytes() : null;

		if(pData!=null) {
			openEx.SetOpenExByte(a_sFilePath, byPassword, byWritePassowrd, a_nProtectReadMode, pData, Utils.getSymbolMark(),  false, a_bRemoveFont, a_bReadOnlyOpen);
		} else if(B2BConfig.useISecureFile()){			
			openEx.SetOpenExByteBuffer(a_sFilePath, byPassword, byWritePassowrd, a_nProtectReadMode, null, Utils.getSymbolMark(), true, a_bRemoveFont, a_bReadOnlyOpen);
		} else {
			openEx.SetOpenEx(a_sFilePath, byPassword, byWritePassowrd, a_nProtectReadMode, Utils.getSymbolMark(), a_bRemoveFont, a_bReadOnlyOpen);
		}
		// Unlike IOpen, every branch here reaches the native open call, including the secure-file
		// branch.
		Native.IOpenEx(openEx);
		PVLog.evOut("IOpenEx()");
	}

	@Override
	public ByteBuffer MakeFileToByteBuffer(String a_sFilePath) {
		File file = new File(a_sFilePath);
		long fNsize = 0;
		FileInputStream is = null;

		fNsize = (file.exists()) ? file.length() : 0 ;
		try {
			is = new FileInputStream(a_sFilePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		FileChannel fc = is.getChannel();
		// A direct buffer sized from the file length at the time of the call. The stream is closed
		// in finally whether or not reading fails.
		ByteBuffer buff = ByteBuffer.allocateDirect((int)fNsize);
		try {			
			int read;
			while( (read = fc.read(buff)) != -1 )
			{
				buff.position(0);
				buff.limit(read);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
		return buff;
		
	}
	
	@Override
	public void IClose() {
		PVLog.evIn("IClose()");
		Native.IClose();
		PVLog.evOut("IClose()");
		// The timer is stopped directly rather than through OnTimerStop, so a pending
		// mNextRunOnTimerStop is not run on close. It stays set.
		mHandler.setOperationTimer(false);	
		// Only the word/ppt/pdf, print and annotation listeners are detached. Listeners set
		// through ISetEngineListener, ISetWordListener, ISetSheetListener and
		// ISetMobileViewListener remain attached.
		Native.SetListener(null, null , null);
		Native.SetPrintListener(null);
		Native.SetPdfAnnotListener(null);
		Ev.clear();
	}
	

	@Override
	public void ISetTempPath(String _sTempPath, long _evManagerKey) {
		PVLog.evIn("ISetTempPath() - tempPath:" + _sTempPath);
		Native.setTempFolder(_sTempPath, _evManagerKey);
		PVLog.evOut("ISetTempPath()");
	}

	@Override
	public void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea) {
		PVLog.evIn("ISetFrameDetectionArea() - frameDetectionArea : [" + frameDetectionArea + "]");
		Native.ISetFrameDetectionArea(frameDetectionArea);
		PVLog.evOut("ISetTempPath()");
	}

	@Override
	public EV.FRAME_DETECTION_AREA IGetFrameDetectionArea() {
		PVLog.evIn("IGetFrameDetectionArea()");
		// The engine fills the object supplied by Ev, and the value is then read back from Ev.
		Native.IGetFrameDetectionArea(Ev.getFrameDetectionArea());
		EV.FRAME_DETECTION_AREA result = Ev.getFrameDetectionArea();
		PVLog.evOut("IGetFrameDetectionArea() result : : " + result);
		return result;
	}

	@Override
	public void IMovePage(int a_nMoveType, int a_nPage) {
		PVLog.evIn("IMovePage() - EEV_MOVE_TYPE:" + a_nMoveType + "|a_nPage:" + a_nPage);
		Native.IMovePage(a_nMoveType, a_nPage);
		PVLog.evOut("IMovePage()");
	}

	@Override
	public void IFlick(int a_nVelocityX, int a_nVelocityY) {
		PVLog.evIn("IFlick() - a_nVelocityX:" + a_nVelocityX + "|a_nVelocityY:" + a_nVelocityY);
		Native.IFlick(a_nVelocityX, a_nVelocityY);
		PVLog.evOut("IFlick()");
	}

	@Override
	public void IReDraw() {
		PVLog.evIn("IReDraw()");
		Native.IReDraw();
		PVLog.evOut("IReDraw()");
	}

	@Override
	public void ISetViewMode(int a_nViewMode) {
		PVLog.evIn("ISetViewMode() - EEV_VIEWMODE_TYPE:" + a_nViewMode);
		Native.ISetViewMode(a_nViewMode);
		PVLog.evOut("ISetViewMode()");
	}

	@Override
	public void IRotateFrame(int a_nAngle) {
		PVLog.evIn("IRotateFrame() - a_nAngle:" + a_nAngle);
		Native.IRotateFrame(a_nAngle);
		PVLog.evOut("IRotateFrame()");
	}

	@Override
	public void IGetMultiSelectPointInfo(int aType, int[] a_nPosition) {
		PVLog.evIn("IGetMultiSelectPointInfo() - index:" + aType + "|infoArray:" + Arrays.toString(a_nPosition));
		Native.IGetMultiSelectPointInfo(aType, a_nPosition);
		PVLog.evOut("IGetMultiSelectPointInfo()");
	}

	@Override
	public void ISetZoom(int a_nZoomFactor, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy,
			int a_nKeyMetaState, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY) {
		PVLog.evIn("ISetZoom() - EEV_ZOOM_TYPE:" + a_nZoomFactor + "|a_nScale:" + a_nScale + "|a_nSx:" + a_nSx + "|a_nSy:" + a_nSy + "|a_nEx:" + a_nEx + "|a_nEy:" + a_nEy
				+ "|EEV_KEY_TYPE:" + a_nKeyMetaState + "|a_bStep:" + a_bStep + "|a_bHaveZoomCenter:" + a_bHaveZoomCenter + "|a_nZoomCenterX:" + a_nZoomCenterX + "|a_nZoomCenterY:" + a_nZoomCenterY);
		Native.ISetZoom(a_nZoomFactor, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, a_nKeyMetaState, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY);
		PVLog.evOut("ISetZoom()");
	}

	@Override
	public void IScroll(int a_nScrollCommand, int a_nScrollFactor, int a_nOffsetX, int a_nOffsetY, int a_nKeyMetaState) {
		PVLog.evIn("IScroll() - EEV_SCROLL_COMMAND_TYPE:" + a_nScrollCommand + "|EEV_SCROLL_FACTOR_TYPE:" + a_nScrollFactor + "|a_nOffsetX:" + a_nOffsetX + "|a_nOffsetY:" + a_nOffsetY + "|EEV_KEY_TYPE:" + a_nKeyMetaState);
		Native.IScroll(a_nScrollCommand, a_nScrollFactor, a_nOffsetX, a_nOffsetY, a_nKeyMetaState);
		PVLog.evOut("IScroll()");
	}

	@Override
	public void IChangeCase(int aType) {
		PVLog.evIn("IChangeCase() - aType:" + aType);
		Native.IChangeCase(aType);
		PVLog.evOut("IChangeCase()");
	}

	@Override
	public void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight) {
		PVLog.evIn("IChangeScreen() - bLandScape:" + a_bLandScape + "|a_nWidth:" + a_nWidth + "|a_nHeight" + a_nHeight);
		// Only orientation and size are passed; the remaining five engine arguments are always 0.
		Native.IChangeScreen(a_bLandScape, a_nWidth, a_nHeight, 0, 0, 0, 0, 0);
		PVLog.evOut("IChangeScreen()");
	}

	// 지정한 페이지의 썸네일을 _sFilePath 위치에 생성한다.
	@Override
	public void IGetPageThumbnail(int _nSaveMode, int _nPageNum, int _nWidth, int _nHeight, String _sFilePath) {
		PVLog.evIn("IGetPageThumbnail() - a_nSaveMode:" + _nSaveMode + "|a_nPageNum:" + _nPageNum + "|a_nWidth:" + _nWidth + "|a_nHeight:" + _nHeight + "|a_sOutputPath:" + _sFilePath);
        // mEvLock is static, so thumbnail, property get and property set calls are serialised
        // across all instances of this class.
        synchronized (mEvLock){
        	Native.IGetPageThumbnail(_nSaveMode, _nPageNum, _nWidth, _nHeight, _sFilePath, false);
        }			
        PVLog.evOut("IGetPageThumbnail()");
	}


	@Override
	public void ISaveBookMark() {
		PVLog.evIn("ISaveBookMark()");
		Native.ISaveBookMark();
		PVLog.evOut("ISaveBookMark()");
	}

	@Override
	public void ISearchStart(String sFind, boolean bCase, boolean bMatchWord, boolean bIgnoreSpace, boolean bIgnorePunc,
            boolean bHalfFullwidth, int nFindIn, int nDirection, int nExtraMode) {
		PVLog.evIn("ISearchStart() - a_sFind:" + sFind + "|a_bCase:" + bCase + "|a_bMatchWord:" + bMatchWord + "|a_bIgnoreSpace:" + bIgnoreSpace + "|a_bIgnorePunc:" + bIgnorePunc
				+ "|a_bHalfFullWidth:" + bHalfFullwidth + "|a_nFindIn:" + nFindIn + "|a_nDirection:" + nDirection + ",a_nExtraMode:" + nExtraMode);
		Native.ISearchStart(sFind, bCase, bMatchWord, bIgnoreSpace, bIgnorePunc, bHalfFullwidth, nFindIn, nDirection, nExtraMode);
		PVLog.evOut("ISearchStart()");
	}
	
	@Override
	public void ISearchStop() {
		PVLog.evIn("ISearchStop()");
		Native.ISearchStop();
		PVLog.evOut("ISearchStop()");
	}

	@Override
	public void ICancel() {
		PVLog.evIn("ICancel()");
		Native.ICancel();
		PVLog.evOut("ICancel()");
	}
	
	@Override
	public void ITimer() {
		PVLog.evIn("ITimer()");
		Native.ITimer();
		PVLog.evOut("ITimer()");
	}


	/**
	 * @param a_nWidth : Document Width 값을 전달.
	 * @param a_nHeight : Document Height 값을 전달.
	 * @param a_szFilePath : 파일이 저장된 full path를 넘겨 준다. 
	 */
	@Override
	public void ISetPreview(int a_nWidth, int a_nHeight, String a_szFilePath){
		PVLog.evIn("ISetPreview() a_nWidth:" + a_nWidth + "|a_nHeight:" + a_nHeight
				+ "|a_szFilePath:" + a_szFilePath);
		boolean bEncrypted = false;
		boolean bLoadImage = false;
		// Secure-file mode turns on both the encrypted and the load-image flags for the preview.
		// Otherwise both stay false.
		if(B2BConfig.useISecureFile()) {
			bEncrypted = true;
			bLoadImage = true;
		}
		Native.ISetPreview(a_nWidth, a_nHeight, 16, a_szFilePath, 0, bEncrypted, null, bLoadImage, "");
		PVLog.evOut("ISetPreview()");
	}
		
	@Override
	public void ISetPreviewTimerCB(){
		PVLog.evIn("ISetPreviewTimerCB()");
        Native.ISetPreviewTimerCB();
		PVLog.evOut("ISetPreviewTimerCB()");
	}

	@Override
	public void IExitPreview(){
		PVLog.evIn("IExitPreview()");
        Native.IExitPreview();
		PVLog.evOut("IExitPreview()");
	}	
	
	@Override
	public EV.CONFIG_INFO IGetConfig() {
		PVLog.evIn("IGetConfig()");
		// No native call is made; this returns whatever config Ev currently holds.
		EV.CONFIG_INFO result = Ev.getConfigInfo();
		PVLog.evOut("IGetConfig() nCurCenterPage : " + result.nCurCenterPage + ", nCurPage : " + result.nCurPage + ", nTotalPages : " + result.nTotalPages
				+ ", nMinZoom : " + result.nMinZoom + ", nMaxZoom : " + result.nMaxZoom + ", nFitToHeightZoomValue : " + result.nFitToHeightZoomValue
				+ ", nFitToWidthZoomValue : " + result.nFitToWidthZoomValue + ", nZoomRatio : " + result.nZoomRatio);
		return result;
	}
	
	@Override
	public EV.PROPERTIES IGetProperties() {
		PVLog.evIn("IGetProperties()");
		synchronized (mEvLock){
			Native.IGetProperties(Ev.getProperties());
			EV.PROPERTIES result = Ev.getProperties();
			PVLog.evOut("IGetProperties()");
			return result;
		}		
	}


	@Override
	public void ISetProperties(EV.PROPERTIES properties) {
		PVLog.evIn("ISetProperties()");
		synchronized (mEvLock){
			Native.ISetProperties(properties);
		}
		PVLog.evOut("ISetProperties()");
	}


	@Override
	public EV.SCREEN_INFO IGetScreenPos() {
		PVLog.evIn("IGetScreenPos()");
		// Reads the screen info held by Ev without querying the engine.
		EV.SCREEN_INFO result = Ev.getScreenInfo();
		return result;
	}


	@Override
	public void IChangeViewMode(int a_nViewMode, int nWidth, int nHeight, int bCanSelection, int bFixedHeader, int bDraw) {
		PVLog.evIn("IChangeViewMode() - EEV_VIEW_MODE:" + a_nViewMode+"|nWidth:"+ nWidth+ "|nHeight:"+ nHeight+"|bCanSelection:" +bCanSelection+ "|bFixedHeader:" +bFixedHeader+ "|bDraw:" +bDraw);
		Native.IChangeViewMode(a_nViewMode, nWidth, nHeight, bCanSelection, bFixedHeader, bDraw);
		PVLog.evOut("IChangeViewMode()");
	}

	/**
	 * @param szFilePath : 파일 경로
	 * @param nScreenWidth : Normal 모드에서 Width
	 * @param nScreenHeight : Normal 모드에서 Height
	 * @param nLoadType : EV_LOAD_TYPE
	 * @param eNewTemplatePPT : 새로만들기 템플릿 ppt 타입
	 * @param nLocale : EV_LOCALE_TYPE
	 * @param bLandScape : 가로화면 여부
	 * @param szTempPath : 작업용 tempPath
	 * @param szBookMarkPath : BookMark 경로
	 * @param bMoveToLeftTop : 위치 선정(정보성 데이터)
	 * @param iScale : 화면 크기 배율(정보성 데이터)
	 */
	@Override
	public void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int nLoadType, int eNewTemplatePPT, int nLocale, int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale,int nPaperWidth, int nPaperHeight) {
		PVLog.evIn("INewDocument() - a_sFilePath:" + nScreenWidth + "|" + 
				"a_nHeight:" + nScreenHeight+ "|" + 
				"a_eLoadType:" + nLoadType+ "|" + 
				"a_eNewTemplatePPT:" + eNewTemplatePPT+ "|" + 
				"a_nLocale:" + nLocale+ "|" + 
				"bLandScape:" + bLandScape+ "|" + 
				"a_sTempPath:" + szTempPath+ "|" + 
				"a_sBookMarkPath:" + szBookMarkPath+ "|" + 
				"a_bMoveToLeftTop:" + bMoveToLeftTop+ "|" + 
				"a_nScale:" + (iScale));
		
		if(B2BConfig.useISecureFile()) {
			// Adds bits 1 and 2 to the caller's flags. For example, a load type of 4 becomes 7,
			// and already-set bits are kept.
			nLoadType |= (1 | 2);  // secure file mode: extra load flags
		}

		EV.NEW_DOC newDoc = EV().getNewDoc();
		newDoc.szFilePath = szFilePath;
		newDoc.nScreenWidth = nScreenWidth;
		newDoc.nScreenHeight = nScreenHeight;
		// Stored as a short, so flag bits above bit 15 are dropped.
		newDoc.nLoadType = (short) nLoadType;
		// Paper type is always sent as 0 from here, and the memory-only save flag as false.
		newDoc.ePPTPaperType = 0;
		newDoc.eNewTemplatePPT = eNewTemplatePPT;
		newDoc.nLocale = nLocale;
		newDoc.bLandScape = bLandScape;
		newDoc.szTempPath = szTempPath;
		newDoc.szBookMarkPath = szBookMarkPath;
		newDoc.bMoveToLeftTop = bMoveToLeftTop;
		newDoc.iScale = iScale;
		newDoc.bEditSymbolMask = Utils.getSymbolMark();
		newDoc.nPaperWidth =	nPaperWidth;
		newDoc.nPaperHeight =	nPaperHeight;
		newDoc.bByMemoryInSaveFunctionOnly = false;
		Native.INewDocument(newDoc, null);
		PVLog.evOut("INewDocument()");
	}
}
