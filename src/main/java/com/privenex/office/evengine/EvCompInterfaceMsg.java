/*
 * Adapts the EvInterface API to the native engine object Native. Nearly every method logs its
 * entry through PVLog and forwards its arguments, sometimes adding fixed values or packing them
 * into a record taken from Ev. It then logs the exit and returns either the native result or the
 * Ev record that the native call filled. HandlerTask drives the engine's timer by reposting a
 * message to itself while the timer is alive and the instance is not suspended, and OnTimerStop
 * can chain one follow-up Runnable. Opening records the file path and temp folder in
 * InterfaceVector before the open request goes to the engine, and IClose stops the timer, detaches
 * listeners and clears Ev. Two locks are used: the Native object guards timer ticks and slide-show
 * calls, and the static mEvLock guards thumbnails, properties and a few slide and pivot calls, so
 * holding one does not exclude the other.
 */
package com.privenex.office.evengine;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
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
	/**
	 * Static, so one lock object is shared by every instance of this class. It serializes
	 * thumbnail, property, last-slide and pivot calls, but it is a different monitor from Native,
	 * which timer ticks and slide-show calls synchronize on.
	 */
	private static Object mEvLock = new Object();

	/* 객체 생성 . */
	protected EvCompInterfaceMsg(Context a_context) {
		// mContext is assigned after the superclass constructor returns. IInitialize uses it to
		// read available memory, and while it is null the heap size falls back to the 256 MB base.
		super(a_context);
		mContext = a_context;
	}

	/* Native library 의 Timer 함수를 Handler 로 대신 호출 한다, 메세지 수신 시 Native ITimer() 함수 호출 됨. */
	protected class HandlerTask extends Handler {
		/**
		 * The only message code. HandlerTask posts it to itself to form a loop that calls the
		 * engine timer once per message while the loop is alive.
		 */
		private static final int RUNTIMER = 0;
		/**
		 * Set by setOperationTimer and read on every tick, so switching it off also stops a tick
		 * that is already being handled from posting the next one.
		 */
		private boolean mbAlive = false;

		/**
		 * Turning the timer on posts the first tick at once. Turning it off removes any queued
		 * tick. Calling with true twice is harmless, because each tick starts by removing any
		 * other queued tick, so duplicates collapse into one.
		 */
		void setOperationTimer(boolean _alive) {
			PVLog.evIn("setOperationTimer");
			mbAlive = _alive;
			if(mbAlive) {
				sendEmptyMessage(RUNTIMER);
			} else {
				removeMessages(RUNTIMER);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops any other queued tick, so at most one stays pending even if
			// setOperationTimer(true) posted extra messages.
			removeMessages(RUNTIMER);
			if(msg.what==RUNTIMER) {
				// mbSuspend comes from the superclass, and any non-zero value skips the engine
				// call. ITimer runs under the Native monitor so that it cannot overlap the
				// slide-show calls that lock the same object.
				if(mbAlive && mbSuspend==0) {
					synchronized (Native) {
						ITimer();	// Call Native Timer.
					}
				}
				// Checked again after the engine call because the alive flag or the suspend state
				// may change while ITimer runs. The next tick is posted only if both still allow
				// it, so the loop ends as soon as either one fails.
				if(mbAlive && mbSuspend==0) {
					sendEmptyMessage(RUNTIMER);	// send Timer PMG.
				}
			}
		}
	};
	/**
	 * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
	 * constructs this object, and every tick and engine timer call runs on that thread.
	 */
	protected final HandlerTask mHandler = new HandlerTask();

	/**
	 * One-shot action that OnTimerStop runs after the timer loop is switched off. It is cleared
	 * once it has run.
	 */
	protected Runnable mNextRunOnTimerStop = null;

	/**
	 * Used only by IInitialize, to query the system's available memory.
	 */
	protected Context mContext = null;

	/* 실행 중인 Timer 가 멈출때 실행할 Runnable을 지정하는 메소드. */
	@Override
	public void setNextRunOnTimerStop(Runnable _next) {
		// Replaces any action still pending, so only the action set last before the next
		// OnTimerStop runs.
		mNextRunOnTimerStop = _next;
	}

	/* 리스너 설정 및 초기화 메소드들 Start */
	@Override
	public void ISetListener(EvListener.WordEditorListener a_wordlistener, EvListener.PptEditorListener a_pptlistener, EvListener.PdfViewerListener a_pdflistener) {
		// Passes the word, presentation and PDF listeners straight to the engine. IClose later
		// resets all three to null.
		Native.SetListener(a_wordlistener, a_pptlistener, a_pdflistener);
	}

	@Override
	public void ISetEngineListener(EngineListener.EngineBaseListener a_baselistener, EngineListener.EngineDrawListener a_drawlistener, EngineListener.EngineViewListener a_viewlistener) {
		// Registers the base, draw and view listeners as one set on the engine side.
		Native.setViewListener(a_baselistener, a_drawlistener, a_viewlistener);
	}
	@Override
	public void ISetWordListener(EngineListener.EngineWordListener a_com, EngineListener.EngineDrawListener a_draw, EngineListener.EngineViewListener a_view) {
		// Word documents get their own command listener, paired with the shared draw and view
		// listener types.
		Native.setWordListener(a_com, a_draw, a_view);
	}
	@Override
	public void ISetSheetListener(EngineListener.EngineSheetListener a_com, EngineListener.EngineDrawListener a_draw, EngineListener.EngineViewListener a_view) {
		// Sheet counterpart of ISetWordListener, with the same draw and view listener pairing.
		Native.setSheetListener(a_com, a_draw, a_view);
	}
	@Override
	public void ISetMobileViewListener(EngineListener.EngineMobileViewListener a_com) {
		Native.setMobileViewListener(a_com);
	}
	@Override
	public void ISetPrintListener(EvListener.PrintListener a_printlistener) {
		// IClose detaches this listener by passing null.
		Native.SetPrintListener(a_printlistener);
	}
	@Override
	public void ISetPdfAnnotListener(EvListener.PdfAnnotListener a_pdfannotlistener) {
		// IClose detaches this listener by passing null.
		Native.SetPdfAnnotListener(a_pdfannotlistener);
	}

	@Override
	protected void OnInitComplete(int _initComplete) {
		// The superclass handling runs first, and the completion code is logged only afterwards.
		super.OnInitComplete(_initComplete);
		PVLog.evIn("OnInitComplete : " + _initComplete);
	}

	@Override
	void OnTimerStart() {
		// Called when the engine needs periodic ticks. It starts the HandlerTask loop, which keeps
		// calling ITimer until OnTimerStop or a suspend ends it.
		PVLog.evIn("OnTimerStart");
		mHandler.setOperationTimer(true);	// Timer 시작.
	}

	@Override
	void OnTimerStop() {
		// Stops the tick loop and then runs any chained follow-up action.
		PVLog.evIn("OnTimerStop");
		mHandler.setOperationTimer(false);	// Timer 종료.

		// The follow-up runs only after the timer is off. The field is cleared after run()
		// returns, so one setNextRunOnTimerStop call yields at most one run.
		if(mNextRunOnTimerStop != null) {
			mNextRunOnTimerStop.run();
			mNextRunOnTimerStop = null;
		}
	}

	@Override
	public boolean CheckOpenedFileList(String _filePath) {
		PVLog.evIn("CheckOpenedFileList");
		// Returns true when no bundle in InterfaceVector matches the path, meaning the file is not
		// yet recorded. False means it is already listed.
		return (SearchInterfaceVectorbyArg(_filePath)==null);
	}

	@Override
	public boolean DeleteOpenedFileList(String _fileName) {
		PVLog.evIn("DeleteOpenedFileList");
		// The search result is passed to remove. When nothing matches, the search yields null and
		// remove(null) removes nothing unless the list holds a null element, so the result is
		// false.
		return InterfaceVector.remove(SearchInterfaceVectorbyArg(_fileName));
	}

	@Override
	public boolean AddOpendFileList(String _filePath, String _tempDir) {
		PVLog.evIn("AddOpendFileList");
		// Adds a bundle only for a path not yet listed, so opening the same path twice keeps a
		// single entry. The bundle holds a clone of Ev, the current native handle value, the path
		// and the temp folder.
		if(CheckOpenedFileList(_filePath)) {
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
		// IInitialize passes one of 256, 512, 768, 1024 or 2048 here, while the lazy start-up in
		// IGetEncryptedData and ICheckLicense passes 0 before calling IInitialize.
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
		// The heap is the largest of 2048, 1024, 768 or 512 that available memory strictly
		// exceeds, else 256. Example: 1500 MB available gives 1500 > 1024, so the heap is 1024.
		// Exactly 1024 MB fails that test and gives 768.
		int memory = 256; // base 256MB
        if(mContext != null){
            	ActivityManager activityManager = (android.app.ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            	ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            	activityManager.getMemoryInfo(info);
            	// availMem is in bytes. Dividing by 1024 twice gives whole megabytes, rounded down
            	// before the int cast.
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

		// The heap size is set above before this call. Only the width, height and dpi come from
		// the caller; the other five arguments are fixed for every call through this wrapper.
		Native.IInitialize(a_nWidth, a_nHeight, 8, 1, 1, 16, 0, a_nDpi);
		PVLog.evOut("IInitialize()");
	}

	@Override
	public void IFinalize() {
		PVLog.evIn("IFinalize()");
		// Skips the native call when the engine reports it is not initialized, so calling this
		// before IInitialize only writes the two log lines.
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

		// The path and temp folder are recorded before any engine call, in every branch, and a
		// path that is already listed is not added again.
		AddOpendFileList(a_sFilePath, a_sTempPath);

		// The OPEN record comes from Ev, and each branch below fills it in a different way.
		EV.OPEN open = Ev.getOpen();

		// Caller-supplied bytes take priority. The record is set up for an in-memory open with the
		// symbol mark and code page, and Native.IOpen is called at once.
		if(pData!=null) {
			open.SetOpenByte(a_sFilePath, pData, a_nFileLoadMode, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, Utils.getSymbolMark(), false, nCodePage);
			Native.IOpen(open, null);
		} else if(B2BConfig.useISecureFile()){
			open.SetOpenByteBuffer(a_sFilePath, null, a_nFileLoadMode, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, Utils.getSymbolMark(), true, nCodePage);
		    // Freeing first and then allocating replaces any earlier memory file with one loaded
		    // from a_sFilePath. Both steps run off the caller's thread, each wrapped in its own
		    // log lines.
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
			// Plain path open, the only branch that passes the document width and height. The
			// seven zero arguments are fixed.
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
		// The passwords never reach this log line: a non-null password is shown as *** and a null
		// one as null.
		PVLog.evIn("IOpenEx() - a_sFilePath:" + a_sFilePath + "|a_sPassword:" + (a_sPassword != null ? "***" : null) + "|a_sWritePassword:" + (a_sWritePassword != null ? "***" : null)
				+ "|a_nProtectReadMode:" + a_nProtectReadMode + "|a_sTempPath:" + a_sTempPath+ "|a_bRemoveFont: " 
				+ a_bRemoveFont + "|a_bReadOnlyOpen: " + a_bReadOnlyOpen);

		// Records the path exactly as IOpen does before the open request is sent.
		AddOpendFileList(a_sFilePath, a_sTempPath);

		EV.OPEN_EX openEx = Ev.getOpenEx();

		// String.getBytes() encodes with the platform's default charset. A null password stays
		// null, so the engine receives null rather than an empty array.
		byte[] byPassword = (a_sPassword != null) ? a_sPassword.getBytes() : null;
		byte[] byWritePassowrd = (a_sWritePassword != null) ? a_sWritePassword.getBytes() : null;

		// Each branch only fills the OPEN_EX record, and all three end in the single
		// Native.IOpenEx call below, unlike IOpen's secure-file branch.
		if(pData!=null) {
			openEx.SetOpenExByte(a_sFilePath, byPassword, byWritePassowrd, a_nProtectReadMode, pData, Utils.getSymbolMark(),  false, a_bRemoveFont, a_bReadOnlyOpen);
		} else if(B2BConfig.useISecureFile()){			
			openEx.SetOpenExByteBuffer(a_sFilePath, byPassword, byWritePassowrd, a_nProtectReadMode, null, Utils.getSymbolMark(), true, a_bRemoveFont, a_bReadOnlyOpen);
		} else {
			openEx.SetOpenEx(a_sFilePath, byPassword, byWritePassowrd, a_nProtectReadMode, Utils.getSymbolMark(), a_bRemoveFont, a_bReadOnlyOpen);
		}
		Native.IOpenEx(openEx);
		PVLog.evOut("IOpenEx()");
	}

	@Override
	public ByteBuffer MakeFileToByteBuffer(String a_sFilePath) {
		// Reads a whole file into a direct ByteBuffer sized from File.length(). A missing file
		// gets size 0 but then fails to open, so the method returns null.
		File file = new File(a_sFilePath);
		long fNsize = 0;
		FileInputStream is = null;

		fNsize = (file.exists()) ? file.length() : 0 ;
		try {
			is = new FileInputStream(a_sFilePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		FileChannel fc = is.getChannel();
		// File.length() is cast to int, so the file must stay below Integer.MAX_VALUE bytes, about
		// 2 GB, for the buffer size to be right.
		ByteBuffer buff = ByteBuffer.allocateDirect((int)fNsize);
		try {			
			int read;
			// Example: a 10-byte file read in one call leaves position 0 and limit 10, ready to
			// read. The next read returns -1 at end of file and ends the loop.
			while( (read = fc.read(buff)) > 0 )
			{
				buff.position(0);
				buff.limit(read);
			}
		} catch (IOException e1) {
			// A read error is only printed, and the buffer is still returned in whatever state the
			// reads left it.
			e1.printStackTrace();
		} finally {
			// The stream is closed whether or not a read failed. A failure to close is printed and
			// then ignored.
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
		// The engine closes first. After that the timer loop stops, the document, print and PDF
		// annotation listeners are set to null, and Ev's records are cleared.
		Native.IClose();
		PVLog.evOut("IClose()");
		mHandler.setOperationTimer(false);	
		Native.SetListener(null, null , null);
		Native.SetPrintListener(null);
		Native.SetPdfAnnotListener(null);
		Ev.clear();
	}
	

	@Override
	public void ISetTempPath(String _sTempPath, long _evManagerKey) {
		PVLog.evIn("ISetTempPath() - tempPath:" + _sTempPath);
		// The manager key is passed through unchanged together with the folder path.
		Native.setTempFolder(_sTempPath, _evManagerKey);
		PVLog.evOut("ISetTempPath()");
	}

	@Override
	public void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea) {
		PVLog.evIn("ISetFrameDetectionArea() - frameDetectionArea : [" + frameDetectionArea + "]");
		// The area record goes to the engine as given. IGetFrameDetectionArea reads it back
		// through Ev.
		Native.ISetFrameDetectionArea(frameDetectionArea);
		PVLog.evOut("ISetTempPath()");
	}

	@Override
	public EV.FRAME_DETECTION_AREA IGetFrameDetectionArea() {
		PVLog.evIn("IGetFrameDetectionArea()");
		// The engine fills the record that Ev supplies, and the returned value is read back
		// through Ev, so it relies on Ev handing back the same record that was filled.
		Native.IGetFrameDetectionArea(Ev.getFrameDetectionArea());
		EV.FRAME_DETECTION_AREA result = Ev.getFrameDetectionArea();
		PVLog.evOut("IGetFrameDetectionArea() result : : " + result);
		return result;
	}

	@Override
	public void IMovePage(int a_nMoveType, int a_nPage) {
		PVLog.evIn("IMovePage() - EEV_MOVE_TYPE:" + a_nMoveType + "|a_nPage:" + a_nPage);
		// The move type and page number are passed through unchanged.
		Native.IMovePage(a_nMoveType, a_nPage);
		PVLog.evOut("IMovePage()");
	}

	@Override
	public void IFlick(int a_nVelocityX, int a_nVelocityY) {
		PVLog.evIn("IFlick() - a_nVelocityX:" + a_nVelocityX + "|a_nVelocityY:" + a_nVelocityY);
		// Both velocities are passed through unchanged. IStopFlicking ends a flick that is
		// running.
		Native.IFlick(a_nVelocityX, a_nVelocityY);
		PVLog.evOut("IFlick()");
	}

	@Override
	public void IReDraw() {
		PVLog.evIn("IReDraw()");
		// Asks the engine to redraw the current view.
		Native.IReDraw();
		PVLog.evOut("IReDraw()");
	}

	@Override
	public void ISetViewMode(int a_nViewMode) {
		PVLog.evIn("ISetViewMode() - EEV_VIEWMODE_TYPE:" + a_nViewMode);
		// The mode value is passed through without checking.
		Native.ISetViewMode(a_nViewMode);
		PVLog.evOut("ISetViewMode()");
	}

	@Override
	public void IRotateFrame(int a_nAngle) {
		PVLog.evIn("IRotateFrame() - a_nAngle:" + a_nAngle);
		// The angle is passed through unchanged.
		Native.IRotateFrame(a_nAngle);
		PVLog.evOut("IRotateFrame()");
	}

	@Override
	public void IGetMultiSelectPointInfo(int aType, int[] a_nPosition) {
		PVLog.evIn("IGetMultiSelectPointInfo() - index:" + aType + "|infoArray:" + Arrays.toString(a_nPosition));
		// a_nPosition is an output array that the engine writes into. Its contents are logged
		// before the call, so the log shows the values passed in, not the result.
		Native.IGetMultiSelectPointInfo(aType, a_nPosition);
		PVLog.evOut("IGetMultiSelectPointInfo()");
	}

	@Override
	public void ISetZoom(int a_nZoomFactor, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy,
			int a_nKeyMetaState, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY) {
		PVLog.evIn("ISetZoom() - EEV_ZOOM_TYPE:" + a_nZoomFactor + "|a_nScale:" + a_nScale + "|a_nSx:" + a_nSx + "|a_nSy:" + a_nSy + "|a_nEx:" + a_nEx + "|a_nEy:" + a_nEy
				+ "|EEV_KEY_TYPE:" + a_nKeyMetaState + "|a_bStep:" + a_bStep + "|a_bHaveZoomCenter:" + a_bHaveZoomCenter + "|a_nZoomCenterX:" + a_nZoomCenterX + "|a_nZoomCenterY:" + a_nZoomCenterY);
		// All eleven values reach the engine unchanged and in the same order. The step and
		// zoom-centre flags are ints, not booleans.
		Native.ISetZoom(a_nZoomFactor, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, a_nKeyMetaState, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY);
		PVLog.evOut("ISetZoom()");
	}

	@Override
	public void IScroll(int a_nScrollCommand, int a_nScrollFactor, int a_nOffsetX, int a_nOffsetY, int a_nKeyMetaState) {
		PVLog.evIn("IScroll() - EEV_SCROLL_COMMAND_TYPE:" + a_nScrollCommand + "|EEV_SCROLL_FACTOR_TYPE:" + a_nScrollFactor + "|a_nOffsetX:" + a_nOffsetX + "|a_nOffsetY:" + a_nOffsetY + "|EEV_KEY_TYPE:" + a_nKeyMetaState);
		// The command, factor, offsets and key meta state are passed through in order.
		Native.IScroll(a_nScrollCommand, a_nScrollFactor, a_nOffsetX, a_nOffsetY, a_nKeyMetaState);
		PVLog.evOut("IScroll()");
	}

	@Override
	public void IChangeCase(int aType) {
		PVLog.evIn("IChangeCase() - aType:" + aType);
		// The case-change type is passed through unchanged.
		Native.IChangeCase(aType);
		PVLog.evOut("IChangeCase()");
	}

	@Override
	public void IChangeScreen(int a_bLandScape, int a_nWidth, int a_nHeight) {
		PVLog.evIn("IChangeScreen() - bLandScape:" + a_bLandScape + "|a_nWidth:" + a_nWidth + "|a_nHeight" + a_nHeight);
		// The five trailing zeros are fixed. The sheet overload of IChangeScreen puts its focus
		// flag in the sixth position instead.
		Native.IChangeScreen(a_bLandScape, a_nWidth, a_nHeight, 0, 0, 0, 0, 0);
		PVLog.evOut("IChangeScreen()");
	}

	// 지정한 페이지의 썸네일을 _sFilePath 위치에 생성한다.
	@Override
	public void IGetPageThumbnail(int _nSaveMode, int _nPageNum, int _nWidth, int _nHeight, String _sFilePath) {
		PVLog.evIn("IGetPageThumbnail() - a_nSaveMode:" + _nSaveMode + "|a_nPageNum:" + _nPageNum + "|a_nWidth:" + _nWidth + "|a_nHeight:" + _nHeight + "|a_sOutputPath:" + _sFilePath);
        // Thumbnail creation is serialized on the static mEvLock, so requests from any instance
        // run one at a time. The last argument is always false here.
        synchronized (mEvLock){
        	Native.IGetPageThumbnail(_nSaveMode, _nPageNum, _nWidth, _nHeight, _sFilePath, false);
        }			
        PVLog.evOut("IGetPageThumbnail()");
	}


	@Override
	public void ISaveBookMark() {
		PVLog.evIn("ISaveBookMark()");
		// Saves bookmarks to the path that was given to IOpen.
		Native.ISaveBookMark();
		PVLog.evOut("ISaveBookMark()");
	}

	@Override
	public void ISearchStart(String sFind, boolean bCase, boolean bMatchWord, boolean bIgnoreSpace, boolean bIgnorePunc,
            boolean bHalfFullwidth, int nFindIn, int nDirection, int nExtraMode) {
		PVLog.evIn("ISearchStart() - a_sFind:" + sFind + "|a_bCase:" + bCase + "|a_bMatchWord:" + bMatchWord + "|a_bIgnoreSpace:" + bIgnoreSpace + "|a_bIgnorePunc:" + bIgnorePunc
				+ "|a_bHalfFullWidth:" + bHalfFullwidth + "|a_nFindIn:" + nFindIn + "|a_nDirection:" + nDirection + ",a_nExtraMode:" + nExtraMode);
		// All nine search options go to the engine unchanged. ISearchStop ends the search.
		Native.ISearchStart(sFind, bCase, bMatchWord, bIgnoreSpace, bIgnorePunc, bHalfFullwidth, nFindIn, nDirection, nExtraMode);
		PVLog.evOut("ISearchStart()");
	}
	
	@Override
	public void ISearchStop() {
		PVLog.evIn("ISearchStop()");
		// Stops a search started by ISearchStart.
		Native.ISearchStop();
		PVLog.evOut("ISearchStop()");
	}

	@Override
	public void ICancel() {
		PVLog.evIn("ICancel()");
		// Asks the engine to cancel the operation it is running.
		Native.ICancel();
		PVLog.evOut("ICancel()");
	}
	
	@Override
	public void ITimer() {
		PVLog.evIn("ITimer()");
		// Called from HandlerTask on each tick while the Native monitor is held, so ticks never
		// overlap each other.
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
		// Both flags follow secure-file mode together: both are true when
		// B2BConfig.useISecureFile() is set and both false otherwise. The other extra arguments,
		// 16, 0, null and an empty string, are fixed.
		boolean bEncrypted = false;
		boolean bLoadImage = false;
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
        // Pairs with ISetPreview and IExitPreview, which start and end the preview.
        Native.ISetPreviewTimerCB();
		PVLog.evOut("ISetPreviewTimerCB()");
	}

	@Override
	public void IExitPreview(){
		PVLog.evIn("IExitPreview()");
        // Ends the preview started by ISetPreview.
        Native.IExitPreview();
		PVLog.evOut("IExitPreview()");
	}	
	
	@Override
	public EV.CONFIG_INFO IGetConfig() {
		PVLog.evIn("IGetConfig()");
		// Makes no engine call. It returns whatever CONFIG_INFO Ev currently holds, which must not
		// be null because its fields are read for the log.
		EV.CONFIG_INFO result = Ev.getConfigInfo();
		PVLog.evOut("IGetConfig() nCurCenterPage : " + result.nCurCenterPage + ", nCurPage : " + result.nCurPage + ", nTotalPages : " + result.nTotalPages
				+ ", nMinZoom : " + result.nMinZoom + ", nMaxZoom : " + result.nMaxZoom + ", nFitToHeightZoomValue : " + result.nFitToHeightZoomValue
				+ ", nFitToWidthZoomValue : " + result.nFitToWidthZoomValue + ", nZoomRatio : " + result.nZoomRatio);
		return result;
	}
	
	@Override
	public EV.PROPERTIES IGetProperties() {
		PVLog.evIn("IGetProperties()");
		// The fill and the read-back both happen inside mEvLock, so another holder of the lock
		// cannot run between them. Returning inside the block releases the lock only after the
		// read.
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
			// Writes under the same static lock as IGetProperties, so a write and a read of
			// properties never interleave.
			Native.ISetProperties(properties);
		}
		PVLog.evOut("ISetProperties()");
	}


	@Override
	public EV.SCREEN_INFO IGetScreenPos() {
		PVLog.evIn("IGetScreenPos()");
		// Makes no engine call and writes no exit log. It returns the SCREEN_INFO that Ev
		// currently holds.
		EV.SCREEN_INFO result = Ev.getScreenInfo();
		return result;
	}


	@Override
	public void IChangeViewMode(int a_nViewMode, int nWidth, int nHeight, int bCanSelection, int bFixedHeader, int bDraw) {
		PVLog.evIn("IChangeViewMode() - EEV_VIEW_MODE:" + a_nViewMode+"|nWidth:"+ nWidth+ "|nHeight:"+ nHeight+"|bCanSelection:" +bCanSelection+ "|bFixedHeader:" +bFixedHeader+ "|bDraw:" +bDraw);
		// The mode, size, selection, header and draw values pass through as ints.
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
		
		// Example: a load type of 4 becomes 4 | 3 = 7. A value whose two low bits are already set
		// does not change.
		if(B2BConfig.useISecureFile()) {
			nLoadType |= (1 | 2);  // secure file mode: extra load flags
		}

		EV.NEW_DOC newDoc = EV().getNewDoc();
		// Every field below is overwritten on each call, so no value written by this method
		// carries over from an earlier new-document request.
		newDoc.szFilePath = szFilePath;
		newDoc.nScreenWidth = nScreenWidth;
		newDoc.nScreenHeight = nScreenHeight;
		// Narrowed to short, so a load type above 32767 wraps. For example, 32768 becomes -32768.
		newDoc.nLoadType = (short) nLoadType;
		// The paper type is fixed at 0. The caller's paper width and height are set separately
		// below.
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
		// Always false here, for every document created through this wrapper.
		newDoc.bByMemoryInSaveFunctionOnly = false;
		// The second argument is always null from this wrapper.
		Native.INewDocument(newDoc, null);
		PVLog.evOut("INewDocument()");
	}

    @Override
    public void ISaveDocument(final String filePath, final int saveOption) {
        PVLog.evIn("ISaveDocument() - a_pszFilePath:" + filePath
                + "|nSaveOption:" + saveOption);
        // The path and save option go to the engine unchanged.
        Native.ISaveDocument(filePath, saveOption);
        PVLog.evOut("ISaveDocument()");
    }

    @Override
    public void IExportPDF(final String filePath, int count, final int[] idxs, int areaMode, final int option) {
        PVLog.evIn("IExportPDF() - a_pszFilePath:" + filePath
                + "|a_nCount:" + count
                + "|a_nPageArray:" + Arrays.toString(idxs)
                + "|a_nPageAreaMode:" + areaMode);

        // The values 200 and false are fixed for every export through this wrapper. The count,
        // page array, area mode and option come from the caller, and the option is not logged.
        Native.IExportPDF(filePath, count, idxs, areaMode, 200, false, option);

        PVLog.evOut("IExportPDF()");
    }

    @Override
    public void IEditDocument(final int id, final int data, final String pw, final int viewOpt) {
        PVLog.evIn("IEditDocument() - EEV_EDIT_DOCUMENT"
                + id
                + "|nDataType:"
                + data
                + "|data:"+(pw != null ? "***" : null)
                +"|nNative:"+viewOpt
                );
        // The final argument is 1 in secure-file mode and 0 otherwise. The fixed 0, false and
        // false are the same in both branches, and viewOpt is narrowed to short. The password is
        // masked in the log.
        if (B2BConfig.useISecureFile()) {
            Native.IEditDocument(id, data, pw, (short) 0, false, false, (short) viewOpt, 1);
        } else {
            Native.IEditDocument(id, data, pw, (short) 0, false, false, (short) viewOpt, 0);
        }
        PVLog.evOut("IEditDocument()");
    }

    @Override
    public void IHIDAction(int action, int x, int y, int keycode, int meta, int tapcount) {
        // Names used only for logging. action indexes this table, so it must be 0 to 8, or an
        // ArrayIndexOutOfBoundsException is thrown before the engine is called.
        String[] s = {"eEV_HID_ACTION_DOWN","eEV_HID_ACTION_MOVE","eEV_HID_ACTION_UP","eEV_HID_ACTION_DBLCK","eEV_HID_ACTION_LONGPRESS","eEV_HID_ACTION_CANCEL","eEV_HID_ACTION_SET","eEV_HID_ACTION_UNKNOWN","eEV_HID_ACTION_MASK"};
        // The same details are logged twice, once at debug level and once as the entry trace.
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
        // The trailing true is fixed for every input event sent through this wrapper.
        Native.IHIDAction(action, x, y, keycode, meta, tapcount, true);
        PVLog.evOut("IHIDAction() - EEV_HID_ACTION:" + s[action]);

    }

    @Override
    public void ICharInsert(int data, int repeat, int mod) {
        PVLog.evIn("ICharInsert() EEV_CHAR_IPUT :"
                + data
                + "|a_wCode:"
                + repeat
                + "|a_nRepeat:"
                + mod);
        // This overload sends 0 as the meta code, while the four-argument overload passes its own.
        // Both send an empty string.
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
        // Same call as the three-argument overload, except that the caller's code replaces the
        // fixed 0.
        Native.ICharInsert(data, repeat, mod, "", code);
        PVLog.evOut("ICharInsert");
    }

    @Override
    public void ISetFontAttribute(EV.FONT_INFO hloattr) {
        // hloattr must not be null, because four of its fields are read for the log before the
        // call.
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
        // All eleven attribute values, including the undo flag, pass through in the same order.
        Native.ISetObjectAttribute(mask, fillColor, aGradient,
                aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight,
                aArrowType, aRate, aUndo);
        PVLog.evOut("ISetObjectAttribute");
    }

    @Override
    public void IRedoUndo(int redoundo) {
        PVLog.evIn("IRedoUndo() EEV_REDO_UNDO : " + redoundo);
        // The redo or undo selector is passed through unchanged.
        Native.IRedoUndo(redoundo);
        PVLog.evOut("IRedoUndo()");
    }

    @Override
    public void IInputChar(int chcode) {
        PVLog.evIn("IInputChar() - a_wCode:" + chcode);
        // Sends one character code.
        Native.IInputChar(chcode);
        PVLog.evOut("IInputChar()");
    }

    @Override
    public void ICaretMove(int caretmove, int aIsSelect) {
        PVLog.evIn("ICaretMove() - EEV_CARET_MOVE:" + caretmove + "|a_eFunctionKey:" + aIsSelect);
        // The third argument is fixed at 0.
        Native.ICaretMove(caretmove, aIsSelect, 0);
        PVLog.evOut("ICaretMove()");
    }

    @Override
    public EV.CARET_POS IGetCaretPos() {
        PVLog.evIn("IGetCaretPos");
        // Same fill-then-read-back pattern as the other getters: the engine writes into Ev's
        // CARET_POS, which is then returned.
        Native.IGetCaretPos(Ev.getCaretPos());
        EV.CARET_POS pos = Ev.getCaretPos();
        PVLog.evOut("IGetCaretPos() result : " + pos);
        return pos;
    }


    @Override
    public void ICaretMark(int caretmark, int mode) {
        PVLog.evIn("ICaretMark() - EEV_CARET_MARK:" + caretmark
                + "|nSelectMode:" + mode);
        // The mark type and selection mode are passed through unchanged.
        Native.ICaretMark(caretmark, mode);
        PVLog.evOut("ICaretMark()");
    }

    @Override
    public void IBulletNumbering(int mask, int type, int replace, int index, int identity, long value, int aCurPos) {
        PVLog.evIn("IBulletNumbering() - EEV_BULLET_NUMBERIG:" + mask
                + "|EEV_BULLETNUMBER_TYPE:" + type
                + "|a_nBulletNumMask:" + identity);

        // replace becomes a boolean, and only the value 1 counts as true; 0, 2 or any other value
        // gives false. The remaining values are passed as given.
        Native.IBulletNumbering(mask, type, replace==1, index, identity, value, aCurPos);

        PVLog.evOut("IBulletNumbering()");
    }

    @Override
    public void INumberingSetValue(boolean aRestartNum, boolean aContinuos,
            boolean aChangeValue, int aNumShowType) {
        PVLog.evIn("INumberingSetValue() - a_bRestartNum:" + aRestartNum
                + "|a_bContinuos:" + aContinuos
                + "|a_bChangeValue:" + aChangeValue);
        // The three flags and the show type are passed through unchanged.
        Native.INumberingSetValue(aRestartNum, aContinuos, aChangeValue, aNumShowType);
        PVLog.evOut("INumberingSetValue()");
    }


    @Override
    public void IMediaInsert(String uri, Bitmap bitmap, int viewMode, int count, boolean aReplaceImage, String places, boolean aGalleryUse, boolean aPropertyUse) {
        PVLog.evIn("IMediaInsert() - a_pImgPath:" + uri
                + "|bReplaceImage:" + aReplaceImage
                + "|a_pMediaPath:" + places);
        // The bitmap and path are handed over together, and the engine decides which one it uses.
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
        // A null is appended as the final argument for every image insert through this wrapper.
        Native.IImageInsert(uri, bitmap, viewMode, count, aPropertyUse, aReplaceImage, aWidth, aHeight, null);
        PVLog.evOut("IImageInsert()");
    }

    @Override
    public void IInsertString(String inputString, int inputLen, int startCaret) {
        PVLog.evIn("IInsertString() - inputString:" + inputString
                + "|compositionMode:" + inputLen
                + "|inputPos:" + startCaret);
        // Despite its name, inputLen is logged as the composition mode. All three values go to the
        // engine unchanged.
        Native.IInsertString(inputString, inputLen, startCaret);
        PVLog.evOut("IInsertString()");
    }

    @Override
    public void IParagraphAlign(int mask) {
        PVLog.evIn("IParagraphAlign() - EEV_PARAGRAPH_ALIGN:" + mask);
        // The alignment mask is passed through unchanged.
        Native.IParagraphAlign(mask);
        PVLog.evOut("IParagraphAlign()");
    }

    @Override
    public void IEditPageRedrawBitmap() {
        PVLog.evIn("IEditPageRedrawBitmap()");
        // Asks the engine to redraw the edit page bitmap.
        Native.IEditPageRedrawBitmap();
        PVLog.evOut("IEditPageRedrawBitmap()");
    }

    @Override
    public void IIndentation(int mode) {
        PVLog.evIn("IIndentation() - EEV_IDENTATION:" + mode);
        // The indentation mode is passed through unchanged.
        Native.IIndentation(mode);
        PVLog.evOut("IIndentation()");
    }

    @Override
    public EV.BOOKMARK_INFO IBookmarkInfo() {
        PVLog.evIn("IBookmarkInfo()");
        EV.BOOKMARK_INFO bookmark = Ev.getBookmarkInfo();
        // The record is taken from Ev first, and that same reference is filled and returned.
        Native.IBookmarkInfo(bookmark);
        PVLog.evOut("IBookmarkInfo()");
        return bookmark;
    }

    @Override
    public void IBookmarkEditor(int mode, String text) {
        PVLog.evIn("IBookmarkEditor() - EEV_BOOKMARK_EDITOR_MODE:" + mode
                + "|a_pszBookmark:" + text);
        // The mode and bookmark text are passed through unchanged.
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
        // The on/off flag and the four offsets are passed through unchanged.
        Native.IPopupOffset(onoff, aLeft, aRight, aTop, aBottom);
        PVLog.evOut("IPopupOffset()");
    }

    @Override
    public void ISetParaAttribute(EV.PARAATT_INFO paraAttr) {
        PVLog.evIn("ISetParaAttribute()");
        // The caller's paragraph record is handed to the engine as is.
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
        // All nine values reach the engine, although only the first six appear in the log.
        Native.ISetReplace(aFind, aMatchWord, aCase, aDirUp, aReplace, aReplaceMode, aRSA, aFrom, aTo);
        PVLog.evOut("ISetReplace()");
    }

    @Override
    public void ISetWebMode() {
        PVLog.evIn("ISetWebMode()");
        // ISetPrintMode switches the view the other way.
        Native.ISetWebMode();
        PVLog.evOut("ISetWebMode()");
    }

    @Override
    public void ISetPrintMode() {
        PVLog.evIn("ISetPrintMode()");
        // ISetWebMode switches the view the other way.
        Native.ISetPrintMode();
        PVLog.evOut("ISetPrintMode()");
    }

    @Override
    public void ISelectAll() {
        PVLog.evIn("ISelectAll()");
        // Selects everything in the document.
        Native.ISelectAll();
        PVLog.evOut("ISelectAll()");
    }

    @Override
    public void ISetLineSpace(int lineSpaceType) {
        PVLog.evIn("ISetLineSpace() a_LineSpaceType:" + lineSpaceType);
        // The line-spacing type is passed through unchanged.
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
        // The style, thickness, arrow type and colour are passed through unchanged.
        Native.ISetLineShape(aBorderStyle, aLineThickness,
                aLieArrowType, aLineColor);
        PVLog.evOut("ISetLineShape()");
    }

    @Override
    public void ISetTemplateShape(int aShapeType, int aShapeColor) {
        PVLog.evIn("ISetTemplateShape() - |a_nShapeType:" + aShapeType
                + "|a_nShapeColor:" + aShapeColor);
        // The shape type and colour are passed through unchanged.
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
        // A fixed 0 is inserted between the cell colour and the undo flag.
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
        // The mask and both colours are passed through unchanged.
        Native.ISetColors(aMask, aForeColor, aBackColor);
        PVLog.evOut("ISetColors()");
    }

    @Override
    public void IInsertShape(int aShape) {
        PVLog.evIn("IInsertShape() - a_nShape:" + aShape);
        // The shape type is passed through unchanged.
        Native.IInsertShape(aShape);
        PVLog.evOut("IInsertShape()");
    }

    @Override
    public void IInsertShapeStyle(int aShape, int aNStyleNum) {
        PVLog.evIn("IInsertShapeStyle() - a_nShape:" + aShape
                + "|a_nStyleNum:" + aNStyleNum);
        // An empty string is always passed as the third argument.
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
        // All seven values pass through in order.
        Native.IShapeInsertEx(type, shapeIdx, x, y, width, height, styleIdx);
        PVLog.evOut("IShapeInsertEx()");
    }

    @Override
    public int IGetShapeStyleNum() {
        PVLog.evIn("IGetShapeStyleNum()");
        // Returns the engine's current shape style number. ISetShapeStyleNum sets it.
        int nShape = Native.IGetShapeStyleNum();
        PVLog.evOut("IGetShapeStyleNum() result : " + nShape);
        return nShape;
    }

    @Override
    public void ISetShapeStyleNum(int aNStyleNum) {
        PVLog.evIn("ISetShapeStyleNum() - aNStyleNum:" + aNStyleNum);
        // Counterpart of IGetShapeStyleNum.
        Native.ISetShapeStyleNum(aNStyleNum);
        PVLog.evOut("ISetShapeStyleNum()");
    }

    @Override
    public void ISetMarkingByPen(Rect rect) {
        // rect must not be null. Its four edges are passed as separate ints, and the trailing
        // false is fixed.
        PVLog.evIn("ISetMarkingByPen() " + rect.toShortString());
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
        // All seven effect values, including the undo flag, pass through in order.
        Native.ISetImageEffect(mask, aBright, aContrast,
                aTransparency, aflip, amirror, undo);
        PVLog.evOut("ISetImageEffect()");
    }

    @Override
    public void ISetShadowStyle(int aStyle) {
        PVLog.evIn("ISetShadowStyle() - aStyle:" + aStyle);
        // The shadow style is passed through unchanged.
        Native.ISetShadowStyle(aStyle);
        PVLog.evOut("ISetShadowStyle()");
    }

    @Override
    public void ISetShapeStyle(int aStyle) {
        PVLog.evIn("ISetShapeStyle() - aStyle:" + aStyle);
        // The shape style is passed through unchanged.
        Native.ISetShapeStyle(aStyle);
        PVLog.evOut("ISetShapeStyle()");
    }

    @Override
    public void ISetObjTextEdit() {
        PVLog.evIn("ISetObjTextEdit()");
        // Puts the selected object into text editing.
        Native.ISetObjTextEdit();
        PVLog.evOut("ISetObjTextEdit()");
    }

    @Override
    public void ISetObjDelete() {
        PVLog.evIn("ISetObjDelete()");
        // Deletes the selected object.
        Native.ISetObjDelete();
        PVLog.evOut("ISetObjDelete()");
    }

    @Override
    public void ISetObjResize(int aSizeX, int aSizeY) {
        PVLog.evIn("ISetObjResize() - a_nSizeX:" + aSizeX
                + "|a_nSizeY:" + aSizeY);
        // Both sizes are passed through unchanged.
        Native.ISetObjResize(aSizeX, aSizeY);
        PVLog.evOut("ISetObjResize()");
    }

    @Override
    public void ISetObjPos(int aSendToType) {
        PVLog.evIn("ISetObjPos() - a_nSendToType:" + aSendToType);
        // The send-to type is passed through unchanged.
        Native.ISetObjPos(aSendToType);
        PVLog.evOut("ISetObjPos()");
    }

    @Override
    public EV.CARET_INFO IGetCaretInfo_Editor() {
        PVLog.evIn("IGetCaretInfo_Editor()");
        // The engine fills the caret record, and the record is read back through Ev for the return
        // value.
        Native.IGetCaretInfo(EV().getCaretInfoEvent());
        PVLog.evOut("IGetCaretInfo_Editor()");
        return Ev.getCaretInfoEvent();
    }

    @Override
    public EV.FONT_INFO IGetFontAttInfo_Editor() {
        PVLog.evIn("IGetFontAttInfo_Editor()");
        // Font getter with the same fill-then-read-back pattern.
        Native.IGetFontAttInfo(Ev.getGuiFontEvent());
        EV.FONT_INFO font = Ev.getGuiFontEvent();
        PVLog.evOut("IGetFontAttInfo_Editor() result : " + font);
        return font;
    }

    @Override
    public EV.BWP_OP_INFO IGetBWPOpInfo_Editor() {
        PVLog.evIn("IGetBWPOpInfo_Editor()");
        // Fill-then-read-back for the operation info record.
        Native.IGetBWPOpInfo(Ev.getBwpOpInfo());
        EV.BWP_OP_INFO op = Ev.getBwpOpInfo();
        PVLog.evOut("IGetBWPOpInfo_Editor() result : " + op);
        return op;
    }

    @Override
    public EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor() {
        PVLog.evIn("IGetBWPSplitCellMaxNum_Editor()");
        // Fill-then-read-back for the split-cell limits record.
        Native.IGetBWPSplitCellMaxNum(Ev.getBwpSplitCellMaxNum());
        EV.BWP_SPLITCELL_MAXNUM num = Ev.getBwpSplitCellMaxNum();
        PVLog.evOut("IGetBWPSplitCellMaxNum_Editor() result : " + num);
        return num;
    }

    @Override
    public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() {
        PVLog.evIn("IGetBWPGrapAttrInfo_Editor()");
        // Fill-then-read-back for the graphic attribute record.
        Native.IGetBWPGrapAttrInfo(Ev.getBwpGrapAttrInfo());
        EV.BWP_GRAP_ATTR_INFO res = Ev.getBwpGrapAttrInfo();
        PVLog.evOut("IGetBWPGrapAttrInfo_Editor() result : " + res);
        return res;
    }

    @Override
    public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor() {
        PVLog.evIn("IGetInvalidRect_Editor()");
        // Fill-then-read-back for the invalid draw area record.
        Native.IGetInvalidRect(Ev.getInvalidDrawInfo());
        EV.INVALID_DRAW_INFO res = Ev.getInvalidDrawInfo();
        PVLog.evOut("IGetInvalidRect_Editor() result : " + res);
        return res;
    }

    @Override
    public boolean IDocumentModified_Editor() {
        PVLog.evIn("IDocumentModified_Editor()");
        // Returns the engine's document-modified flag. ISetForceDocumentModified can override it.
        boolean res = Native.IDocumentModified();
        PVLog.evOut("IDocumentModified_Editor() result : " + res);
        return res;
    }

    @Override
    public void ISetForceDocumentModified(boolean aFlagType) {
        PVLog.evIn("ISetForceDocumentModified() - flagType:" + aFlagType);
        // The flag is passed through unchanged.
        Native.ISetForceDocumentModified(aFlagType);
        PVLog.evOut("ISetForceDocumentModified()");
    }

    @Override
    public boolean IPageModified_Editor(int aCurPage) {
        PVLog.evIn("IPageModified_Editor()");
        // Asks about the given page only.
        boolean res = Native.IPageModified(aCurPage);
        PVLog.evOut("IPageModified_Editor() result : " + res);
        return res;
    }

    @Override
    public int IGetEditorMode() {
        PVLog.evIn("IGetEditorMode()");
        // IGetSheetEditorMode reads the same native value.
        int mode = Native.IGetEditorMode();
        PVLog.evOut("IGetEditorMode() result : " + mode);
        return mode;
    }

    @Override
    public int IGetAllocatedMemorySize() {
        PVLog.evIn("IGetAllocatedMemorySize()");
        // Returns the engine's figure as given.
        int size = Native.IGetAllocatedMemorySize();
        PVLog.evOut("IGetAllocatedMemorySize() result : " + size);
        return size;
    }

    @Override
    public boolean ICanCellDelete_Editor() {
        PVLog.evIn("ICanCellDelete_Editor()");
        // Returns the engine's answer as given.
        boolean res = Native.ICanCellDelete();
        PVLog.evOut("ICanCellDelete_Editor() result : " + res);
        return res;
    }

    @Override
    public EV.PARAATT_INFO IGetParaAttInfo_Editor() {
        PVLog.evIn("IGetParaAttInfo_Editor()");
        // Fill-then-read-back for the paragraph attribute record.
        Native.IGetParaAttInfo(Ev.getParaAttInfo());
        PVLog.evOut("IGetParaAttInfo_Editor()");
        return Ev.getParaAttInfo();
    }

    @Override
    public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor() {
        PVLog.evIn("IGetScrollInfo_Editor()");
        // Makes no engine call and writes no exit log. It returns the record that Ev currently
        // holds.
        return Ev.getScrollInfoEditor();
    }

    @Override
    public long IGetEditStauts_Editor() {
        PVLog.evIn("IGetEditStauts_Editor()");
        // Returns the engine's status value as a long.
        long mode = Native.IGetEditStauts();
        PVLog.evOut("IGetEditStauts_Editor() result : " + mode);
        return mode;
    }

	public int IGetBookmarkCount_Editor() {
		PVLog.evIn("IGetBookmarkCount_Editor()");

		// Count of bookmarks. IGetBookmarkInfo_Editor takes an index into that list.
		int result = Native.IGetBookmarkCount_Editor();

		PVLog.evOut("IGetBookmarkCount_Editor() result : " + result);

		return result;
	}

	public String IGetBookmarkInfo_Editor(int a_nIndex) {
		PVLog.evIn("IGetBookmarkInfo_Editor() - a_nIndex:" + a_nIndex);

		// a_nIndex is passed through without a range check.
		String result = Native.IGetBookmarkInfo_Editor(a_nIndex);

		PVLog.evOut("IGetBookmarkInfo_Editor() result : " + result);

		return result;
	}

	public int IGetUseFontCount() {
		PVLog.evIn("IGetUseFontCount()");

		// Count that goes with the name list from IGetUseFontNames.
		int result = Native.IGetUseFontCount();

		PVLog.evOut("IGetUseFontCount() result : " + result);

		return result;
	}

	public String[] IGetUseFontNames() {
		PVLog.evIn("IGetUseFontNames()");

		// Arrays.toString prints "null" if the engine returns null, so the log line cannot fail.
		String[] result = Native.IGetUseFontNames();

		PVLog.evOut("IGetUseFontNames() result : " + Arrays.toString(result));

		return result;
	}

	public int IGetSystemFontCount() {
		PVLog.evIn("IGetSystemFontCount()");

		// Count that goes with the name list from IGetSystemFontNames.
		int result = Native.IGetSystemFontCount();

		PVLog.evOut("IGetSystemFontCount() result : " + result);

		return result;
	}

	public String[] IGetSystemFontNames() {
		PVLog.evIn("IGetSystemFontNames()");

		// Arrays.toString prints "null" for a null result.
		String[] result = Native.IGetSystemFontNames();

		PVLog.evOut("IGetSystemFontNames() result : " + Arrays.toString(result));

		return result;
	}

	public int IsInsertBookmark_Editor() {
		PVLog.evIn("IsInsertBookmark_Editor()");

		// Returns the engine's int answer as given.
		int result = Native.IIsInsertBookmark_Editor();

		PVLog.evOut("IsInsertBookmark_Editor() result : " + result);

		return result;
	}

	public int IsStartOfSentence_Editor() {
		PVLog.evIn("IsStartOfSentence_Editor()");

		// Returns the engine's int answer as given.
		int result = Native.IIsStartOfSentence_Editor();

		PVLog.evOut("IsStartOfSentence_Editor() result : " + result);

		return result;
	}

	public EV.GUIDES_INFO IGetGuides() {
		PVLog.evIn("IGetGuides()");

		// Fill-then-read-back for the guides record.
		Native.IGetGuides(Ev.getGuides());

		EV.GUIDES_INFO result = Ev.getGuides();

		PVLog.evOut("IGetGuides() result : " + result);

		return result;
	}

	public void ISetGuides(boolean a_bValue) {
		PVLog.evIn("ISetGuides() - bValue:" + a_bValue);

		// One flag drives the first four guide switches together. The next four are always false
		// and the last value is always 0.
		Native.ISetGuides(a_bValue, a_bValue, a_bValue, a_bValue, false, false, false, false, 0);

		PVLog.evOut("ISetGuides()");
	}

	public EV.TABLE_GUIDES IGetTableGuides() {
		PVLog.evIn("IGetTableGuides()");

		// Fill-then-read-back for the table guides record.
		Native.IGetTableGuides(Ev.getTableGuides());

		EV.TABLE_GUIDES result = Ev.getTableGuides();

		PVLog.evOut("IGetTableGuides() result : " + result);

		return result;
	}

	public EV.SUMMARY_DATA IGetSummaryData() {
		PVLog.evIn("IGetSummaryData()");

		// Fill-then-read-back for the summary record.
		Native.IGetSummaryData(Ev.getSummaryData());

		EV.SUMMARY_DATA result = Ev.getSummaryData();

		PVLog.evOut("IGetSummaryData() result : " + result);

		return result;
	}

	public void ISetSummaryData(int a_nMask, String a_aTitle, String a_aAuthor, String a_aModifieBy) {
		PVLog.evIn("ISetSummaryData() - mask:" + a_nMask + "|aTitle:" + a_aTitle + "|aAuthor:" + a_aAuthor + "|aModifieBy:" + a_aModifieBy);

		// The trailing false is fixed.
		Native.ISetSummaryData(a_nMask, a_aTitle, a_aAuthor, a_aModifieBy, false);

		PVLog.evOut("ISetSummaryData()");
	}

	public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
		// Synchronized on this instance. The synchronized methods IPivotScreen and
		// ISlideObjStartEx use the same monitor, so these calls on one instance never overlap.
		synchronized (this) {
			PVLog.evIn("ISetCompBackColor() - a_nStart1:" + a_nStart1
																												+ "|a_nEnd1:" + a_nEnd1
																												+ "|a_nStart2:" + a_nStart2
																												+ "|a_nEnd2:" + a_nEnd2
																												+ "|a_dwColor1:" + a_dwColor1
																												+ "|a_dwColor2:" + a_dwColor2
																												+ "|a_bApplyFlag:" + a_bApplyFlag
																												+ "|a_bDirectDraw:" + a_bDirectDraw
																												+ "|a_nFakeCaretIndex:" + a_nFakeCaretIndex);

			Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);

			PVLog.evOut("ISetCompBackColor()");
		}
	}

	public void ISetPrintEx(EV.PRINT_INFO a_PrintInfo) {
		// a_PrintInfo must not be null, because eight of its fields are read for the log before it
		// is passed on.
		PVLog.evIn("ISetPrintEx() - a_PaperSize:" + a_PrintInfo.nPaperSize
																		+ "|a_StartPage" + a_PrintInfo.nStartPage
																		+ "|a_EndPage:" + a_PrintInfo.nEndPage
																		+ "|a_szFilePath:" + a_PrintInfo.szFilePath
																		+ "|a_nPrintOptions:" + a_PrintInfo.nPrintOptions
																		+ "|a_nMargin:" + a_PrintInfo.nMargin
																		+ "|a_szPageBoundary:" + a_PrintInfo.szPageBoundary
																		+ "|a_szOutputPath:" + a_PrintInfo.szOutputPath);

		Native.ISetPrintEx(a_PrintInfo);

		PVLog.evOut("ISetPrintEx()");
	}

	public String IGetCaretBeforeString(int a_length) {
		PVLog.evIn("IGetCaretBeforeString() - a_length:" + a_length);

		// a_length is passed through without checking.
		String result = Native.IGetCaretBeforeString(a_length);

		PVLog.evOut("IGetCaretBeforeString() result : " + result);

		return result;
	}

	public String IGetCaretAfterString(int a_length) {
		PVLog.evIn("IGetCaretAfterString() - a_length:" + a_length);

		// a_length is passed through without checking.
		String result = Native.IGetCaretAfterString(a_length);

		PVLog.evOut("IGetCaretAfterString() result : " + result);

		return result;
	}

	public int IGetBWPProtectStatusInfo() {
		PVLog.evIn("IGetBWPProtectStatusInfo()");

		// Returns the engine's int status as given.
		int result = Native.IGetBWPProtectStatusInfo();

		PVLog.evOut("IGetBWPProtectStatusInfo() result : " + result);

		return result;
	}

	public void ISetPenMode(int nMode, boolean bPenDraw) {
		PVLog.evIn("ISetPenMode() - nMode : " + nMode + ", bPenDraw :" + bPenDraw);

		// The mode and draw flag are passed through unchanged.
		Native.ISetPenMode(nMode, bPenDraw);

		PVLog.evOut("ISetPenMode()");
	}

	public void ISetPenColor(int nColor) {
		PVLog.evIn("ISetPenColor() - nColor :" + nColor);

		// The theme colour and transparency default to 0. The three-argument overload passes the
		// caller's values.
		Native.ISetPenColor(nColor, 0, 0);

		PVLog.evOut("ISetPenColor()");
	}

	public void ISetPenColor(int nColor, int nThemeColor, int a_nTransparency) {
		PVLog.evIn("ISetPenColor() - nColor:" + nColor + " nThemeColor:" + nThemeColor + " a_nTransparency:"+a_nTransparency);
		// Same native call as the single-argument overload, with all three values supplied.
		Native.ISetPenColor(nColor, nThemeColor, a_nTransparency);
		PVLog.evOut("ISetPenColor()");
	}
	
	public void ISetFillColor(int nColor) {
		PVLog.evIn("ISetFillColor() - nColor:"+nColor);
		// The colour is passed through unchanged.
		Native.ISetFillColor(nColor);
		PVLog.evOut("ISetFillColor()");
	}
	
	public void ISetPenSize(int nSize) {
		PVLog.evIn("ISetPenSize() - nSize :" + nSize);

		// The size is passed through unchanged.
		Native.ISetPenSize(nSize);

		PVLog.evOut("ISetPenSize()");
	}

	public void ISetPenTransparency(int nTransparency){
		PVLog.evIn("ISetPenTransparency() - nTransparency:" + nTransparency);

		// The transparency is passed through unchanged.
		Native.ISetPenTransparency(nTransparency);

		PVLog.evOut("ISetPenTransparency()");
	}

	public void ISetClearAllPen() {
		PVLog.evIn("ISetClearAllPen()");

		// Clears all pen data.
		Native.ISetClearAllPen();

		PVLog.evOut("ISetClearAllPen()");
	}

	public void ISetPenPosition(int a_pX[], int a_pY[], int a_pTime[], int a_pPressure[], int nCnt) {
		// The four arrays are logged whole, while nCnt is passed separately as the point count for
		// the engine.
		PVLog.evIn("ISetPenPosition() - a_pX:" + Arrays.toString(a_pX)
																			+ "|a_pY:" + Arrays.toString(a_pY)
																			+ "|a_pTime:" + Arrays.toString(a_pTime)
																			+ "|a_pPressure:" + Arrays.toString(a_pPressure)
																			+ "|nCnt:" + nCnt);

		Native.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure, nCnt);

		PVLog.evOut("ISetPenPosition()");
	}

	public int IIsPenDataForFreeDraw() {
		PVLog.evIn("IIsPenDataForFreeDraw()");

		// Returns the engine's int answer as given.
		int result = Native.IIsPenDataForFreeDraw();

		PVLog.evOut("IIsPenDataForFreeDraw() result : " + result);

		return result;
	}

	public void IDeletePenDataForFreeDraw() {
		PVLog.evIn("IDeletePenDataForFreeDraw()");

		// Deletes pen data kept for free drawing.
		Native.IDeletePenDataForFreeDraw();

		PVLog.evOut("IDeletePenDataForFreeDraw()");
	}

	public void ISetTextWrapType(int a_aType) {
		PVLog.evIn("ISetTextWrapType() - aType:" + a_aType);

		// IGetTextWrapType reads the value back.
		Native.ISetTextWrapType(a_aType);

		PVLog.evOut("ISetTextWrapType()");
	}

	public int IGetTextWrapType() {
		PVLog.evIn("IGetTextWrapType()");

		// Counterpart of ISetTextWrapType.
		int result = Native.IGetTextWrapType();

		PVLog.evOut("IGetTextWrapType() result : " + result);

		return result;
	}

	public void ISetMemoView(int a_nMemoMode, int a_bShowMemo, int a_nDirection) {
		PVLog.evIn("ISetMemoView() - nMemoMode:" + a_nMemoMode + "|bShowMemo:" + a_bShowMemo + "|nDirection:" + a_nDirection);

		// The three values are passed through unchanged.
		Native.ISetMemoView(a_nMemoMode, a_bShowMemo, a_nDirection);

		PVLog.evOut("ISetMemoView()");
	}

	public void ISetMemoIconSize(int a_nMemoSize) {
		PVLog.evIn("ISetMemoIconSize() - nMemoSize:" + a_nMemoSize);

		// The size is passed through unchanged.
		Native.ISetMemoIconSize(a_nMemoSize);

		PVLog.evOut("ISetMemoIconSize()");
	}

	public void ISetFormCopyPaste(int a_nMode) {
		PVLog.evIn("ISetFormCopyPaste() - nMode:" + a_nMode);

		// The mode is passed through unchanged.
		Native.ISetFormCopyPaste(a_nMode);

		PVLog.evOut("ISetFormCopyPaste()");
	}

	public void ISetFontStyle(int a_nStyleID) {
		PVLog.evIn("ISetFontStyle() - nStyleID:" + a_nStyleID);

		// The trailing true is fixed.
		Native.ISetFontStyle(a_nStyleID, true);

		PVLog.evOut("ISetFontStyle()");
	}

	public int IGetFontStyle() {
		PVLog.evIn("IGetFontStyle()");

		// Counterpart of ISetFontStyle.
		int result = Native.IGetFontStyle();

		PVLog.evOut("IGetFontStyle() result : " + result);

		return result;
	}

	public void ISetFrameGroup(int a_nGroupType) {
		PVLog.evIn("ISetFrameGroup() - nGroupType" + a_nGroupType);

		// The group type is passed through unchanged.
		Native.ISetFrameGroup(a_nGroupType);

		PVLog.evOut("ISetFrameGroup()");
	}

	public int IGetDocType() {
		PVLog.evIn("IGetDocType()");

		int result = 0;
		// Returns 0 without touching the engine while no native interface handle is set, so it can
		// be called before a handle exists.
		if (mNativeInterfaceHandle != 0) {
			result = Native.IGetDocType();
		}

		PVLog.evOut("IGetDocType() result : " + result);

		return result;
	}

	public int IGetTextMarkRectInfo(short[] a_dpTextMarkData, int a_dwDataSize) {
		PVLog.evIn("IGetTextMarkRectInfo()");

		// a_dpTextMarkData is an output buffer, and a_dwDataSize tells the engine its capacity.
		int result = Native.IGetTextMarkRectInfo(a_dpTextMarkData, a_dwDataSize);

		PVLog.evOut("IGetTextMarkRectInfo() result : " + result);

		return result;
	}

	public int IGetCellMarkRectInfo(short[] a_dpCellMarkData, int a_dwDataSize) {
		PVLog.evIn("IGetCellMarkRectInfo()");

		// Same buffer convention as IGetTextMarkRectInfo, but for cell marks.
		int result = Native.IGetCellMarkRectInfo(a_dpCellMarkData, a_dwDataSize);

		PVLog.evOut("IGetCellMarkRectInfo() result : " + result);

		return result;
	}

	public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a_dpMaxRowCol) {
		PVLog.evIn("IGetCurrentTableMaxRowColInfo_Editor()");

		// The engine writes the limits into a_dpMaxRowCol, and the boolean reports success.
		boolean result = Native.IGetCurrentTableMaxRowColInfo_Editor(a_dpMaxRowCol);

		PVLog.evOut("IGetCurrentTableMaxRowColInfo_Editor() result : " + result);

		return result;
	}

	public int IGetViewOption() {
		PVLog.evIn("IGetViewOption()");

		// Returns the engine's view option as given.
		int result = Native.IGetViewOption();

		PVLog.evOut("IGetViewOption() result : " + result);

		return result;
	}

	public int ISetResetUndoData() {
		PVLog.evIn("ISetResetUndoData()");

		// Returns the engine's result, although the exit log does not show it.
		int result = Native.ISetResetUndoData();

		PVLog.evOut("ISetResetUndoData()");

		return result;
	}

	public void IClearFrameSet() {
		PVLog.evIn("IClearFrameSet()");

		// Clears the frame set.
		Native.IClearFrameSet();

		PVLog.evOut("IClearFrameSet()");
	}

	public int IIsItalicAttr() {
		// The memory-file helpers from here to ITruncateMFile write no log lines and add nothing
		// to the native calls.
		return Native.IIsItalicAttr();
	}

	public void ILoadMFileData(String a_aPath) {
		// The path is passed through unchanged.
		Native.ILoadMFileData(a_aPath);
	}

	public byte[] IGetSecretKey(int a_nKeyNum) {
		// The key number is passed through, and the engine's bytes are returned as given.
		return Native.IGetSecretKey(a_nKeyNum);
	}

	public void ISaveMFile(String a_szFileName, boolean a_bCreate) {
		// The name and create flag are passed through unchanged.
		Native.ISaveMFile(a_szFileName, a_bCreate);
	}

	public void IReleaseMFileManager() {
		Native.IReleaseMFileManager();
	}

	public long IOpenMFile(String a_szFilename, String a_szMode) {
		// The returned long handle is what ICloseMFile, IReadMFile, IWriteMFile, ISeekMFile,
		// ITellMFile, IGetLengthMFile, ITruncateMFile and the transfer calls take back as
		// a_pMFile.
		return Native.IOpenMFile(a_szFilename, a_szMode);
	}

	public void ICloseMFile(long a_pMFile) {
		// The handle must come from IOpenMFile.
		Native.ICloseMFile(a_pMFile);
	}

	public int IReadMFile(long a_pMFile, byte[] a_dpBuffer) {
		// The engine reads into a_dpBuffer, and its int result is returned unchanged.
		return Native.IReadMFile(a_pMFile, a_dpBuffer);
	}

	public int IWriteMFile(long a_pMFile, byte[] a_dpBuffer, int a_ulnBufferSize) {
		// a_ulnBufferSize tells the engine how many bytes of a_dpBuffer to write.
		return Native.IWriteMFile(a_pMFile, a_dpBuffer, a_ulnBufferSize);
	}

	public int ISeekMFile(long a_pMFile, int a_lnOffset, int a_lnOrigin) {
		// The offset and origin are passed through unchanged.
		return Native.ISeekMFile(a_pMFile, a_lnOffset, a_lnOrigin);
	}

	public int ITellMFile(long a_pMFile) {
		return Native.ITellMFile(a_pMFile);
	}

	public void IRemoveMFile(String a_pszFileName) {
		Native.IRemoveMFile(a_pszFileName);
	}

	public void ITransferFromMFile(long a_pSrcMFile, long a_pDstDrmMemoryFile, int a_lnFrom, int a_ulnSize) {
		// Source and destination are both long handles, and the offset and size are passed as
		// given.
		Native.ITransferFromMFile(a_pSrcMFile, a_pDstDrmMemoryFile, a_lnFrom, a_ulnSize);
	}

	public void ITransferToMFile(long a_pSrcDrmMemoryFile, int a_lnTo, int a_ulnSize, long a_pDstMFile) {
		// Mirror of ITransferFromMFile, with the offset and size before the destination handle.
		Native.ITransferToMFile(a_pSrcDrmMemoryFile, a_lnTo, a_ulnSize, a_pDstMFile);
	}

	public int IGetLengthMFile(long a_pMFile) {
		return Native.IGetLengthMFile(a_pMFile);
	}

	public void ITruncateMFile(long a_pMFile, int a_ulnSize) {
		Native.ITruncateMFile(a_pMFile, a_ulnSize);
	}
	
	public String IGetEncryptedData() {
		// Lazy start-up when the engine is not initialized: a native handle is created and
		// registered, the heap is set to 0, and IInitialize runs with a 10x10 surface at 200 dpi.
		// IInitialize then sizes the heap again from available memory, replacing the 0.
		if (isInit() != true) {
			setNativeInterfaceHandle(IInitInterfaceHandleAddress());
			SetInterfaceHandleAddress(getNativeInterfaceHandle());
			ISetHeapSize(0);
			IInitialize(10, 10, 200);
		}
		
		return Native.IGetEncryptedData();
	}
	
	public int ICheckLicense(String strLicenseKey) {
		// Same lazy start-up sequence as IGetEncryptedData, so a license check works even before
		// any document is opened.
		if (isInit() != true) {
			setNativeInterfaceHandle(IInitInterfaceHandleAddress());
			SetInterfaceHandleAddress(getNativeInterfaceHandle());
			ISetHeapSize(0);
			IInitialize(10, 10, 200);
		}
		
		return Native.ICheckLicense(strLicenseKey);
	}
	
	public void ISetAppInfo(Context context, boolean bCn3G, int nCloudEntryPermission, int nMdmPermission) {
		// The context and permission values are passed through without logging.
		Native.ISetAppInfo(context, bCn3G, nCloudEntryPermission, nMdmPermission);
	}
	
	public void ISetShapeProperty(int nType, boolean bWaitComplete, EV.SHAPE_PROPERTY mShapeProperty){
		PVLog.evIn("ISetShapeProperty()");
		// The type, wait flag and property record are passed through unchanged.
		Native.ISetShapeProperty(nType, bWaitComplete, mShapeProperty);
		PVLog.evOut("ISetShapeProperty()");
	}
	
	public EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO input) {
		PVLog.evIn("IGetGradientDrawColorInfo()");
		// Fills and returns the caller's own record rather than one taken from Ev.
		Native.IGetGradientDrawColorInfo(input);
		PVLog.evOut("IGetGradientDrawColorInfo() result : " + input);
		
		return input;
	}
	
	public EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(){
		PVLog.evIn("IGetShapeQuickStyleInfo()");
		// The first argument is fixed at 0, and the record is read back through Ev.
		Native.IGetShapeQuickStyleInfo(0, Ev.getShapeQuickStyleInfo());
		PVLog.evOut("IGetShapeQuickStyleInfo()");
		return Ev.getShapeQuickStyleInfo();
	}
	
	public EV.SHAPE_FILL IGetShapeFillInfo(){
		PVLog.evIn("IGetShapeFillInfo()");
		// This and the shape getters that follow share one pattern: the engine writes into the Ev
		// record, and that record is read back and returned.
		Native.IGetShapeFillInfo(Ev.getShapeFillInfo());
		EV.SHAPE_FILL result = Ev.getShapeFillInfo();
		PVLog.evOut("IGetShapeFillInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo(){
		PVLog.evIn("IGetShapeLineColorInfo()");
		Native.IGetShapeLineColorInfo(Ev.getShapeLineColorInfo());
		EV.SHAPE_LINE_COLOR result = Ev.getShapeLineColorInfo();
		PVLog.evOut("IGetShapeLineColorInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo(){
		PVLog.evIn("IGetShapeLineStyleInfo()");
		Native.IGetShapeLineStyleInfo(Ev.getShapeLineStyleInfo());
		EV.SHAPE_LINE_STYLE result = Ev.getShapeLineStyleInfo();
		PVLog.evOut("IGetShapeLineStyleInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_SHADOW IGetShapeShadowInfo(){
		PVLog.evIn("IGetShapeShadowInfo()");
		Native.IGetShapeShadowInfo(Ev.getShapeShadowInfo());
		EV.SHAPE_SHADOW result = Ev.getShapeShadowInfo();
		PVLog.evOut("IGetShapeShadowInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_REFLECTION IGetShapeReflectionInfo(){
		PVLog.evIn("IGetShapeReflectionInfo()");
		Native.IGetShapeReflectionInfo(Ev.getShapeReflectionInfo());
		EV.SHAPE_REFLECTION result = Ev.getShapeReflectionInfo();
		PVLog.evOut("IGetShapeReflectionInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_GLOW IGetShapeGlowInfo(){
		PVLog.evIn("IGetShapeGlowInfo()");
		Native.IGetShapeGlowInfo(Ev.getShapeGlowInfo());
		EV.SHAPE_GLOW result = Ev.getShapeGlowInfo();
		PVLog.evOut("IGetShapeGlowInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo(){
		PVLog.evIn("IGetShapeSoftEdgeInfo()");
		Native.IGetShapeSoftEdgeInfo(Ev.getShapeSoftEdgeInfo());
		EV.SHAPE_SOFTEDGE result = Ev.getShapeSoftEdgeInfo();
		PVLog.evOut("IGetShapeSoftEdgeInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo(){
		PVLog.evIn("IGetShape3DFormatInfo()");
		Native.IGetShape3DFormatInfo(Ev.getShape3DFormatInfo());
		EV.SHAPE_3D_FORMAT result = Ev.getShape3DFormatInfo();
		PVLog.evOut("IGetShape3DFormatInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo(){
		PVLog.evIn("IGetShape3DRotationInfo()");
		Native.IGetShape3DRotationInfo(Ev.getShape3DRotationInfo());
		EV.SHAPE_3D_ROTATION result = Ev.getShape3DRotationInfo();
		PVLog.evOut("IGetShape3DRotationInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo(){
		PVLog.evIn("IGetShapePictureCorrectionInfo()");
		Native.IGetShapePictureCorrectionInfo(Ev.getShapePictureCorrectionInfo());
		EV.SHAPE_PICTURE_CORRECTION result = Ev.getShapePictureCorrectionInfo();
		PVLog.evOut("IGetShapePictureCorrectionInfo() result : " + result);
		return result;
	}
	
	public EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo(){
		PVLog.evIn("IGetShapePictureColorInfo()");
		Native.IGetShapePictureColorInfo(Ev.getShapePictureColorInfo());
		EV.SHAPE_PICTURE_COLOR result = Ev.getShapePictureColorInfo();
		PVLog.evOut("IGetShapePictureColorInfo result : " + result);
		return result;
	}
	

	
	/**
	 * 도형의 아트 이펙트 정보를 제공한다.
	 * Return 값은 Ev.java 에서 선언한 SHAPE_ARTISTIC_EFFECT 객체를 통해서 제공한다.
	 */
	@Override
	public SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo()
	{
		PVLog.evIn("IGetShapeArtisticEffectInfo()");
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
		// Only a native result of exactly 1 counts as true. The trailing false is fixed.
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
		// Both ints are passed as given. The boolean overload below always sends 0 for undo.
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
		// true maps to 1 and false to 0. Undo is always sent as 0, so a change made through this
		// overload is not added to undo.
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
		// The third value is logged as a width and passed through as given.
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
		// The flag is passed through unchanged.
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
		// Only a native result of 1 counts as shown. No exit log is written.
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
		// The trailing false is fixed.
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
		// The page and object id are passed through unchanged.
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
		// The gesture value is passed through unchanged.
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
		// Returns the engine's boolean as given.
		boolean bZooming = Native.IsLassoViewMode_Editor();
		PVLog.evOut("IsLassoViewMode_Editor() result : " + bZooming);		
		return bZooming;
	}
	
	/** static CPublicFuncImpl를 사용하는 Flag 값을 가져온다. */
	@Override
	public int IBrGetFlag(int type)
	{
		PVLog.evIn("IBrGetFlag() - type : [" + type + "]");
		// IGetSheetEditCF calls this with type 259 to size its list. No exit log is written.
		return Native.IBrGetFlag(type);
	}
	
	/** nMasterIndex 페이지의 nLayoutPageNum 페이지가 쓰이고 있는지 여부를 반환한다. */
	@Override
	public boolean IIsUsedLayoutPage(int nMasterIndex, int nLayoutPageNum)
	{
		PVLog.evIn("IIsUsedLayoutPage() - nMasterIndex : [" + nMasterIndex + "], nLayoutPageNum : [" + nLayoutPageNum + "]");
		// No exit log is written.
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
		// All ten search values pass through in order.
		Native.ISeekStart(a_nCommand, a_nIndex, a_nMatchCase, a_sFindKey, a_nWholeWord, a_bHalfFullWidth, a_bIgnoreSpace, a_bIgnorePunc, a_nMarkingColor, a_bFindIn);
		PVLog.evOut("ISeekStart()");
	}
	
	/** Doc 수정 여부 반환. */
	@Override
	public boolean IGetTempDocModified_Editor()
	{
		PVLog.evIn("IGetTempDocModified_Editor()");
		// Returns the engine's boolean as given.
		boolean ret = Native.IGetTempDocModified_Editor();
		PVLog.evOut("IGetTempDocModified_Editor() result : " + ret);
		return ret;
	}
	
	
	@Override
	public void ILoadThumbnailPreview(THUMBNAIL_DATA thumbnailData)
	{
		PVLog.evIn("ILoadThumbnailPreview()");
		// The caller's record is handed to the engine.
		Native.ILoadThumbnailPreview(thumbnailData);
		PVLog.evOut("ILoadThumbnailPreview()");
	}
	
	@Override
	public int IGetThemeFormat()
	{
		PVLog.evIn("IGetThemeFormat()");
		// No exit log is written.
		return Native.IGetThemeFormat();
	}

	@Override
	public String IFrameToImageFile(String aSourceFilePath, String aDestFilePath )
	{
		// Returns the engine's string without logging.
		return Native.IFrameToImageFile(aSourceFilePath, aDestFilePath);
	}
	
	//---------------------------------------------------------------------------------------------
	// Editor
	//---------------------------------------------------------------------------------------------
	@Override
	public void IClearAllFormat()
	{
		// Runs with no logging.
		Native.IClearAllFormat();
	}
	
	@Override
	public boolean IGetTableInfo(TABLE_INFO table_info)
	{
		// The engine fills the caller's record, and the boolean reports success.
		return Native.IGetTableInfo(table_info);
	}
	
	@Override
	public void ISetTableInfo(int cellType, String frameID, int row, int column)
	{
		// The four values are passed through without logging.
		Native.ISetTableInfo(cellType, frameID, row, column);
	}
	
	@Override
	public MEDIA_INFO IGetMediaInfo()
	{
		// Fill-then-read-back for the media record, without logging.
		Native.IGetMediaInfo(Ev.getMediaInfo());
		return Ev.getMediaInfo();
	}
	
	@Override
	public void ISetMediaInfo(MEDIA_INFO media_info)
	{
		// Passes the caller's media record straight through.
		Native.ISetMediaInfo(media_info);
	}
	
	@Override
	public int IGetPenType()
	{
		// Returns 0 without calling the engine while no native interface handle is set.
		return (mNativeInterfaceHandle!=0)?Native.IGetPenType():0;
	}
	
	@Override
	public int IGetPolygonAnnotInfo(short[] a_Points, int a_sAnnotId)
	{
		// a_Points receives the polygon points, and the int result is returned as given.
		return Native.IGetPolygonAnnotInfo(a_Points, a_sAnnotId);
	}

	@Override
	public boolean ISetDocAuthor(String a_AuthorName)
	{
		// The author name is passed through, and the engine's boolean is returned.
		return Native.ISetDocAuthor(a_AuthorName);
	}
	
	@Override
	public synchronized void IPivotScreen(int nKeyCode, int nRepeat, int nModifier)
	{
		// The monitor of this instance is held because the method is synchronized, and the static
		// mEvLock is taken inside it, always in that order.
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
		// Returns the engine's value without logging.
		return Native.IGetTopUndoDataInfo();
	}
	
	@Override
	public int IGetTopRedoDataInfo()
	{
		// Returns the engine's value without logging.
		return Native.IGetTopRedoDataInfo();
	}

	@Override
	public void ISPLSetForceLock()
	{
		// Passes straight to the engine without logging.
		Native.ISPLSetForceLock();
	}
	
	@Override
	public boolean IGetViewTogetherMode()
	{
		// Any positive native value counts as true, and zero or negative counts as false.
		return (Native.IGetViewTogetherMode()>0)?true:false;
	}
	
	@Override
	public void ISetViewTogether(boolean bState, boolean bNotUndo)
	{
		// The booleans are sent as 1 or 0.
		Native.ISetViewTogether((bState?1:0), (bNotUndo?1:0));
	}
	
	@Override
	public void IStopFlicking()
	{
		// Ends a flick started through IFlick.
		Native.IStopFlicking();
	}
	
	@Override
	public void ICreateTable(int nRows, int nCols, int nIns, int styleNum, boolean bInsDelTable)
	{
		// The log labels differ from the parameter names, but all five values go to the engine in
		// the same order.
		PVLog.evIn("ICreateTable() - a_nRow : [" + nRows + "], a_nCol : [" + nCols + "], a_nColor : [" + nIns + "], a_nStyleNum : [" + styleNum + "], bPlaceHolder : [" + bInsDelTable + "]");
		Native.ICreateTable(nRows, nCols, nIns, styleNum, bInsDelTable);
		PVLog.evOut("ICreateTable()");
	}

	@Override
	public void ISetTableStyleInfo(int a_nMask, int a_nStyleNum, int a_nMatchStyleOption)
	{
		PVLog.evIn("ISetTableStyleInfo() - mask:" + a_nMask + "|a_nStyleNum:" + a_nStyleNum + "|Option:" + a_nMatchStyleOption);			
		// The mask, style number and match option are passed through unchanged.
		Native.ISetTableStyleInfo(a_nMask, a_nStyleNum, a_nMatchStyleOption);
		PVLog.evOut("ISetTableStyleInfo()");		
	}

	@Override
	public TABLE_STYLE_INFO IGetTableStyleInfo()
	{
		PVLog.evIn("IGetTableStyleInfo()");			
		// Fill-then-read-back for the table style record.
		Native.IGetTableStyleInfo(Ev.getTableStyleInfo());
		TABLE_STYLE_INFO ret = Ev.getTableStyleInfo();
		PVLog.evOut("IGetTableStyleInfo() result : " + ret);
		return ret;
	}

	@Override
	public boolean ISetTableAtt(TABLE_ATT a_TableAtt)
	{
		PVLog.evIn("ISetTableAtt()");			
		// Returns the engine's success flag.
		boolean bResult = Native.ISetTableAtt(a_TableAtt);
		PVLog.evOut("ISetTableAtt() result : " + bResult);		
		return bResult;
	}

	@Override
	public TABLE_ATT IGetTableAtt()
	{
		PVLog.evIn("IGetTableAtt()");			
		// The engine's boolean is only logged. The record is returned whatever the engine
		// reported.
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
		// All eight pen values pass through unchanged.
		Native.ITablePenCmd(a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask);
		PVLog.evOut("ITablePenCmd()");
	}

	@Override
	public void ICellEdit(int nEditMode, int nEditType)
	{
		PVLog.evIn("ICellEdit() - EDIT_MODE:" + nEditMode + "|EDIT_TYPE:" + nEditType);			
		// The third argument is fixed at 0.
		Native.ICellEdit(nEditMode, nEditType, 0);
		PVLog.evOut("ICellEdit()");		
	}

	@Override
	public void ICellInsertDelete(int nInsertDelete, int nCellType)
	{
		PVLog.evIn("ICellInsertDelete() - EEV_CELL_ISERT_DELETE:" + nInsertDelete + "|a_nCellType:" + nCellType);			
		// Both values are passed through unchanged.
		Native.ICellInsertDelete(nInsertDelete, nCellType);
		PVLog.evOut("ICellInsertDelete()");		
	}

	@Override
	public void ICellMergeSeparate(int nMergeSep, int nRow, int nCol)
	{
		PVLog.evIn("ICellMergeSeparate() - EEV_WORD_CELL_MERGE_SEP:" + nMergeSep + "|a_nRow:" + nRow + "|a_nCol:" + nCol);			
		// All three values are passed through unchanged.
		Native.ICellMergeSeparate(nMergeSep, nRow, nCol);
		PVLog.evOut("ICellMergeSeparate()");		
	}

	@Override
	public void ICellEqualWidthHeight(int nWidthHeight)
	{
		PVLog.evIn("ICellEqualWidthHeight() - EEV_WORD_CELL_WIDTH_HEIGHT:" + nWidthHeight);			
		// The selector is passed through unchanged.
		Native.ICellEqualWidthHeight(nWidthHeight);
		PVLog.evOut("ICellEqualWidthHeight()");		
	}

	@Override
	public void ISetTableProperty(int nMask, int nBorderMask, int nBorderStyle, int nBorderWidth, int nBorderColor, int nFillColor, int nTablePen, boolean bUndo)
	{
		PVLog.evIn("ISetTableProperty() - nMask:" + nMask + "|nBorderMask:" + nBorderMask + "|nBorderStyle:" + nBorderStyle + 
				   "|nBorderWidth:" + nBorderWidth + "|nBorderColor:" + nBorderColor + "|nFillColor:" + nFillColor + "|nTablePen:" + nTablePen + "|a_bUndo:" + bUndo);
		// All eight values, including the undo flag, pass through.
		Native.ISetTableProperty(nMask, nBorderMask, nBorderStyle, nBorderWidth, nBorderColor, nFillColor, nTablePen, bUndo);
		PVLog.evOut("ISetTableProperty()");
	}

	@Override
	public void ISetHyperLinkInfo(HYPER_LINK_EDITOR a_HyperLinkEditor)
	{
		// Passes the caller's record through without logging.
		Native.ISetHyperLinkInfo(a_HyperLinkEditor);
	}

	@Override
	public HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean a_bPosition, int a_nPosX, int a_nPosY)
	{
		PVLog.evIn("IGetHyperLinkInfo() - a_bPosition:" + a_bPosition + "|a_nPosX:" + a_nPosX + "|a_nPosY:" + a_nPosY);
		
		HYPER_LINK_EDITOR ret = Ev.getHyperLinkEditor();
		// Returns null when the engine reports no link, and then no exit log is written. Otherwise
		// the filled Ev record is returned.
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
		// Fill-then-read-back for the bullet type record.
		Native.IGetBulletType(Ev.getBulletType());
		BULLET_TYPE ret = Ev.getBulletType();
		PVLog.evOut("IGetBulletType_Editor() result : " + ret);
		return ret;
	}

	@Override
	public DRAW_CELLLINE IGetDrawCellLineProperty()
	{
		PVLog.evIn("IGetDrawCellLineProperty()");			
		// Fill-then-read-back for the cell line record.
		Native.IGetDrawCellLineProperty(Ev.getDrawCellLine());
		DRAW_CELLLINE ret = Ev.getDrawCellLine();
		PVLog.evOut("IGetDrawCellLineProperty() result : " + ret);
		return ret;
	}

	@Override
	public void ISetDrawCellLineProperty(int nMask, int nType, int nWidth, int nColor, boolean aUndo)
	{
		PVLog.evIn("ISetDrawCellLineProperty() - nMask:" + nMask + "|nType:" + nType + "|nWidth:" + nWidth + "|nColor:" + nColor + "|aUndo:" + aUndo);			
		// The five values, including the undo flag, pass through.
		Native.ISetDrawCellLineProperty(nMask, nType, nWidth, nColor, aUndo);
		PVLog.evOut("ISetDrawCellLineProperty()");		
	}

	@Override
	public GUI_BORDER_EVENT IGetBorderProperty()
	{
		PVLog.evIn("IGetBorderProperty()");			
		// Fill-then-read-back for the border record.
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
		// The caller's CHART_DATA is stored by reference in the shared CHART_CREATE_MODIFY record
		// together with the mask, so later edits to that record through chartData reach the
		// caller's object.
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
		// Only nChartStyle is set. nChartEffect keeps whatever was last stored in the shared
		// CHART_STYLE record, for example by ISetPPTChartEffect or IChartStyleInfo.
		CHART_STYLE AData = Ev.getChartStyle();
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
		// Uses the same native getter as IGetChartStyleInfo.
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
		// Returns the engine's effect number as given.
		int effect = Native.IGetChartEffectInfo();
		PVLog.evOut("IGetChartEffect() result : " + effect);
		return effect;
	}

	// Memo Command method
	@Override
	public boolean IMemoCommand(int command_type, MEMO_CMD_DATA data)
	{
		// data must not be null, because its id and text are read for both log lines.
		PVLog.evIn("IMemoCommand() command_type : " + command_type + ", nMemoId : " + data.nMemoId + ", strMemo : " + data.strMemo);
		boolean result = Native.IMemoCommand(command_type, data);
		PVLog.evOut("IMemoCommand() command_type : " + command_type + ", nMemoId : " + data.nMemoId + ", strMemo : " + data.strMemo + ", result : " + result);
		return result;
	}

	@Override
	public void ISetCroppingMode(int bCrop, int bApplyCrop)
	{
		PVLog.evIn("ISetCroppingMode() - bCrop:" + bCrop + "|bApply:" + bApplyCrop);
		// Both ints are passed through unchanged.
		Native.ISetCroppingMode(bCrop, bApplyCrop);
		PVLog.evOut("ISetCroppingMode()");
	}

	@Override
	public boolean IGetCroppingMode()
	{
		PVLog.evIn("IGetCroppingMode()");
		// Returns the engine's boolean as given.
		boolean bCropping = Native.IGetCroppingMode();
		PVLog.evOut("IGetCroppingMode() result : " + bCropping);
		return bCropping;
	}

	@Override
	public boolean IExistPenDataForViewTogether()
	{
		// Any positive native value counts as true.
		return (Native.IExistPenDataForViewTogether()>0)?true:false;
	}

	/** 모바일 뷰 모드를 설정한다. */ 
	@Override
	public void ISetMobileViewMode()
	{
		PVLog.evIn("ISetMobileViewMode()");
		// Switches the engine into mobile view.
		Native.ISetMobileViewMode();
		PVLog.evOut("ISetMobileViewMode()");
	}
	
	@Override
	public void IGetNextBitmapForMobileView(int nVisibledPageIndex)
	{
		PVLog.evIn("IGetNextBitmapForMobileView()");
		// The visible page index is passed through unchanged.
		Native.IGetNextBitmapForMobileView(nVisibledPageIndex);
		PVLog.evOut("IGetNextBitmapForMobileView()");
	}
	
	@Override
	public void ISetHeaderFooterEdit( int nTargetPageNum, int eHeaderFooterType, int eFrameHeaderFooterAction )
	{
		PVLog.evIn("ISetHeaderFooterEdit() - nPageNum : [" + nTargetPageNum + "], nType : [" + eHeaderFooterType + "], nAction : [" + eFrameHeaderFooterAction + "]");
		// Fills the shared HEADER_FOOTER_EDIT record with the page, type and action before the
		// call.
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
		// Sets only the header/footer type and the template type. nTargetPageNum keeps whatever
		// was last written to the shared record, such as 0 from IGetHeaderFooterTemplate.
		HEADER_FOOTER_TEMPLATE data = Ev.getHeaderFooterTemplate();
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
		// The target page is reset to 0 before the engine fills the record for the given type.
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
		// Only the navigation field is set in the shared record before the call.
		HEADER_FOOTER_NAVIGATION data = Ev.getHeaderFooterNavigation();
		data.eHeaderFooterNavigation = eHeaderFooterNavigation;
		Native.ISetHeaderFooterNavigation(data);
		PVLog.evOut("ISetHeaderFooterNavigation()");
	}

	/*
	 * @brief wrapper native interface method
	 * @description cater to EvInterface interface
	 */
	/**
	 * before call the native method, need to set HeaderFooterOption value via HeaderFooterOption JNI calss
	 */
	@Override
	public void ISetHeaderFooterOption( EV.HEADER_FOOTER_OPTION option ) {
		
		// option must not be null, because its four link and layout flags are read for the log.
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
		EV.HEADER_FOOTER_OPTION option = Ev.getHeaderFooterOption();
		// The page number is stored in the record before the call, so the engine fills in the
		// options for that page.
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
		// Returns the engine's version number as given.
		int nVer = Native.IGetCompatibilityModeVersion();
		
		PVLog.evOut("IGetCompatibilityModeVersion() result : " + nVer);
        return nVer;
	}
	
	@Override
	public int IGetStyleTypeIndex() {
		
		PVLog.evIn("IGetStyleTypeIndex()");
		// Returns the engine's index as given.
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
		// The engine fills the caller's ruler record.
		Native.IGetRulerbarPgInfo( rulerInfo );
		PVLog.evOut("IGetRulerbarPgInfo()");
	}
	
	/**
	 * Get SectionInfo
	 */
	@Override
	public EV.SECTION_INFO IGetSectionInfo() {
		
		PVLog.evIn("IGetSectionInfo()");
		// Reads the section record without setting a target page, so any target page stored by the
		// page-number overload is still in it.
		Native.IGetSectionInfo( Ev.getSectionInfo() );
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
		EV.SECTION_INFO sectionInfo = Ev.getSectionInfo();
		
		// The target page is set before the engine fills the shared SECTION_INFO.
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
		// Each entry is cleared before the engine fills the array, so an entry the engine does not
		// write reads as cleared rather than keeping the previous call's values.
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
		// The engine fills the caller's paper record.
		Native.IGetPaperInfo( paperInfo );
		
		PVLog.evOut("IGetPaperInfo()");
	}
	
	/**
	 *	Set word paper info
	 */
	@Override
	public void ISetPaperInfo( int nMask, EV.PAPER_INFO paperInfo ) {
		
		// paperInfo must not be null, because three of its fields are read for the log.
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
		// The native order differs from the parameters: the all-page flag goes first, then the
		// count, then the fixed false, false, null and null.
		Native.ISetColumn( a_bAllPage, a_nColCnt, false, false, null, null );
		PVLog.evOut("ISetColumn()");
	}

	@Override
	public int IGetColumn() {
		
		PVLog.evIn("IGetColumn()");
		// Returns the engine's column count.
		int nCol = Native.IGetColumn();
		PVLog.evOut("IGetColumn() result : " + nCol);
		return nCol;
	}

	@Override
	public void IGetRulerbarImage( int a_ImageType, int EV_RULERBAR_TYPE ) {
		
		PVLog.evIn("IGetRulerbarImage() - nWidth:" + a_ImageType + "|nHeight:" + EV_RULERBAR_TYPE );
		// Both ints are passed through unchanged.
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
		
		// All nine values, including the option that the log omits, go to the engine.
		int result = Native.ISpellCheckWrong( pWordStr, nLen, bClass, nPageNum, nObjectID, nNoteNum, nParaIndex, nColIndex, nOption );
		
		PVLog.evOut("ISpellCheckWrong() result : " + result );
		return result;
	}
	
	@Override
	public int ISpellCheckWrongList( String[] pWordStrs, int[] nLens, int[] bClasses
											, int[] nPageNums, int[] nObjectIDs
											, int[] nNoteNums, int[] nParaIndexes, int[] nColIndexes, int nOption, int nCount) {
		// Writes one entry log per word, so each array must hold at least nCount entries or an
		// ArrayIndexOutOfBoundsException is thrown before the engine call.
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
		// The touch coordinates are passed through, and the engine's string is returned.
		String strRet = Native.IGetWrongSpell( a_nPosX, a_nPosY );
		
		PVLog.evOut("IGetWrongSpell() result : " + strRet);
		return strRet;
	}

	@Override
	public void IReplaceWrongSpell( String wrongSpell, String ReplaceSpell ) {
		
		PVLog.evIn("IReplaceWrongSpell() - wrongSpell:" + wrongSpell + "|ReplaceSpell:" + ReplaceSpell );
		// Both strings are passed through unchanged.
		Native.IReplaceWrongSpell( wrongSpell, ReplaceSpell );
		PVLog.evOut("IReplaceWrongSpell()");
	}

 	@Override
	public void ISpellCheckScreen( boolean isEnd ) {
		
 		PVLog.evIn("ISpellCheckScreen() - bMode:" + isEnd );
		// The flag is passed through unchanged.
		Native.ISpellCheckScreen( isEnd );
		PVLog.evOut("ISpellCheckScreen()");
	}

	@Override
	public void ISpellCheckReset() {
		
		PVLog.evIn("ISpellCheckReset()");
		// Resets the engine's spell-check state.
		Native.ISpellCheckReset();
		PVLog.evOut("ISpellCheckReset()");
	}

	@Override
	public void INoMarginView() {
		
		PVLog.evIn("INoMarginView()");
		// Switches the engine into the no-margin view.
		Native.INoMarginView();
		PVLog.evOut("INoMarginView()");
	}

	@Override
	public boolean IHasDocComments() {
		
		PVLog.evIn("IHasDocComments()");
		// Returns the engine's boolean as given.
		boolean bRet = Native.IHasDocComments();
		PVLog.evOut("IHasDocComments() result : " + bRet);
		return bRet;
	}

	@Override
	public int IsWebMode() {
		
		PVLog.evIn("IsWebMode()");
		// Returns the engine's int mode as given.
		int mode = Native.IsWebMode();
		PVLog.evOut("IsWebMode() result : " + mode );
		return mode;
	}

	@Override
	public void ISetRefNote( int a_Mode, int a_FormType ) {
		
		PVLog.evIn("ISetRefNote() - nMode : [" + a_Mode + "], nFormType : [" + a_FormType + "]");
		// The last three arguments, 0, 0 and (short) 0, are fixed.
		Native.ISetRefNote( a_Mode, a_FormType, 0, 0, (short)0 );
		PVLog.evOut("ISetRefNote()");
	}

	@Override
	public EV.WORD_COUNT_STATISTICS IGetWordCountStatistics( boolean a_bCountFrame ) {
		
		PVLog.evIn("IGetWordCountStatistics() - a_bCountFrame : [" + a_bCountFrame + "]");
		// Fills and returns the shared WORD_COUNT_STATISTICS record.
		EV.WORD_COUNT_STATISTICS wcs = Ev.getWordCountStatistics();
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
		
		// Copies the six symbol flags into the shared SHOW_EDIT_SYMBOL_INFO record, with bTap
		// going to its bTab field. The overall on/off flag is passed to the engine separately.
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
		// The label is passed through, and the engine's type is returned.
		int nType = Native.IGetCurFrameCaptionFormatType(a_strLabel);
		
		PVLog.evOut("IGetCurFrameCaptionFormatType() result : " + nType);
		return nType;
	}

	@Override
	public EV.WORD_SHADING_INFO IGetWordShadingInfo(int cApplyTo) {
		
		PVLog.evIn("IGetWordShadingInfo() - cApplyTo : [" + cApplyTo + "]");
		EV.WORD_SHADING_INFO wordShadingInfo =  Ev.getWordShadingInfo();
		// The engine fills the shared shading record for the given target, and the record is read
		// back through Ev.
		Native.IGetWordShadingInfo(cApplyTo ,wordShadingInfo);	
		
		PVLog.evOut("IGetWordShadingInfo()");
		return Ev.getWordShadingInfo();
	}

	@Override
	public void ISetWordShadingInfo(EV.WORD_SHADING_INFO cInfo) {
		
		PVLog.evIn("ISetWordShadingInfo() - wordShadingInfo : [" + cInfo + "]");
		// Passes the caller's record through unchanged.
		Native.ISetWordShadingInfo(cInfo);			
		PVLog.evOut("ISetWordShadingInfo()");
	}

	@Override
	public void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) {
		
		PVLog.evIn("ISetTrackMarkupShowState() - a_bEnable : [" + a_bEnable + "], a_nMarkupType : [" + a_nMarkupType + "]");
		// Both values are passed through unchanged.
		Native.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
		
		PVLog.evOut("ISetTrackMarkupShowState()");
	}

	@Override
	public int IGetTrackMarkupShowState(int a_nMarkupType) {
		
		PVLog.evIn("IGetTrackMarkupShowState() - a_nMarkupType : [" + a_nMarkupType + "]");
		// Returns the engine's state for the given markup type.
		int nShowState = Native.IGetTrackMarkupShowState(a_nMarkupType);
		
		PVLog.evOut("IGetTrackMarkupShowState() result : " + nShowState);
		return nShowState;
	}

	@Override
	public void ISetTrackChangesMode(boolean a_bEnable, int a_nMode) {
		
		PVLog.evIn("ISetTrackChangesMode() - a_bEnable : [" + a_bEnable + "], a_nMode : [" + a_nMode + "]");
		// Both values are passed through unchanged.
		Native.ISetTrackChangesMode(a_bEnable, a_nMode);		
		
		PVLog.evOut("ISetTrackChangesMode()");
	}	
	
	@Override
	public EV.WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo() {
		
		PVLog.evIn("IGetTrackChangesModeInfo()");
		// Fill-then-read-back for the track-changes mode record.
		Native.IGetTrackChangesModeInfo(Ev.getWordChangesTracMode());
		
		PVLog.evOut("IGetTrackChangesModeInfo()");
		return Ev.getWordChangesTracMode();
	}

	@Override
	public void ISetRevisionState(int a_nApplyMode, int a_nMove) {
		
		PVLog.evIn("ISetRevisionState() - a_nApplyMode : [" + a_nApplyMode + "], a_nMove : [" + a_nMove + "]");
		// Both values are passed through unchanged.
		Native.ISetRevisionState(a_nApplyMode, a_nMove);
		
		PVLog.evOut("ISetRevisionState()");
	}
	
	@Override
	public EV.WORD_CHANGES_DATA IGetChangesContentInfo(int bOnlyCheck) {
		
		PVLog.evIn("IGetChangesContentInfo() - bOnlyCheck : [" + bOnlyCheck + "]");
		boolean bRet = Native.IGetChangesContentInfo(Ev.getWordChangesData(), bOnlyCheck);
		
		PVLog.evOut("IGetChangesContentInfo() result : " + bRet);
		
		// Returns the filled record only when the engine reports success, and null otherwise.
		if (bRet == true)
			return Ev.getWordChangesData();
		else
			return null;
	}

	@Override
	public EV.TEXT_EFFECT_DATA IGetTextEffectInfo(int nSelector) {
		
		PVLog.evIn("IGetTextEffectInfo() - nSelector : [" + nSelector + "]");
		// The selector decides what the engine writes into the shared text effect record.
		Native.IGetTextEffectInfo(nSelector , Ev.getTextEffectData());		
		PVLog.evOut("IGetTextEffectInfo()");
		
		return Ev.getTextEffectData();
	}

	@Override
	public Bitmap IGetSelectedFrameBitmap() {
		
		PVLog.evIn("IGetSelectedFrameBitmap()");
		// No exit log is written.
		return Native.IGetSelectedFrameBitmap();
	}
	
	@Override
	public int IGetRefNoteStatus() {
		
		PVLog.evIn("IGetRefNoteStatus()");
		// No exit log is written.
		return Native.IGetRefNoteStatus();
	}

	@Override
	public EV.WATERMARK IGetWatermark() {
		
		// Fill-then-read-back for the watermark record, without logging.
		Native.IGetWatermark(Ev.getWatermark());		
		return Ev.getWatermark();
	}

	@Override
	public boolean ISetWatermark(EV.WATERMARK watermark) {
		
		// Returns the engine's success flag.
		return Native.ISetWatermark(watermark);
	}

	@Override
	public EV.WORDBORDER IGetWordBorder(int nApplyTo) {
		
		// Fill-then-read-back for the border record, for the given target.
		Native.IGetWordBorder(nApplyTo, Ev.getwordBorderInfo());		
		return Ev.getwordBorderInfo();
	}

	@Override
	public boolean ISetWordBorder(EV.WORDBORDER wordborder) {
		
		// Returns the engine's success flag.
		return Native.ISetWordBorder(wordborder);
	}
	
	@Override
	public EV.SHAPE_FILL IGetPageColor() {
		
		EV.SHAPE_FILL sShapeFillInfo = Ev.getShapeFillInfo();
		// Also fills Ev's picture-correction record as a side effect, but only the fill record is
		// returned.
		Native.IGetPageColor(sShapeFillInfo, Ev.getShapePictureCorrectionInfo() );
		
		return sShapeFillInfo;
	}

	@Override
	public void ISetWordBackgroundColor(EV.SHAPE_FILL pageColor){
		
		// No picture-correction record is sent, and the final argument is true.
		// ISetSlideBackgroundColor passes false there.
		Native.ISetPageColor(pageColor, null,true);
	}

	@Override
	public void ISetPageBreakEvent(int nPageNum) {
		
		// The page number is passed through unchanged.
		Native.ISetPageBreakEvent(nPageNum);
	}

	@Override
	public int IGetSectionDocumentInfo() {
		
		// Returns the engine's value without logging.
		return Native.IGetSectionDocumentInfo();
	}
	
	@Override
	public int IGetTotalReviewerNameCount() {
		
		// The count bounds the indexes that IGetReviewerInfo accepts.
		return Native.IGetTotalReviewerNameCount();
	}
	
	@Override
	public boolean IGetReviewerInfo(int nIndex, EV.WORD_REVIEWER_INFO reviwerInfo) {
		
		// The engine fills the caller's record, and the boolean reports success.
		return Native.IGetReviewerInfo(nIndex, reviwerInfo);
	}
	
	@Override
	public boolean ISetReviewerShowState(int[] pReviewerIdList,  int nReviewerIdCnt) {
		
		// nReviewerIdCnt is passed with the array as its count.
		return Native.ISetReviewerShowState(pReviewerIdList, nReviewerIdCnt);
	}
	
	@Override
	public void ISlideShowContinue(){
	    // Runs under the Native monitor, like the other slide-show calls and the timer ticks.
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
			// Under the Native monitor, so no timer tick runs during the call. The fixed false and
			// 0 sit on either side of the caller's bEnable.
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
	    	// Same lock and fixed false and 0 as ISlideShowStart.
	    	Native.ISlideShowEnd(a_Width, a_Height, a_StartPage, a_DualViewWidth, a_DualViewHeight, a_PreViewType, false, bEnable, 0);
        }
	    
	    PVLog.evOut("ISlideShowEnd()");
	}

	@Override
	public void ISlideManage( int a_EV_SLIDE_MANAGE_TYPE, int a_nCurrentPageNumber, int a_EEV_SLIDE_TEMPLATE_TYPE, int a_eMasterIndex, int a_eLayoutPageNum, EV.PPTSLIDE_PAGE_LIST a_pptslide_page_list) {
		
		PVLog.evIn("ISlideManage() - EV_SLIDE_MANAGE_TYPE:" + a_EV_SLIDE_MANAGE_TYPE + "|a_nCurrentPageNumber:" + a_nCurrentPageNumber
				 + "|EEV_SLIDE_TEMPLATE_TYPE:" + a_EEV_SLIDE_TEMPLATE_TYPE + "a_eMasterIndex : [" + a_eMasterIndex + "]"
				 + ", a_eLayoutPageNum : [" + a_eLayoutPageNum + "]");
		
		// Fills the shared slide insert/delete record from the arguments.
		EV.PPTSLIDE_INSDEL EvPptslide_Insdel = Ev.getPptslideInsdel();
		
		EvPptslide_Insdel.nSlidePage = a_nCurrentPageNumber;
		EvPptslide_Insdel.eLayoutType = a_EEV_SLIDE_TEMPLATE_TYPE;
		EvPptslide_Insdel.nMasterIndex = a_eMasterIndex;
		EvPptslide_Insdel.nLayoutPage = a_eLayoutPageNum;
		// The page list always holds exactly one page, the current page number.
		EvPptslide_Insdel.stPageListInfo.pPageList = new int[]{a_nCurrentPageNumber};
		EvPptslide_Insdel.stPageListInfo.nPageCnt = 1;
		
		Native.ISlideManage( a_EV_SLIDE_MANAGE_TYPE, EvPptslide_Insdel );
		
		PVLog.evOut("ISlideManage()");
	}

	@Override
	public void IInsertTextBox( boolean aVert, boolean aPreset) {
		
		PVLog.evIn("IInsertTextBox() - aVert:" + aVert + "bPreset : [" + aPreset + "]");
		// Both flags are passed through unchanged.
		Native.IInsertTextBox(aVert, aPreset);
		PVLog.evOut("IInsertTextBox()");
	}

	@Override
	public void ISetScreenMode( int EV_SCREENMODE_TYPE ) {
		
		PVLog.evIn("ISetScreenMode() - EV_SCREENMODE_TYPE:" + EV_SCREENMODE_TYPE);
		
		// maps the caller's screen mode type to the engine's screen mode value
		switch(EV_SCREENMODE_TYPE) {
			// A value other than these two falls through the switch, and the engine is not called.
			case 292 : 		Native.ISetScreenMode( 0 );	break;
			case 293 : 		Native.ISetScreenMode( 1 );	break;
		}
		
		PVLog.evOut("ISetScreenMode()");
	}

	@Override
	public void ISlideShowPlay( int a_PlayType ) {
		
		PVLog.evIn("ISlideShow() - a_PlayType : [" + a_PlayType + "]");
		synchronized (Native) {
			// The short form's defaults are page 1, animation index -1 and no effect skip. The
			// overload takes the Native monitor again, which Java allows for the same thread.
			ISlideShowPlay( a_PlayType, 1, -1, false );
		}
        PVLog.evOut("ISlideShow()");
	}

	@Override
	public void ISlideShowPlay( int a_PlayType, int nPageNum, int nAnimationIndex, boolean bIsSkipEffect ) {
		
		PVLog.evIn("ISlideShowPlay() - a_PlayType : "+ a_PlayType + ", nPage : " + nPageNum + ", nAnimationIndex : " + nAnimationIndex + ", bIsSkipEffect : " + bIsSkipEffect );
		synchronized (Native) {
			// The engine call is guarded by the Native monitor.
			Native.ISlideShowPlay( a_PlayType, nPageNum, nAnimationIndex, bIsSkipEffect );
		}
        PVLog.evOut("ISlideShowPlay()");
	}

	@Override
	public int IGetSlideShowPlay( int nPageNum, int nAnimationIndex ) {		
		int nRet;
		PVLog.evIn("IGetSlideShowPlay() - nPageNum : " + nPageNum + ", nAnimationIndex : " + nAnimationIndex);
		synchronized (Native) {
			// Read under the Native monitor so that no timer tick changes the play state during
			// the read.
			nRet = Native.IGetSlideShowPlay( nPageNum, nAnimationIndex );
		}
		PVLog.evOut("IGetSlideShowPlay() result : " + nRet);
		
		return nRet;
	}

	@Override
	public void ISlideNote( int a_Width, int a_Height, int a_PageNum ) {		
		
		PVLog.evIn("ISlideNote() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_PageNum:" + a_PageNum);
		// The size and page number are passed through unchanged.
		Native.ISlideNote(a_Width, a_Height, a_PageNum);
		PVLog.evOut("ISlideNote()");
	}

    @Override
    public void ISlideNoteInput( int a_nSlidePage, String a_pszSlideNote, int a_nLen ) {
    	
    	PVLog.evIn("ISlideNoteInput() - a_nSlidePage:" + a_nSlidePage + "|a_pszSlideNote:" + a_pszSlideNote + "|a_nLen:" +  a_nLen ); 
    	// The page, note text and length are passed through unchanged.
    	Native.ISlideNoteInput( a_nSlidePage, a_pszSlideNote, a_nLen );
        PVLog.evOut("ISlideNoteInput()");
    }
    
    @Override
    public void ISlideObjStart( int a_Width, int a_Height, int a_PageCnt ) {
		
    	PVLog.evIn("ISlideObjStart() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_PageCnt:" + a_PageCnt);
    	// The size and page count are passed through unchanged.
    	Native.ISlideObjStart(a_Width, a_Height, a_PageCnt);
        PVLog.evOut("ISlideObjStart()");
	}

 	@Override
    public synchronized void ISlideObjStartEx( int a_Width, int a_Height, float a_thumbnail, int a_PageCnt ) {
		
    	PVLog.evIn("ISlideObjStartEx() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|thumbnail:" + a_thumbnail + "|a_PageNum:" + a_PageCnt);
        synchronized (Native) { 
        	// Holds both this instance's monitor, because the method is synchronized, and the
        	// Native monitor.
        	Native.ISlideObjStartEx(a_Width, a_Height, a_thumbnail, a_PageCnt);
        }      

        PVLog.evOut("ISlideObjStartEx()"); 
	}

	@Override
	public void ISlideObjInsert( int a_Width, int a_Height, int a_PageCnt ) {
		
		PVLog.evIn("ISlideObjInsert() - a_Width:" + a_Width + "|a_Height:" + a_Height + "|a_PageCnt:" + a_PageCnt);
		// The size and page count are passed through unchanged.
		Native.ISlideObjInsert(a_Width, a_Height, a_PageCnt);
		PVLog.evOut("ISlideObjInsert()");
	}

	@Override
	public String IGetSlideNoteString_Editor( int a_nPageNum ) {
		
		PVLog.evIn("IGetSlideNoteString_Editor() - a_nPageNum:" + a_nPageNum);
		// Returns the note text for the page.
		String str = Native.IGetSlideNoteString( a_nPageNum );
		PVLog.evOut("IGetSlideNoteString_Editor() result : " + str);
		
		return str;
	}

	/*
	 * SLIDE MESSAGE
	 */
	/***********************************************************************
	 * Slide Show
	 ***********************************************************************/

	/** none 효과 체크 */
	@Override
	public boolean IIsNoneEffect(int a_PlayType, int a_nPage) {
		synchronized (Native) {
			PVLog.evIn("IIsNoneEffect() - a_PlayType : [" + a_PlayType + "], a_nPage : [" + a_nPage + "]");
			// The logs and the engine call all run under the Native monitor.
			boolean result = Native.IIsNoneEffect(a_PlayType, a_nPage);
			PVLog.evOut("IIsNoneEffect() result : " + result);
			return result;
		}

	}

	/** none 효과를 건너 뛰었는지 여부 가져오기 */
	@Override
	public boolean IIsNextEffect() {
		PVLog.evIn("IIsNextEffect()");
		// Unlike IIsNoneEffect, this read is not locked.
		boolean result = Native.IIsNextEffect();
		PVLog.evOut("IIsNextEffect() result : " + result);
		return result;
	}

	/** 강제로 효과 중단 시키기 (END_WAITING) */
	@Override
	public void IStopSlideEffect() {
		synchronized (Native) {
			PVLog.evIn("IStopSlideEffect() - END_WAITING");
			// This overload always uses stop type -3, while the overload below takes the stop type
			// from the caller.
			Native.IStopSlideEffect(-3);
			PVLog.evOut("IStopSlideEffect()");
		}
	}

	/** 지정한 중단 타입으로 효과 중단 */
	@Override
	public void IStopSlideEffect(int a_nStopType) {
		synchronized (Native) {
			PVLog.evIn("IStopSlideEffect() - a_nStopType : [" + a_nStopType + "]");
			// The caller's stop type is used under the Native monitor.
			Native.IStopSlideEffect(a_nStopType);
			PVLog.evOut("IStopSlideEffect()");
		}
	}

	@Override
	public boolean IIsSlideShow() {
		PVLog.evIn("IIsSlideShow()");
		// Returns the engine's boolean as given.
		boolean result = Native.IIsSlideShow();
		PVLog.evOut("IIsSlideShow() result : " + result);
		return result;
	}

	@Override
	public boolean IIsSlideShowing() {
		PVLog.evIn("IIsSlideShowing()");
		// Returns the engine's boolean as given.
		boolean result = Native.IIsSlideShowing();
		PVLog.evOut("IIsSlideShowing() result : " + result);
		return result;
	}

	@Override
	public boolean IIsWaiting() {
		PVLog.evIn("IIsWaitingFlag()");
		// Unlocked. IIsWaitingStatus reads its status under the Native monitor.
		boolean result = Native.IIsWaiting();
		PVLog.evOut("IIsWaitingFlag() result : " + result);
		return result;
	}

	@Override
	public boolean IIsWaitingStatus() {
		PVLog.evIn("IIsWaitingStatus()");
		boolean result;
		synchronized (Native) {
			// Only the engine call is locked; the logs run outside the lock.
			result = Native.IIsWaitingStatus();
		}
		PVLog.evOut("IIsWaitingStatus() result : " + result);
		return result;
	}

	@Override
	public boolean IGetIsSlideHide(int a_nPage) {
		PVLog.evIn("IGetIsSlideHide() - nPage : [" + a_nPage + "]");
		// The page number is passed through unchanged.
		boolean result = Native.IGetIsSlideHide(a_nPage);
		PVLog.evOut("IGetIsSlideHide() result : " + result);
		return result;
	}

	@Override
	public void ISetSlideHide(int a_nPage, boolean a_bState) {
		PVLog.evIn("ISetSlideHide() - nPage:" + a_nPage + "|bHide:" + a_bState);
		// The page and hide flag are passed through unchanged.
		Native.ISetSlideHide(a_nPage, a_bState);
		PVLog.evOut("ISetSlideHide()");
	}

	@Override
	public int IGetSlideLayout(int a_nPage) {
		PVLog.evIn("IGetSlideLayout() - nPage : [" + a_nPage + "]");
		// Returns the layout id for the page.
		int result = Native.IGetSlideLayout(a_nPage);
		PVLog.evOut("IGetSlideLayout() result : " + result);
		return result;
	}

	@Override
	public EV.SLIDE_TRANSITION_INFO IGetSlideShowEffect(int ePageNum) {
		PVLog.evIn("IGetSlideShowEffect() - nPage : [" + ePageNum + "]");
		// Fill-then-read-back for the shared transition record of the given page.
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
		// Writes only the six effect and timing fields. Other fields of the shared record keep
		// values from the last IGetSlideShowEffect or from earlier set calls.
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
		// The index is reset to 0 for an add. ISetSlideAnimation leaves it alone.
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
		// The theme palette index is cleared, so only the plain colour value is used.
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
		EV.SLIDE_ANIMATION_INFO info = Ev.getSlideAnimationInfo();
		// Unlike the add variant, the index is passed as its own argument, and the record's nIndex
		// field is not touched.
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
		// Returns the engine's count as given.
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
		// Both indexes are passed through unchanged.
		Native.ISetSlideAnimationMove(nIndex, nMIndex);
		PVLog.evOut("ISetAnimationMove()");
	}

	@Override
	public void ISetSlideAnimationDelete(int nIndex) {
		PVLog.evIn("ISetAnimationDelete() - nIndex:" + nIndex);
		// The index is passed through unchanged.
		Native.ISetSlideAnimationDelete(nIndex);
		PVLog.evOut("ISetAnimationDelete()");
	}

	@Override
	public EV.SLIDE_SHOW_SETTING IGetSlideShowSetting() {
		PVLog.evIn("IGetSlideShowSetting()");
		EV.SLIDE_SHOW_SETTING setting = Ev.getSlideShowSetting();
		// No exit log is written. The filled shared record is returned.
		Native.IGetSlideShowSetting(setting);
		return setting;
	}

	@Override
	public void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting) {
		PVLog.evIn("ISetSlideShowSetting() - a_pSlideShowSetting : [" + a_pSlideShowSetting + "]");
		// Passes the caller's record through unchanged.
		Native.ISetSlideShowSetting(a_pSlideShowSetting);
		PVLog.evOut("ISetSlideShowSetting()");
	}

	/** 비디오 영역 가져오기 */
	@Override
	public void IGetVideoRect(Rect rcVideo) {
		PVLog.evIn("IGetVideoRect() - rcVideo" + rcVideo);
		// The engine writes the video area into rcVideo.
		Native.IGetVideoRect(rcVideo);
		PVLog.evOut("IGetVideoRect()");
	}

	/** 슬라이드 쇼 중 지정 위치의 비디오 정보 리턴 */
	@Override
	public String IGetSlideShowVideoInfo(int a_nX, int a_nY, Rect rcVideo, boolean a_bCaption) {
		PVLog.evIn("IGetSlideShowVideoInfo() - a_nX : [" + a_nX + "], a_nY : [" + a_nY + "], rcVideo : [" + rcVideo + "]");
		EV.MEDIA_INFO mediaInfo = Ev.getMediaInfo();
		// Besides the returned string, the engine can write into the caller's rcVideo and into
		// Ev's MEDIA_INFO.
		String result = Native.IGetSlideShowVideoInfo(a_nX, a_nY, rcVideo, mediaInfo, a_bCaption);
		PVLog.evOut("IGetSlideShowVideoInfo() result : " + result);
		return result;
	}

	@Override
	public int IIsSlideVideo(int a_nX, int a_nY) {
		PVLog.evIn("IIsSlideVideo() - nX : [" + a_nX + "], nY : [" + a_nY + "]");
		// Returns the engine's int answer for the point.
		int result = Native.IIsSlideVideo(a_nX, a_nY);
		PVLog.evOut("IIsSlideVideo() result : " + result);
		return result;
	}

	@Override
	public void IGetSlideAreaForSlideShow(Rect a_info) {
		PVLog.evIn("IGetSlideAreaForSlideShow() - a_info:" + a_info);
		// The engine writes the slide area into a_info.
		Native.IGetSlideAreaForSlideShow(a_info);
		PVLog.evOut("IGetSlideAreaForSlideShow()");
	}

	@Override
	public String IGetVideoPath(boolean a_bCaption) {
		PVLog.evIn("IGetVideoPath()");
		// Returns the path the engine gives.
		String result = Native.IGetVideoPath(a_bCaption);
		PVLog.evOut("IGetVideoPath() result : " + result);
		return result;
	}

	@Override
	public String IGetSeparateMarkString_Editor() {
		PVLog.evIn("IGetSeparateMarkString_Editor()");
		// Returns the engine's string as given.
		String result = Native.IGetSeparateMarkString_Editor();
		PVLog.evOut("IGetSeparateMarkString_Editor() result : " + result);
		return result;
	}

	@Override
	public String IGetMarkString() {
		PVLog.evIn("IGetMarkString()");
		// Returns the engine's string as given.
		String result = Native.IGetMarkString();
		PVLog.evOut("IGetMarkString() result : " + result);
		return result;
	}

	@Override
	public String IGetTouchString(int a_nX, int a_nY) {
		PVLog.evIn("IGetTouchString() - nSx:" + a_nX + "|nSy:" + a_nY);
		// Returns the text at the touch point.
		String result = Native.IGetTouchString(a_nX, a_nY);
		PVLog.evOut("IGetTouchString() result : " + result);
		return result;
	}

	@Override
	public void IGetTextToSpeachString(int a_nTouchMode) {
		PVLog.evIn("IGetTextToSpeachString() - nMode:" + a_nTouchMode);
		// The mode is passed through unchanged.
		Native.IGetTextToSpeachString(a_nTouchMode);
		PVLog.evOut("IGetTextToSpeachString()");
	}

	/** 첫 페이지(0) 기준으로 펜 데이터 여부 확인 */
	@Override
	public int IIsPenDataForSlideShow() {
		PVLog.evIn("IIsPenDataForSlideShow()");
		// Delegates to the page overload with page 0.
		int result = IIsPenDataForSlideShow(0);
		PVLog.evOut("IIsPenDataForSlideShow() result : " + result);
		return result;
	}

	@Override
	public int IIsPenDataForSlideShow(int a_nPage) {
		PVLog.evIn("IIsPenDataForSlideShow() - nPage:" + a_nPage);
		// The page number is passed through unchanged.
		int result = Native.IIsPenDataForSlideShow(a_nPage);
		PVLog.evOut("IIsPenDataForSlideShow() result : " + result);
		return result;
	}

	@Override
	public void IDeletePenDataForSlideShow() {
		PVLog.evIn("IDeletePenDataForSlideShow()");
		// Deletes the pen data kept for the slide show.
		Native.IDeletePenDataForSlideShow();
		PVLog.evOut("IDeletePenDataForSlideShow()");
	}

	@Override
	public EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int a_nXPos, int a_nYPos) {
		PVLog.evIn("IGetDualViewPosForSlideShow() - a_nXPos:" + a_nXPos + "|a_nYPos:" + a_nYPos);
		// Fill-then-read-back for the dual-view position record.
		Native.IGetDualViewPosForSlideShow(a_nXPos, a_nYPos, Ev.getDualViewPos());
		EV.DUALVIEW_POS info = Ev.getDualViewPos();
		PVLog.evOut("IGetDualViewPosForSlideShow() result : " + info);
		return info;
	}

	@Override
	public void IGetMasterSlideImage(int a_nWidth, int a_nHeight) {
		PVLog.evIn("IGetMasterSlideImage() - nWidth" + a_nWidth + "|nHeight:" + a_nHeight);
		// The size is passed through unchanged.
		Native.IGetMasterSlideImage(a_nWidth, a_nHeight);
		PVLog.evOut("IGetMasterSlideImage()");
	}

	/** 다중 개체 정렬 */
	@Override
	public void ISetMultiObjectAlign(int a_Align, int a_SubAlign) {
		PVLog.evIn("ISetMultiObjectAlign() - a_Align : [" + a_Align + "], aSubAlign : [" + a_SubAlign + "]");
		// Both alignment values are passed through unchanged.
		Native.ISetMultiObjectAlign(a_Align, a_SubAlign);
		PVLog.evOut("ISetMultiObjectAlign()");
	}

	@Override
	public int IGetSlideBackgroundColor(int a_nPage) {
		PVLog.evIn("IGetSlideBackgroundColor() - nPage : [" + a_nPage + "]");
		EV.SHAPE_FILL shapeFillInfo = Ev.getShapeFillInfo();
		EV.SHAPE_PICTURE_CORRECTION pictureCorrectionInfo = Ev.getShapePictureCorrectionInfo();

		// The engine fills both Ev records, and then the solid colour is read from the fill record
		// and cast to int.
		Native.IGetPageColor(shapeFillInfo, pictureCorrectionInfo);
		int color = (int) shapeFillInfo.nSolidColor.nColor;
		PVLog.evOut("IGetSlideBackgroundColor() result : " + color);
		return color;
	}

	@Override
	public void ISetSlideBackgroundColor(int a_color) {
		PVLog.evIn("IGetSlideBackgroundColor() - color : [" + a_color + "]");
		EV.SHAPE_FILL shapeFillInfo = Ev.getShapeFillInfo();
		// Turns the fill into a plain solid colour: auto colour off, theme palette index 0 and
		// fill selector 1. The picture-correction record is sent as Ev currently holds it.
		shapeFillInfo.nSolidColor.nColor = a_color;
		shapeFillInfo.nSolidColor.bAutoColor = (char) 0;
		shapeFillInfo.nSolidColor.nThemePaletteIndex = 0;
		shapeFillInfo.nFillSelector = 1; // color
		EV.SHAPE_PICTURE_CORRECTION pictureCorrectionInfo = Ev.getShapePictureCorrectionInfo();

		// The final false differs from the true that ISetWordBackgroundColor passes.
		Native.ISetPageColor(shapeFillInfo, pictureCorrectionInfo, false);
		PVLog.evOut("IGetSlideBackgroundColor()");

	}

	/** nType 0 : plot 테두리, 1 : frame 테두리 */
	@Override
	public void ISetPPTChartBorder(int nType, boolean b, boolean isSelect) {
		PVLog.evIn("ISetPPTChartBorder() - nType:" + nType + "|b:" + b);

		EV.CHART_CREATE_MODIFY chartCreateModify = Ev.getChartCreateModify();
		// The current chart data is fetched from the engine first, so only the selected border
		// flag changes and the other keeps its value.
		chartCreateModify.chartData = IGetChartInfo(isSelect);

		switch (nType)
		{
			case 0:
			{
				// 1 << 9 = 512, the same mask that ISetChartBorder uses for the plot border. Type
				// 1 below uses 1 << 12 = 4096. Any other nType leaves the mask as last stored in
				// the record.
				chartCreateModify.nModifyMask = 1 << (9);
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

		// isSelect is passed as the second argument here too, and the trailing false is fixed.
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
		// Only the effect is set. The style stays as last stored in the shared CHART_STYLE, and
		// false is passed where IChartStyleModify passes true.
		chartStyle.nChartEffect = (short)nEffect;

		Native.IChartStyleModify(false, chartStyle);

		PVLog.evOut("ISetPPTChartEffect()");
	}

	@Override
	public int IIsLastSlideShow(boolean a_bInPage)
	{
		PVLog.evIn("IIsLastSlideShow() - bInPage : [" + a_bInPage + "]");
		int result = 0;
		synchronized (mEvLock)
		{
			// Read under the static mEvLock rather than the Native monitor.
			result = Native.IIsLastSlideShow(a_bInPage);
		}
		PVLog.evOut("IIsLastSlideShow() result : " + result);
		return result;
	}

	@Override
	public int IIsContinuePageView_Editor()
	{
		PVLog.evIn("IIsContinuePageView_Editor()");
		// Returns the engine's int answer as given.
		int result = Native.IIsContinuePageView_Editor();
		PVLog.evOut("IIsContinuePageView_Editor() result : " + result);
		return result;
	}

	@Override
	public void ISetPPTSlideGLSync(boolean a_bInt)
	{
		PVLog.evIn("ISetPPTSlideGLSync() - a_bInt : [" + a_bInt + "]");
		// The flag is passed through unchanged.
		Native.ISetPPTSlideGLSync(a_bInt);
		PVLog.evOut("ISetPPTSlideGLSync()");
	}

	@Override
	public int IGetPPTMasterCount()
	{
		PVLog.evIn("IGetPPTMasterCount()");
		// Count of masters. Valid master indexes for the calls below run from 0 to one less than
		// this count.
		int result = Native.IGetPPTMasterCount();
		PVLog.evOut("IGetPPTMasterCount() result : " + result);
		return result;
	}

	@Override
	public int IGetPPTLayoutCount(int a_nMasterIndex)
	{
		PVLog.evIn("IGetPPTLayoutCount() - nMasterIndex : [" + a_nMasterIndex + "]");
		// Layout count for one master.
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
		// The index and size are passed through, and the engine's int is returned.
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
		// The master index, layout number and size are passed through unchanged.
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
		// Returns the layout name for the master and layout number.
		String result = Native.IGetPPTMasterLayoutName(a_nMasterIndex, a_nLayoutPageNum);
		PVLog.evOut("IGetPPTMasterLayoutName() result : " + result);
		return result;
	}

	@Override
	public EV.PAPER_INFO IGetPPTPaperInfo()
	{
		PVLog.evIn("IGetPPTPaperInfo()");
		// Fill-then-read-back for the paper record.
		Native.IGetPPTPaperInfo(Ev.getPaperInfo());
		PVLog.evOut("IGetPPTPaperInfo()");
		return Ev.getPaperInfo();
	}

	@Override
	public void ISlideShowHideCheck()
	{
		PVLog.evIn("ISlideShowHideCheck()");
		// Runs without a lock.
		Native.ISlideShowHideCheck();
		PVLog.evOut("ISlideShowHideCheck()");
	}

	@Override
	public int IGetSlideVideoInfo(int a_nX, int a_nY, boolean a_bCancel)
	{
		PVLog.evIn("IGetSlideVideoInfo(), nX : [" + a_nX + "], nY : [" + a_nY + "], bCancel : " + a_bCancel);
		// The point and cancel flag are passed through unchanged.
		int result = Native.IGetSlideVideoInfo(a_nX, a_nY, a_bCancel);
		PVLog.evOut("IGetSlideVideoInfo() result : " + result);
		return result;
	}

	@Override
	public int IGetSlideFrameAnimation_Count()
	{
		// No logging.
		return Native.IGetSlideFrameAnimation_Count();
	}

	@Override
	public int IGetSlideFrameAnimation_Index(int a_nIndex)
	{
		// The index is passed through unchanged.
		return Native.IGetSlideFrmaeAnimation_Index(a_nIndex);
	}

	/*
	 * Forwards slide animation, master layout, screen, sheet, filter, textbox and chart requests
	 * to the native layer.
	 */
	@Override
	public void ISetSlideAnimationFrameSelect(int nAnimationFrame)
	{
		Native.ISetSlideAnimationFrameSelect(nAnimationFrame);
	}
	
	@Override
	public void ISetMasterLayoutFunc(int pos_x, int pos_y)
	{
		// The trailing null, false and false are fixed.
		Native.ISetMasterLayoutFunc(pos_x, pos_y, null, false, false);
	}
	
	@Override
	public void ISetTransitionSettingMode(boolean bMode)
	{
		// Passes the flag straight through.
		Native.ISetTransitionSettingMode(bMode);
	}
	
	@Override
	public void ISetSlideAnimationPreview(int a_nAnimationType, int a_nDirectionType,
			int a_nShapesType, int a_nSpokesType, int a_nVanishingPointType, int a_nPresetType,
			int a_nTriggerType, int a_nDuration, int a_nDelay, int a_nTransparency, int a_nScaleX, 
			int a_nScaleY, int a_nAngle, long a_nColor)
	{
		// Fills the shared SLIDE_ANIMATION_INFO for preview. nIndex and the theme palette index
		// are not set, so they keep earlier values.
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
		sSlideAnimationInfo.nColorinfo.nColor = a_nColor;
		
		Native.ISetSlideAnimationPreview(sSlideAnimationInfo);
	}
	
	@Override
	public boolean IExistPenDataForSlideShow(int _nPage)
	{
		// Any positive native value counts as true.
		return Native.IExistPenDataForSlideShow(_nPage) > 0;
	}
	
	@Override
	public boolean IIsPPTMasterMode()
	{
		// Returns the engine's boolean without logging.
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
		// All five placement values pass through unchanged.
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
		// The focus flag goes in the sixth position, and the other four extra values stay 0.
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
		// Resets the active cell selection.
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
		// Fixed 0, 0 and false are inserted between the fill colour and the undo flag.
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
		// The six values are passed through unchanged.
		Native.ISheetOpenViewModeChange(a_nMode, a_bShowXHor, a_bShowXVert, a_bShowFomulas, a_nBgColor, a_nFgColor);
		PVLog.evOut("ISheetOpenViewModeChange()");
	}
	
	@Override
	public void ISheetDrawFormulaRange(boolean a_bSelectRect, boolean a_bSelectIcon)
	{
		PVLog.evIn("ISheetDrawFormulaRange()" +
				" - a_bSelectRect:" + a_bSelectRect +
				"|a_bSelectIcon:" + a_bSelectIcon);
		// Both flags are passed through unchanged.
		Native.ISheetDrawFormulaRange(a_bSelectRect, a_bSelectIcon);
		PVLog.evOut("ISheetDrawFormulaRange()");
	}
	
	@Override
	public void ISheetSetFormulaRangeColor(int[] a_nFormulaRangeColors)
	{
		PVLog.evIn("ISheetSetFormulaRangeColor()" +
				" - a_nFormulaRangeColors:" + Arrays.toString(a_nFormulaRangeColors));
		// The colour array is passed as is.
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
		// The function index is passed through unchanged.
		Native.ISheetSetAutoFormula(a_nFuncttion);
		PVLog.evOut("ISheetSetAutoFormula()");
	}
	
	@Override
	public boolean ISheetIsWholeCols()
	{
		PVLog.evIn("ISheetIsWholeCols()");
		// Returns the engine's boolean as given.
		boolean result = Native.ISheetIsWholeCols();
		PVLog.evOut("ISheetIsWholeCols() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsWholeRows()
	{
		PVLog.evIn("ISheetIsWholeRows()");
		// Returns the engine's boolean as given.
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
		// The undo flag is sent as 1 or 0, with a fixed 0 in the middle.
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
		// The undo flag is sent as 1 or 0.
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
		// sheetFormat must not be null, because fifteen of its fields are read for the log.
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
		// The function index is passed through unchanged.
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
		// The flag true is fixed.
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
		// nNumberID reaches the engine even though the log omits it.
		Native.ISheetEdit(nEVSheetEdit, szSheetName, nSheetIdx, nSheets, nMoveIndex, bCopy, nNumberID);
		PVLog.evOut("ISheetEdit()");
	}
	
	@Override
	public void ISheetFixFrame()
	{
		PVLog.evIn("ISheetFixFrame()");
		// Fixes the frame at the current position.
		Native.ISheetFixFrame();
		PVLog.evOut("ISheetFixFrame()");
	}
	
	@Override
	public void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a_sheetProtect)
	{
		PVLog.evIn("ISetSheetProtection()");
		// Passes the caller's option record through.
		Native.ISetSheetProtection(a_sheetProtect);
		PVLog.evOut("ISetSheetProtection()");
	}
	
	@Override
	public EV.SHEET_PROTECT_OPTION IGetSheetProtection()
	{
		PVLog.evIn("IGetSheetProtection()");
		// Fill-then-read-back for the protection record.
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
		// All three values are passed through unchanged.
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
		// All three values are passed through unchanged.
		Native.ISheetInsertColumns(bInsert, nCount, bAutoFit);
		PVLog.evOut("ISheetInsertColumns()");
	}
	
	@Override
	public void ISheetClear(int nClearType)
	{
		PVLog.evIn("ISheetClear() - EEV_SHEET_CLEAR : [" +nClearType + "]");
		// The clear type is passed through unchanged.
		Native.ISheetClear(nClearType);
		PVLog.evOut("ISheetClear()");
	}
	
	@Override
	public void ISheetShowHideRowCol(int nEVSheetShowRowCol, int bShow, int bRow)
	{
		PVLog.evIn("ISheetShowHideRowCol() - EEV_SHEET_SHOW_ROWCOL:"+ nEVSheetShowRowCol + "|a_nValue:" + bShow + "|a_bAutoFit:" + bRow);
		// All three values are passed through unchanged.
		Native.ISheetShowHideRowCol(nEVSheetShowRowCol, bShow, bRow);
		PVLog.evOut("ISheetShowHideRowCol()");
	}
	
	@Override
	public void ISheetSetRowColSize(int nEVGuiEvent, int a_nAutoFit, int a_bInsert)
	{
		PVLog.evIn("ISheetSetRowColSize() - EV_GUI_EVENT:" + nEVGuiEvent + "|a_nValue:" + a_nAutoFit + "|a_bAutoFit:" + a_bInsert);
		// All three values are passed through unchanged.
		Native.ISheetSetRowColSize(nEVGuiEvent, a_nAutoFit, a_bInsert);
		PVLog.evOut("ISheetSetRowColSize()");
	}
	
	@Override
	public void ISheetInsertCell(int a_InsertMode, int a_bFillColor)
	{
		PVLog.evIn("ISheetInsertCell()" +
				" - a_bInsert:" + a_InsertMode +
				"|EEV_SHEET_ISERT_CELL:" + a_bFillColor);
		// Both values are passed through unchanged.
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
		// All four values are passed through unchanged.
		Native.ISheetSort(a_nIsCol, a_cbmSortType, a_cbmSortKey1, a_cbmSortType2);
		PVLog.evOut("ISheetSort()");
	}
	
	@Override
	public boolean ISheetGetSortKeyInfo(short[] a_shortArray)
	{
		PVLog.evIn("ISheetGetSortKeyInfo() - a_shortArray:" + Arrays.toString(a_shortArray));
		// The engine writes the sort keys into a_shortArray, whose contents are logged before the
		// call.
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
		formatInfo.wFormat = -1; // A mask value guides that search and change are performed regardless of Cell format(border,fill color, thickness)
		
		// The same record is passed as both format arguments, so find and replace share the -1
		// mask.
		Native.ISheetFindReplace(a_pszFindText, a_pszReplaceText, formatInfo, formatInfo, a_nFlag);
		PVLog.evOut("ISheetFindReplace()");
	}
	@Override
	public void ISheetFocus()
	{
		PVLog.evIn("ISheetFocus()");
		// Gives the sheet the focus.
		Native.ISheetFocus();
		PVLog.evOut("ISheetFocus()");
	}
	
	@Override
	public void ISheetInputField(int a_bCancel)
	{
		PVLog.evIn("ISheetInputField()" +
				" - a_bCancel:" + a_bCancel);
		// The trailing 0 is fixed.
		Native.ISheetInputField(a_bCancel, 0);
		PVLog.evOut("ISheetInputField()");
	}
	@Override
	public void ISheetMerge()
	{
		PVLog.evIn("ISheetMerge()");
		// The argument is always 0.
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
		// The undo flag is sent as 1 or 0.
		Native.ISheetWrap((a_bUndo == true ? 1 : 0));
		PVLog.evOut("ISheetWrap()");
	}
	@Override
	public void ISheetFilter()
	{
		PVLog.evIn("ISheetFilter()");
		// Applies the filter to the sheet.
		Native.ISheetFilter();
		PVLog.evOut("ISheetFilter()");
	}
	@Override
	public void ISetAutofilterButtonConfiguration(String a_pNormalImagePath, String a_pPressedImagePath)
	{
		PVLog.evIn("ISetAutofilterButtonConfiguration()" +
				" - normal:" + a_pNormalImagePath + 
				"|pressed:" + a_pPressedImagePath);
		// Both image paths are passed through unchanged.
		Native.ISetAutofilterButtonConfiguration(a_pNormalImagePath, a_pPressedImagePath);
		PVLog.evOut("ISetAutofilterButtonConfiguration()");
	}
	@Override
	public void ISetAutofilterButtonConfigurationEx(String[] a_pStrPathList)
	{
		PVLog.evIn("ISetAutofilterButtonConfigurationEx()");
		// The path list is passed through unchanged.
		Native.ISetAutofilterButtonConfigurationEx(a_pStrPathList);
		PVLog.evOut("ISetAutofilterButtonConfigurationEx()");
	}
	@Override
	public boolean ISheetFilterIsRunning()
	{
		PVLog.evIn("ISheetFilterIsRunning()");
		// Returns the engine's boolean as given.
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
		// a_nCommandCount tells the engine how many entries of a_szCommandStrings to use.
		Native.ISheetFilterCommand(a_nHandleId, a_nIndexOfIndexCell, a_nFixedItem, a_szCommandStrings, a_nCommandCount);
		PVLog.evOut("ISheetFilterCommand()");
	}
	@Override
	public void ISheetSetTextboxText(String strText, int nLength)
	{
		PVLog.evIn("ISheetSetTextboxText()" +
				" - strText:" + strText +
				"|nLength:" + nLength);
		// The text and length are passed through unchanged.
		Native.ISheetSetTextboxText(strText, nLength);
		PVLog.evOut("ISheetSetTextboxText()");
	}
	@Override
	public String ISheetGetTextBoxText()
	{
		PVLog.evIn("ISheetGetTextBoxText()");
		// Returns the engine's string as given.
		String result = Native.ISheetGetTextBoxText();
		PVLog.evOut("ISheetGetTextBoxText() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsTextBox()
	{
		PVLog.evIn("ISheetIsTextBox()");
		// Returns the engine's boolean as given.
		boolean result = Native.ISheetIsTextBox();
		PVLog.evOut("ISheetIsTextBox() result : " + result);
		return result;
	}
	@Override
	public int IGetSheetTextboxRectInfo(int[] nRect)
	{
		PVLog.evIn("IGetSheetTextboxRectInfo() - a_rect : [" + nRect + "]");
		// The engine writes the textbox rectangle into nRect.
		int result = Native.IGetSheetTextboxRectInfo(nRect);
		PVLog.evOut("IGetSheetTextboxRectInfo() result : " + result);
		return result;
	}
	@Override
	public void ISheetSetTextboxEditMode(int bTextEdit)
	{
		PVLog.evIn("ISheetSetTextboxEditMode()" +
				" - bTextEdit:" + bTextEdit);
		// The flag is passed through unchanged.
		Native.ISheetSetTextboxEditMode(bTextEdit);
		PVLog.evOut("ISheetSetTextboxEditMode()");
	}
	
	@Override
	public void ISheetRemoveHyperlink(short a_nRemoveType)
	{
		PVLog.evIn("ISheetRemoveHyperlink() - a_nRemoveType : [" + a_nRemoveType + "]");
		// The remove type is passed through unchanged.
		Native.ISheetRemoveHyperlink(a_nRemoveType);
		PVLog.evOut("ISheetRemoveHyperlink()");
	}

	@Override
	public void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList)
	{
		PVLog.evIn("ISheetGoToCell() - a_pszGoToCellText : [" + a_pszGoToCellText + "]"
				+ "+ \"a_bUseList:\" + a_bUseList");
		// Both values are passed through unchanged.
		Native.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
		PVLog.evOut("ISheetGoToCell()");
	}
	
	@Override
	public boolean ISheetIsSameObjSelected()
	{
		PVLog.evIn("ISheetIsSameObjSelected()");
		// Returns the engine's boolean as given.
		boolean result = Native.ISheetIsSameObjSelected();
		PVLog.evOut("ISheetIsSameObjSelected() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsClipboardData()
	{
		PVLog.evIn("ISheetIsClipboardData()");
		// Returns the engine's boolean as given.
		boolean result = Native.ISheetIsClipboardData();
		PVLog.evOut("ISheetIsClipboardData() result : " + result);
		return result;
	}
	@Override
	public boolean ISheetIsObjClicked()
	{
		PVLog.evIn("ISheetIsObjClicked()");
		// Returns the engine's boolean as given.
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
		
		// Writes into the shared record's current chartData. That may be a caller's object stored
		// by the four-argument IChartCreateModify, or Ev's CHART_DATA stored by ISetChartBorder,
		// and these writes change it.
		EV.CHART_CREATE_MODIFY cCreateModify = Ev.getChartCreateModify();
		
		cCreateModify.nModifyMask = nModifyMask;
		
		// Type, subtype, legend and style are narrowed to short, and the series flag to char. For
		// example, 70000 as short becomes 70000 - 65536 = 4464.
		cCreateModify.chartData.nMainType = (short)a_nMainType;
		cCreateModify.chartData.nSubType		= (short)a_nSubType;
		cCreateModify.chartData.tRange 			= tRange;
		cCreateModify.chartData.bSeriesInRows 	= (char)a_bSeriesInRow;
		cCreateModify.chartData.szTitle 		= szTitle;
		cCreateModify.chartData.szXAxisTitle 	= szXAxisTitle;
		cCreateModify.chartData.szYAxisTitle 	= szYAxisTitle;
		cCreateModify.chartData.nLegend 		= (short)a_nLegend;
		cCreateModify.chartData.nStyleID 		= (short)a_nStyleID;
		cCreateModify.chartData.bExternData 	= a_bExternData;
		cCreateModify.chartData.bPlotVisOnly 	= a_bPlotVisOnly;
		
		// a_bUndo goes in the second position and a_bRedraw in the third.
		Native.IChartCreateModify(cCreateModify, a_bUndo, a_bRedraw);
		PVLog.evOut("IChartCreateModify()");
	}
	
	@Override
	public void IChartTitleModify(EV.CHART_TITLE cTitle)
	{
		// Copies the four title fields into the shared CHART_TITLE, so the caller's record is not
		// passed to the engine itself.
		EV.CHART_TITLE chartTitle = Ev.getChartTitle();
		chartTitle.nModifyMask = cTitle.nModifyMask;
		chartTitle.szTitle = cTitle.szTitle;
		chartTitle.szXTitle = cTitle.szXTitle;
		chartTitle.szYTitle = cTitle.szYTitle;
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
		
		// A null a_bExistAxes or a_bScaleInfo throws before the engine is called, because both
		// arrays are walked for logging.
		for(char info : a_bExistAxes)
		{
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
		// The arrays are stored by reference in the shared CHART_AXES record.
		chartAxes.bExistAxes = a_bExistAxes; 
		chartAxes.bAxesInfo = a_bAxesInfo;
		chartAxes.nAlignment = a_nAlignment;
		chartAxes.bScaleInfo = a_bScaleInfo;
		chartAxes.dLogBase = a_dLogBase;
		chartAxes.nUnitIndex = a_nUnitIndex;
		chartAxes.bHasMinusValue = a_bHasMinusValue;
		
		Native.IChartAxesModify(chartAxes);
		PVLog.evOut("IChartAxesModify()");
	}

	
	// ChartFont
	@Override
    public void IChartFontModify( String a_fName, float a_fRatio )
    {
    	PVLog.evIn( "IChartFontModify() - a_fName:" + a_fName + "|a_fRatio:" + a_fRatio );
    	EV.CHART_FONT aChartFont		= Ev.getChartFont();
    	// Copies the name and ratio into the shared CHART_FONT record.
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
    	// Each int is narrowed: most fields to short and bEnableNumFmt to char.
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
    	// Both style and effect are written, unlike IChartStyleModify and ISetPPTChartEffect,
    	// which each set only one of them.
    	aChartStyle.nChartStyle	= (short)a_nChartStyle;
    	aChartStyle.nChartEffect = (short)a_nCharteffect;
    	Native.IChartStyleModify( true, aChartStyle );
    	PVLog.evOut( "IChartStyleInfo()" );
    }
    
    @Override
    public void IChartPlotVisModify( boolean a_bVisible )
    {
    	PVLog.evIn( "IChartPlotVisModify() - a_bVisible : "+a_bVisible);
    	// The flag is passed through unchanged.
    	Native.IChartPlotVisModify( a_bVisible );
    	PVLog.evOut( "IChartPlotVisModify()" );
    }
    
    
    
    @Override
    public void IChartDataRangeModify(boolean a_bEnable) {
    	PVLog.evIn( "IChartDataRangeModify()");
    	// The flag is passed through unchanged.
    	Native.IChartDataRangeModify( a_bEnable );
    	PVLog.evOut( "IChartDataRangeModify()" );
    }
    
    @Override
    public void IChartDataRangeEnd() {
    	PVLog.evIn( "IChartDataRangeEnd()" );
    	// Ends the data-range input started by IChartDataRangeModify.
    	Native.IChartDataRangeEnd();
    	PVLog.evOut( "IChartDataRangeEnd()" );
    }
    
    @Override
    public void IChartLegendModify(int a_nAlign) {
    	PVLog.evIn("IChartLegendModify() - a_nAlign : ["+a_nAlign+"]");
    	// The alignment is passed through unchanged.
    	Native.IChartLegendModify(a_nAlign);
    	PVLog.evOut("IChartLegendModify()" );
    }
    
    
    @Override
    public void IChartDataBorderModify() {
    	PVLog.evIn("IChartDataBorderModify()");
    	// Runs with no arguments.
    	Native.IChartDataBorderModify();
    	PVLog.evOut("IChartDataBorderModify()" );
    }  
  
    @Override
    public void ISetChartBorder( int a_nType, boolean a_b, boolean a_bRedraw ) 
    {
    	PVLog.evIn( "ISetChartBorder() - nType:" + a_nType + "|b:" + a_b );
    	EV.CHART_CREATE_MODIFY aChartModify	= Ev.getChartCreateModify();
    	// Uses Ev's CHART_DATA as it stands, without asking the engine for current values, and
    	// clears the other border flag, unlike ISetPPTChartBorder.
    	aChartModify.chartData = Ev.getChartData();
    	
    	switch ( a_nType )
    	{
    	case 0:
    		// 512 = 1 << 9 for the plot border and 4096 = 1 << 12 for the frame border. Any other
    		// a_nType leaves the mask and both flags as they were.
    		aChartModify.nModifyMask = 512;
    		aChartModify.chartData.bPlotBorder = (char)((a_b) ? 1 : 0);
    		aChartModify.chartData.bFrameBorder = 0;
    		break;
    	case 1:
    		aChartModify.nModifyMask = 4096;
    		aChartModify.chartData.bFrameBorder = (char)((a_b) ? 1 : 0);
    		aChartModify.chartData.bPlotBorder = 0;
    		break;
    	}
    	
    	// a_bRedraw takes the second position, and the trailing false is fixed.
    	Native.IChartCreateModify( aChartModify, a_bRedraw, false );
    	PVLog.evOut( "ISetChartBorder()" );
    }
    
    @Override
    public boolean IGetChartBorder( int a_nType ) 
    {
    	PVLog.evIn( "IGetChartBorder() - nType : [" + a_nType + "]" );
    	EV.CHART_DATA aChartData = Ev.getChartData();    	    	
    	Native.IGetChartDataInfo( aChartData, true );
    	boolean bResult = false;
    	// Type 0 reports bPlotBorder and type 1 reports bFrameBorder. Any other type, or any flag
    	// value other than 1, yields false.
    	switch ( a_nType )
    	{
    	case 0:
    		bResult = (aChartData.bPlotBorder == 1) ? true : false;
    		break;
    	case 1:
    		bResult = (aChartData.bFrameBorder == 1) ? true : false;
    		break;
    	}
    	PVLog.evOut( "IGetChartBorder() - result:" + bResult );
    	return bResult;
    }
  
    @Override
    public void IChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight)
    {
    	PVLog.evIn( "IChartThumbnail() - a_nTotalStyleNum:" + a_nTotalStyleNum + "|a_nWidth:" + a_nWidth + "|a_nHeight:" + a_nHeight );
    	// Only the width and height reach the engine.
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
    	// Fill-then-read-back for the cell property record.
    	Native.IGetCellProperty( Ev.getCellProperty() );
    	EV.CELL_PROPERTY aCellProperty = Ev.getCellProperty();
    	PVLog.evOut( "IGetCellProperty_Editor() result : " + aCellProperty );
        return aCellProperty;
    }
    
    @Override
    public void ISheetBorder( EV.SHEET_FORMAT_INFO a_pInfo ) 
    {
    	PVLog.evIn( "ISheetBorder() - a_pInfo:" + a_pInfo );
    	// Passes the caller's record through.
    	Native.ISheetBorder( a_pInfo );
    	PVLog.evOut( "ISheetBorder()" );
    }
    
    @Override
    public int IGetSheetCount() 
    {
    	PVLog.evIn( "IGetSheetCount()" );
    	// Number of sheets. IGetSheetInfo takes an index below it.
    	int aCount = Native.IGetSheetCount();
    	PVLog.evOut( "IGetSheetCount() result : " + aCount );
    	return aCount;
    }
    
    @Override
    public int IGetCurrentSheetIndex() 
    {
    	PVLog.evIn( "IGetCurrentSheetIndex()" );
    	// Returns the engine's index as given.
    	int aIndex = Native.IGetCurrentSheetIndex();
    	PVLog.evOut( "IGetCurrentSheetIndex() result : " + aIndex );
    	return aIndex;
    }
    
    @Override
    public String[] IGetSheetNameList()
    {
    	PVLog.evIn( "IGetSheetNameList()" );
    	// The fixed true and false are passed, and no exit log is written.
    	return Native.IGetSheetNameList( true, false );
    }
    

    // Sorting
    @Override
    public void ICanExtendSortRange()
    {
    	PVLog.evIn( "ICanExtendSortRange()" );
        // Runs with no arguments.
        Native.ICanExtendSortRange();
        PVLog.evOut( "ICanExtendSortRange()" );
    }

    @Override
    public int IGetSortRange( EV.RANGE a_ppRange, int a_bExtendRange )
    {
        PVLog.evIn( "IGetSortRange() - a_ppRange : ["+a_ppRange+"], a_bExtendRange : ["+a_bExtendRange+"]");
        // The engine writes into the caller's range, and its int result is returned.
        int nResult = Native.IGetSortRange( a_ppRange, a_bExtendRange );
        PVLog.evOut( "IGetSortRange() result : "+nResult );
        return nResult;
    }

    @Override
    public void ISetSortRange( EV.RANGE a_pRange )
    {
        PVLog.evIn( "ISetSortRange() - a_pRange : ["+a_pRange+"]");
        // Passes the caller's range through.
        Native.ISetSortRange( a_pRange );
        PVLog.evOut( "ISetSortRange()" );
    }
    
    @Override
    public EV.SHEET_CELL_INFO IGetCellInfo()
    {
    	PVLog.evIn( "IGetCellInfo()" );
    	// Fill-then-read-back for the cell info record.
    	Native.IGetCellInfo( Ev.getSheetCellInfo() );
    	EV.SHEET_CELL_INFO aCellInfo = Ev.getSheetCellInfo();
    	PVLog.evOut( "IGetCellInfo() result : " + aCellInfo );
    	return aCellInfo;
    }
    
    @Override
    public EV.SHEET_FORMAT_INFO IGetFormatInfo() {
    	PVLog.evIn( "IGetFormatInfo()" );
    	// The trailing true is fixed.
    	Native.IGetFormatInfo( Ev.getSheetFormatInfo(), true );
    	EV.SHEET_FORMAT_INFO aFormatInfo = Ev.getSheetFormatInfo();
    	PVLog.evOut( "IGetFormatInfo() result : " + aFormatInfo );
    	return aFormatInfo;
    }
    
    @Override
    public void IGetSheetInfo( EV.SHEET_INFO a_pSheetInfo, int a_nIndex ) {
    	PVLog.evIn( "IGetSheetInfo() - a_pSheetInfo : ["+a_pSheetInfo+"], a_nIndex : ["+a_nIndex+"]");
    	// The engine fills the caller's record for the given index.
    	Native.IGetSheetInfo( a_pSheetInfo, a_nIndex );
    	PVLog.evOut( "IGetSheetInfo()" );
    }
    
    
    // Hyperlink
    @Override
    public void ISetSheetHyperLinkInfo( EV.HYPER_LINK_EDITOR a_Info )
    {
    	PVLog.evIn( "ISetSheetHyperLinkInfo() - a_Info : ["+a_Info+"]" );
    	// Passes the caller's record through.
    	Native.ISetSheetHyperLinkInfo( a_Info );
    	PVLog.evOut( "ISetSheetHyperLinkInfo()" );
    }
    
    @Override
    public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo() 
    {
    	PVLog.evIn( "IGetSheetHyperLinkInfo()" );
    	EV.HYPER_LINK_EDITOR aLink = Ev.getHyperLinkEditor();
    	// Fills and returns the shared HYPER_LINK_EDITOR, which the word-document getter
    	// IGetHyperLinkInfo also uses.
    	Native.IGetSheetHyperLinkInfo( aLink );
    	PVLog.evOut( "IGetSheetHyperLinkInfo()" );
    	return aLink;
    }
    
    
    @Override
    public EV.CHART_DATA IGetChartInfo(boolean a_bWordPPT) {
    	PVLog.evIn("IGetChartInfo() - a_bWordPPT:" + a_bWordPPT);
    	EV.CHART_DATA aChartData = Ev.getChartData();
    	// ISetPPTChartBorder calls this to load the current chart data before changing a border
    	// flag.
    	Native.IGetChartDataInfo(aChartData, a_bWordPPT);	    	    	
    	PVLog.evOut("IGetChartInfo() result : " + aChartData);
    	return aChartData;
    }
    
    
    
    @Override
    public String IGetCommentText() 
    {
    	PVLog.evIn("IGetCommentText()" );
    	// Returns the engine's comment text as given.
    	String aText = Native.IGetCommentText();
    	PVLog.evOut("IGetCommentText() result : " + aText );
    	return aText;
    }
    
    @Override
    public void ISheetInsertCommentText(String a_sComment) 
    {
    	PVLog.evIn( "ISheetInsertCommentText() - comment:" + a_sComment );
    	// The comment text is passed through unchanged.
    	Native.ISheetInsertCommentText( a_sComment );
    	PVLog.evOut( "ISheetInsertCommentText()" );
    }
    
    @Override
    public void ISheetDeleteCommentText() 
    {
    	PVLog.evIn( "ISheetDeleteCommentText()" );
    	// Deletes the current comment.
    	Native.ISheetDeleteCommentText();
    	PVLog.evOut( "ISheetDeleteCommentText()" );
    }
    
    @Override
    public void IGetPrevCommentText() 
    {
    	PVLog.evIn( "IGetPrevCommentText()" );
    	// Moves to the previous comment.
    	Native.IGetPrevCommentText();
    	PVLog.evOut( "IGetPrevCommentText()" );
    }
    
    @Override
    public void IGetNextCommentText() 
    {
    	PVLog.evIn( "IGetNextCommentText()" );
    	// Moves to the next comment.
    	Native.IGetNextCommentText();
    	PVLog.evOut( "IGetNextCommentText()" );
    }
    
    @Override
    public void ICharInput() 
    {
    	PVLog.evIn("ICharInput()" );
    	// Runs with no arguments.
    	Native.ICharInput();
    	PVLog.evOut("ICharInput()" );
    }
    
    @Override
    public EV.CHART_TITLE IGetChartTitleInfo() 
    {
    	PVLog.evIn("IGetChartTitleInfo()");
    	EV.CHART_TITLE aTitle = Ev.getChartTitle();
    	// Fills and returns the shared CHART_TITLE, the same record that IChartTitleModify writes.
    	Native.IGetChartTitleInfo( aTitle );
    	PVLog.evOut("IGetChartTitleInfo() result : " + aTitle );
    	return aTitle;
    }
    
    
    @Override
    public EV.CHART_AXES IGetChartAxesInfo() 
    {
    	PVLog.evIn("IGetChartAxesInfo()");
    	EV.CHART_AXES aAxes	= Ev.getChartAxes();
    	// Fills and returns the shared CHART_AXES, the same record that IChartAxesModify writes.
    	Native.IGetChartAxesInfo( aAxes );
    	PVLog.evOut("IGetChartAxesInfo() result : " + aAxes );
    	return aAxes;
    }
        
    @Override
    public EV.CHART_FONT IGetChartFontData () 
    {
    	PVLog.evIn("IGetChartFontData()");
    	EV.CHART_FONT aChartFont	= Ev.getChartFont();
    	// Same native call and record as IGetChartFontInfo.
    	Native.IGetChartFontInfo( aChartFont );
    	PVLog.evOut("IGetChartFontData() result : " + aChartFont );
    	return aChartFont;
    }
    
    
    @Override
    public EV.CHART_DATALABEL IGetChartDataLabelInfo() {
    	PVLog.evIn("IGetChartDataLabelInfo()");
    	EV.CHART_DATALABEL aChartDataLabel = Ev.getChartDataLabel();
    	// Fills and returns the shared CHART_DATALABEL.
    	Native.IGetChartDataLabelnfo( aChartDataLabel );
    	PVLog.evOut("IGetChartDataLabelInfo() result : " + aChartDataLabel );
    	return aChartDataLabel;
    }
    
    @Override
    public int IGetChartStyleInfo()
    {
    	PVLog.evIn("IGetChartStyleInfo()");
    	// Returns the engine's style id.
    	int aResult = Native.IGetChartStyleInfo();
    	PVLog.evOut("IGetChartStyleInfo() result : " + aResult );
    	return aResult;
    }
    
    @Override
    public EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo() 
    {
    	PVLog.evIn("IGetChartStyleListInfo()");
    	// Fill-then-read-back for the style list record.
    	Native.IGetChartStyleListInfo( Ev.getChartStyleList() );
    	PVLog.evOut("IGetChartStyleListInfo()" );
    	return Ev.getChartStyleList();
    }
    
    
    @Override
    public int IGetCellType()
    {
    	PVLog.evIn( "IGetCellType()" );
    	// Returns the engine's cell type as given.
    	int aCellType = Native.IGetCellType();
    	PVLog.evOut( "IGetCellType() result : "+aCellType );
    	return aCellType;
    }
    
    @Override
    public int IGetBWPCellStatusInfo()
    {
    	PVLog.evIn( "IGetBWPCellStatusInfo()" );
    	// Returns the engine's cell status as given.
    	int aCellState = Native.IGetBWPCellStatusInfo();
    	PVLog.evOut( "IGetBWPCellStatusInfo() result : "+aCellState );
    	return aCellState;
    }
    
    // Table
    @Override
    public int IGetApplyCellCount() {
    	PVLog.evIn( "IGetApplyCellCount()" );
    	// Returns the engine's count as given.
    	int aCellCount = Native.IGetApplyCellCount();
    	PVLog.evOut( "IGetApplyCellCount() result : "+aCellCount );
    	return aCellCount;
    }
    
    @Override
    public boolean IIsComplexColumn()
    {
    	PVLog.evIn( "IIsComplexColumn()" );
    	// Returns the engine's boolean as given.
    	boolean aResult = Native.IIsComplexColumn();
    	PVLog.evOut( "IIsComplexColumn() result : "+aResult );
    	return aResult;
    }
    
    @Override
    public void ISetMultiSelect( int a_bMulti )
    {
    	PVLog.evIn( "ISetMultiSelect() - bMulti:" + a_bMulti );
    	// The flag is passed through as an int.
    	Native.ISetMultiSelect( a_bMulti );
    	PVLog.evOut( "ISetMultiSelect()" );
    }
    
    // ScreenCapture
    @Override
    public int IIsEnableScreenCapture() {
    	PVLog.evIn("IIsEnableScreenCapture()" );
    	// Returns the engine's int answer as given.
    	int a_nResult = Native.IIsEnableScreenCapture();
    	PVLog.evOut("IIsEnableScreenCapture() result : " + a_nResult);
    	return a_nResult;
    }
    
    // Sheet CF
    @Override
    public void ISetSheetEditCF( EV.SHEET_EDIT_CFS_INFO a_sheetEditCF ) {
    	PVLog.evIn( "ISetSheetEditCF() - a_sheetEditCF : ["+a_sheetEditCF+"]" );
    	// Passes the caller's record through.
    	Native.ISetSheetEditCF( a_sheetEditCF );
    	PVLog.evOut( "ISetSheetEditCF()" );
    }
    
    @Override
    public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF() {
    	PVLog.evIn( "IGetSheetEditCF()" );
    	EV.SHEET_EDIT_CFS_INFO	aCFSInfo	= Ev.getSheetEditCFSInfo();
    	// The record is cleared first, so nothing from an earlier call is left in it.
    	aCFSInfo.clear();
       	// The list size comes from IBrGetFlag(259). For example, 3 gives a three-entry array of
       	// fresh records for the engine to fill, and a negative count throws
       	// NegativeArraySizeException.
       	int nCFCount	= IBrGetFlag( 259 );
       	aCFSInfo.bDisplayRuleInfoByWholeSheet	= false;
       	aCFSInfo.nCfListSize					= nCFCount;
       	aCFSInfo.pCFList						= new EV.SHEET_EDIT_C_F[nCFCount];

       	// pre-allocate the entries the native side fills in
       	for ( int i = 0; i < nCFCount; i++ )
       	{
       		aCFSInfo.pCFList[i] = Ev.getNewSheetCF();
       	}
       	Native.IGetSheetEditCF( aCFSInfo );
       	PVLog.evOut( "IGetSheetEditCF()" );
       	return aCFSInfo;
    }
    
    @Override public void IInsertTable( String a_pTag, boolean a_bVertical, int a_nNo )
    {
    	// The three values are passed through without logging.
    	Native.IInsertTable( a_pTag, a_bVertical, a_nNo );
    }
    
    @Override public void IGetFirstCommentText()
    {
    	// Moves to the first comment.
    	Native.IGetFirstCommentText();
    }
    
    @Override public void IGetLastCommentText()
    {
    	// Moves to the last comment.
    	Native.IGetLastCommentText();
    }
    
    @Override
    public void ICellStyle( int a_nNo )
    {
    	// The style number is passed through unchanged.
    	Native.ICellStyle( a_nNo );
    }
    
    @Override
    public void IGetCellStyleInfo( EV.SHEET_CELL_STYLE_INFO a_Info )
    {
    	// The engine fills the caller's record.
    	Native.IGetCellStyleInfo( a_Info );
    }
    
    @Override
    public boolean IIsPossibleToDeleteRow()
    {
    	// Returns the engine's boolean as given.
    	return Native.IIsPossibleToDeleteRow();
    }
    
    @Override
    public void IInsertTableRowCol(int a_nRc, int a_nNo)
    {
    	// Both values are passed through unchanged.
    	Native.IInsertTableRowCol( a_nRc, a_nNo );
    }
    
    @Override
    public void IDeleteTableRowCol(int a_nRc, int a_nNo)
    {
    	// Both values are passed through unchanged.
    	Native.IDeleteTableRowCol( a_nRc, a_nNo );
    }
    
    @Override
    public void ISetTableSelection(int a_nCmdId, int a_nTableNo)
    {
    	// Both values are passed through unchanged.
    	Native.ISetTableSelection( a_nCmdId, a_nTableNo );
    }
    
    
    @Override
    public void IRangeInputStart( boolean bStart ) {
    	// The boolean is sent as a short: 1 for true and 0 for false.
    	short bStartInt = 0;
        if(bStart) {
        	bStartInt = 1;
	    }
    	Native.IRangeInputStart( bStartInt );
    }
    
    @Override
    public void IRangeInputStop( ) {
    	// Ends range input.
    	Native.IRangeInputStop( );
    }
    
    @Override
    public void IRangeInputStartSetRange( boolean bStart, String wrange ) {
    	// Same 1/0 conversion as IRangeInputStart, with a range string added.
    	short bStartInt = 0;
        if(bStart) {
        	bStartInt = 1;
	    }
    	Native.IRangeInputStartSetRange( bStartInt, wrange );
    }
    
    
    @Override
    public int IGetTableCntInSelection()
    {
    	// Returns the engine's count as given.
    	return Native.IGetTableCntInSelection();
    }
    
    @Override public void IResizeTable( int a_pTableInfo, String a_pRangeString )
    {
    	// Both values are passed through unchanged.
    	Native.IResizeTable( a_pTableInfo, a_pRangeString );
    }
    
    @Override
    public void ISheetSortExtend( EV.SORTING_INFO a_SortInfo )
    {
    	// Passes the caller's record through.
    	Native.ISheetSortExtend( a_SortInfo );
    }
    
    @Override
    public boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_SortInfo) {
    	// The engine fills the caller's record, and the boolean reports success.
    	return Native.ISheetGetSortKeyInfoExtend( a_SortInfo );
    }
    
	 @Override
	 public void ISheetSetColumnDefaultWidth(int a_nPt) {
		 // The width is passed through unchanged.
		 Native.ISheetSetColumnDefaultWidth(a_nPt);
	 }
	 
	 @Override
	 public int ISheetGetColumnDefaultWidth() {
		 // Returns the engine's width as given.
		 return Native.ISheetGetColumnDefaultWidth();
	 }
    
    @Override
    public boolean ISheetIsExistFilterState()	{
        // Returns the engine's boolean as given.
        return Native.ISheetIsExistFilterState();
    }
    
    @Override public void ISheetHyperLinkRun()
    {
    	// Runs the hyperlink in the sheet.
    	Native.ISheetHyperLinkRun();
   	}
    
    
   	@Override public void IGetSheetScrollInfo_Editor( EV.SHEET_SCROLLINFO_EDITOR a_pScrollInfo ) {
      	// The engine fills the caller's record.
      	Native.IGetSheetScrollInfo_Editor(a_pScrollInfo);
   	}

   	@Override public int ISheetGetPrintTotalPage( int a_nSA ) {
		// The value is passed through, and the page count is returned.
		return Native.ISheetGetPrintTotalPage(a_nSA);
	}

	@Override public void ISheetPivotItemFilterCommand( int a_nPIVOT_CF_FIELD_INFO, boolean[] a_pbItemVisable )
    {
       	// The visibility flags are passed as an array.
       	Native.ISheetPivotItemFilterCommand( a_nPIVOT_CF_FIELD_INFO, a_pbItemVisable );
    }
	@Override public void ISheetTableTotalsRow(int a_nIndex) {
		// The index is passed through unchanged.
		Native.ISheetTableTotalsRow( a_nIndex );
	}
	@Override public boolean ISheetFilterStateIsChangedByCommand()
	{
		// Returns the engine's boolean as given.
		return Native.ISheetFilterStateIsChangedByCommand();
	}
	
	@Override
	public int IGetPDFBookmarkCount( long a_Item )
	{
		PVLog.evIn( "IGetPDFBookmarkCount() - a_item : ["+a_Item+"]" );
		// Count of bookmarks under the given item handle.
		int nCount = Native.IGetPDFBookmarkCount( a_Item );
		PVLog.evOut( "IGetPDFBookmarkCount() result : "+nCount );
		return nCount;
	}
	
	@Override
	public void IGetPDFBookmarkList( long a_Item, int a_nNameSize, EV.PDF_BOOKMARK_LIST_ITEM[] a_pList )
	{
		PVLog.evIn( "IGetPDFBookmarkList() - a_item:" + a_Item + "nIndex:" + a_nNameSize );
		// The engine fills the caller's a_pList array.
		Native.IGetPDFBookmarkList( a_Item, a_nNameSize, a_pList );
		PVLog.evOut( "IGetPDFBookmarkList()" );
	}
	
	@Override
	public void IGetPDFAnnotationCount()
	{
		PVLog.evIn( "IGetPDFAnnotationCount()" );
		// Returns nothing.
		Native.IGetPDFAnnotationCount();
		PVLog.evOut( "IGetPDFAnnotationCount()" );
	}
	
	@Override public void IGetPDFAnnotationListItem( int a_nIndex, EV.PDF_ANNOT_ITEM pDfAnnotItem )
	{
		PVLog.evIn( "IGetPDFAnnotationListItem() - nIndex:" + a_nIndex );
		// The engine fills the caller's item record for the index.
		Native.IGetPDFAnnotationListItem( a_nIndex, pDfAnnotItem );
		PVLog.evOut( "IGetPDFAnnotationListItem()" );
	}
	
	@Override
	public void IGotoPDFBookmark( long a_Item )
	{
		PVLog.evIn( "IGotoPDFBookmark() - a_item:" + a_Item );
		// The item handle is passed through unchanged.
		Native.IGotoPDFBookmark( a_Item );
		PVLog.evOut( "IGotoPDFBookmark()" );
	}
	
	@Override
	public void IAnnotationShow( boolean a_bEnable )
	{
		PVLog.evIn( "IAnnotationShow() - bEnable:" + a_bEnable );
		// The flag is passed through unchanged.
		Native.IAnnotationShow( a_bEnable );
		PVLog.evOut( "IAnnotationShow()" );
	}
	
	@Override
	public void IGotoAnnotation( int a_nActionType, int a_nAnnotType, int a_nPageNum, int a_nAnnotationIndex, float left, float top, float right, float bottom, boolean a_bTouchWithScale )
	{
		PVLog.evIn( "IGotoAnnotation() - nAction:" + a_nActionType + "|nAnnotType:" + a_nAnnotType + "|nPageNum:" + a_nPageNum + "|nAnnotIndex:" + a_nAnnotationIndex + "|left:" + left + "|top:" + top + "|right:" + right + "|bottom:" + bottom + "|bClicked:" + a_bTouchWithScale );
		// All nine values, including the rectangle floats, pass through.
		Native.IGotoAnnotation( a_nActionType, a_nAnnotType, a_nPageNum, a_nAnnotationIndex, left, top, right, bottom, a_bTouchWithScale );
		PVLog.evOut( "IGotoAnnotation()" );
	}
	
	@Override public boolean IHasPDFAnnots()
	{
		PVLog.evIn( "IHasPDFAnnots()" );
		// Returns the engine's boolean as given.
		boolean bHas = Native.IHasPDFAnnots();
		PVLog.evOut( "IHasPDFAnnots() result : "+bHas );
		return bHas;
	}
	
	@Override public String IGetPDFAuthor()
	{
		PVLog.evIn( "IGetPDFAuthor()" );
		// Returns the engine's string as given.
		String aAuthor = Native.IGetPDFAuthor();
		PVLog.evOut( "IGetPDFAuthor() result : " + aAuthor);
		return aAuthor;
	}
	
	@Override public String IGetPDFTitle()
	{
		PVLog.evIn( "IGetPDFTitle()" );
		// Returns the engine's string as given.
		String aTitle = Native.IGetPDFTitle();
		PVLog.evOut( "IGetPDFTitle() result : " + aTitle);
		return aTitle;
	}

	@Override
	public void ICreatePDFAnnotation(int nAnnotType)
	{
		PVLog.evIn("ICreatePDFAnnotation() - style:" + nAnnotType);
		// The annotation type is passed through unchanged.
		Native.ICreatePDFAnnotation(nAnnotType);
		PVLog.evOut("ICreatePDFAnnotation()");
	}

	@Override
	public void IModifyPDFAnnotation(long nAnnotItem, String pAuthor, int pColor, int pText)
	{
		PVLog.evIn("IModifyPDFAnnotation() - AnnotItem:" + nAnnotItem + "|text:" + pAuthor + "|color:" + pColor);
		// A fixed 0.0F is inserted between the colour and pText, which is an int.
		Native.IModifyPDFAnnotation(nAnnotItem, pAuthor, pColor, 0.0F ,pText);
		PVLog.evOut("IModifyPDFAnnotation()");
	}

	@Override
	public void IRemovePDFAnnotation(long nAnnotItem)
	{

		PVLog.evIn("IRemovePDFAnnotation() - AnnotItem:" + nAnnotItem);
		// The item handle is passed through unchanged.
		Native.IRemovePDFAnnotation(nAnnotItem);
		PVLog.evOut("IRemovePDFAnnotation()");
	}

	@Override
	public void IRemovePDFAnnotations(long[] annotItems, int size)
	{
		PVLog.evIn("IRemovePDFAnnotations() - AnnotItem size:" + size);
		// size is passed as the count of handles for the engine to read.
		Native.IRemovePDFAnnotations(annotItems, size);
		PVLog.evOut("IRemovePDFAnnotations()");
	}

	@Override
	public void IRemoveAllPDFAnnotation()
	{
		PVLog.evIn("IRemoveAllPDFAnnotation()");
		// Removes all PDF annotations.
		Native.IRemoveAllPDFAnnotation();
		PVLog.evOut("IRemoveAllPDFAnnotation()");
	}

	@Override
	public void ICreatePDFStickyNote(int nViewX, int nViewY)
	{
		PVLog.evIn("ICreatePDFStickyNote() - posX:" + nViewX + "|posY:" + nViewY);
		// Both view coordinates are passed through unchanged.
		Native.ICreatePDFStickyNote(nViewX, nViewY);
		PVLog.evOut("ICreatePDFStickyNote()");
	}

	@Override
	public boolean IPDFUpdated()
	{
		PVLog.evIn("IPDFUpdated()");
		// Returns the engine's boolean as given.
		boolean bResult = Native.IPDFUpdated();
		PVLog.evOut("IPDFUpdated() result : " + bResult);

		return bResult;
	}

	@Override
	public void IPDFSaveAnnot() {
		PVLog.evIn("IPDFSaveAnnot()");
		// Saves the PDF annotations.
		Native.IPDFSaveAnnot();
		PVLog.evOut("IPDFSaveAnnot()");
	}

	@Override
	public void IPDFMapRectToView(int sPageNum, int sLeft, int sTop, int sRight, int sBottom, int axis, int[] bufRect) {
		PVLog.evIn("IPDFMapRectToView() - pageNum:" + sPageNum
				+ "|pageRectLeft:" + sLeft + "|pageRectTop:" + sTop
				+ "|pageRectRight:" + sRight + "|pageRectBottom:" + sBottom
				+ "|style:" + axis + "|tempobj:" + Arrays.toString(bufRect));
		// bufRect is an output array, and its contents are logged before the engine fills it.
		Native.IPDFMapRectToView(sPageNum, sLeft, sTop, sRight, sBottom, axis, bufRect);
		PVLog.evOut("IPDFMapRectToView()");
	}

	@Override
	public void IPDFMapRectToViewEX(long annotItem, int[] bufRect) {
		PVLog.evIn("IPDFMapRectToViewEX() - AnnotItem:" + annotItem + "|tempobj:" + Arrays.toString(bufRect));
		// bufRect receives the view rectangle for the annotation item.
		Native.IPDFMapRectToViewEX(annotItem, bufRect);
		PVLog.evOut("IPDFMapRectToViewEX()");
	}

	@Override
	public boolean IHasPDFText() {
		PVLog.evIn("IHasPDFText()");
		// Returns the engine's boolean as given.
		boolean bResult = Native.IHasPDFText();
		PVLog.evOut("IHasPDFText() result : " + bResult);

		return bResult;
	}

	@Override
	public boolean ISetPDFBgColor(int colorref) {
		PVLog.evIn("ISetPDFBgColor()");
		// Returns the engine's success flag.
		boolean bResult = Native.ISetPDFBgColor(colorref);
		PVLog.evOut("ISetPDFBgColor() result : " + bResult);

		return bResult;
	}

	@Override
	public void ISetPageMode(int bOnePageMode) {
		PVLog.evIn("ISetPageMode() - bOnePageMode:" + bOnePageMode);
		// The value is passed through as an int.
		Native.ISetPageMode(bOnePageMode);
		PVLog.evOut("ISetPageMode()");
	}

	@Override
	public boolean IIsPDFSaveAble() {
		PVLog.evIn("IIsPDFSaveAble()");
		// Returns the engine's boolean as given.
		boolean bResult = Native.IIsPDFSaveAble();
		PVLog.evOut("IIsPDFSaveAble() result : " + bResult);
		return bResult;
	}

	@Override
	public boolean IIsPDFAddnoteAble() {
		// No logging.
		return Native.IIsPDFAddnoteAble();
	}

	@Override
	public boolean IIsPDFPrintAble() {
		// No logging.
		return Native.IIsPDFPrintAble();
	}

	@Override
	public void IPDFApplySlideAnnot() {
		// No logging.
		Native.IPDFApplySlideAnnot();
	}

	@Override
	public long IPDFBmkCmd(int wCmd, long ItemHandle, EV.PDF_BOOKMARK_LIST_ITEM pBmkListItem, long pData) {
		// All four values pass through, and the engine's long is returned.
		return Native.IPDFBmkCmd(wCmd, ItemHandle, pBmkListItem, pData);
	}

	@Override
	public boolean IGetPDFAnnotationShow() {
		// No logging.
		return Native.IGetPDFAnnotationShow();
	}

	@Override
	public void IRemoveAllPDFAnnotationForSlide(int slideNum) {
		// The slide number is passed through unchanged.
		Native.IRemoveAllPDFAnnotationForSlide(slideNum);
	}

	@Override
	public int IGetPDFAnnotCountForSlide(int slideNum) {
		// Returns the annotation count for the slide.
		return Native.IGetPDFAnnotCountForSlide(slideNum);
	}

	@Override
	public void IDrawExtBitmap(int canvasId, int nWidth, int nHeight) {
		// The canvas id and size are passed through unchanged.
		Native.IDrawExtBitmap(canvasId, nWidth, nHeight);
	}

	@Override
	public boolean IPDFGetExtBitmap(EV.TOUCH_INFO info) {
		// The flag is set true first and then replaced by the engine's result, and the method
		// returns the stored flag.
		mInterface.setUseExtBitmap(true);
		mInterface.setUseExtBitmap(Native.IPDFGetExtBitmap(info));

		return mInterface.getUseExtBitmap();
	}

	@Override
	public int IGetSheetTimeFormatCodeCount(int key) {
		// No logging.
		return Native.IGetSheetTimeFormatCodeCount(key);
	}

	@Override
	public int IGetSheetDateFormatCodeCount(int key, int num) {
		// No logging.
		return Native.IGetSheetDateFormatCodeCount(key, num);
	}

	@Override
	public String[] IGetSheetTimeFormatCodeList(int key) {
		// No logging.
		return Native.IGetSheetTimeFormatCodeList(key);
	}

	@Override
	public String[] IGetSheetDateFormatCodeList(int key, int num) {
		// No logging.
		return Native.IGetSheetDateFormatCodeList(key, num);
	}

	@Override
	public void IChartRowColChange() {
		PVLog.evIn("IChartRowColChange()");
		// Runs with no arguments.
		Native.IChartRowColChange();
		PVLog.evOut("IChartRowColChange()");
	}

	@Override
	public byte[] IGetDocumentPassword(boolean type) {
		// The type flag is passed through, and the engine's bytes are returned as given.
		return Native.IGetDocumentPassword(type);
	}

	@Override
	public void ISetDocumentPassword(String old, String target) {
		// Each non-null string is encoded with String.getBytes() in the default charset, and a
		// null stays null.
		byte[] oldPwd = null;
		byte[] targetPwd = null;

		if (old != null) {
			oldPwd = old.getBytes();
		}

		if (target != null) {
			targetPwd = target.getBytes();
		}
		Native.ISetDocumentPassword(oldPwd, targetPwd);
	}

	@Override
	public String IGetPDFListWidgetString(long wav, int nIndex) {
		PVLog.evIn("IGetPDFListWidgetString() - item:" + wav + "|idx:" + nIndex);
		// Returns the string for the widget item and index.
		String result = Native.IGetPDFListWidgetString(wav, nIndex);
		PVLog.evOut("IGetPDFListWidgetString() result : " + result);

		return result;
	}

	@Override
	public int ISetPDFListWidgetAnnotation(long wav, int nIndex) {
		PVLog.evIn("ISetPDFListWidgetAnnotation() - item:" + wav + "|idx:" + nIndex);
		// Returns the engine's int result.
		int result = Native.ISetPDFListWidgetAnnotation(wav, nIndex);
		PVLog.evOut("ISetPDFListWidgetAnnotation() result : " + result);

		return result;
	}

	@Override
	public void IModifyPDFTextWidgetAnnotation(String pAuthor, int nIndex) {
		PVLog.evIn("IModifyPDFTextWidgetAnnotation() - contents:" + pAuthor + "|idx:" + nIndex);
		// Both values are passed through unchanged.
		Native.IModifyPDFTextWidgetAnnotation(pAuthor, nIndex);
		PVLog.evOut("IModifyPDFTextWidgetAnnotation()");
	}

	@Override
	public EV.ANIMATION_INFO IGetAnimationExtInfo(int nIndex) {
		PVLog.evIn("IGetAnimationExtInfo()");
		// The first argument is fixed at 0, and the shared ANIMATION_INFO is filled and returned.
		// No exit log is written.
		Native.IGetAnimationInfo(0, nIndex, Ev.getAnimationInfo());
		return Ev.getAnimationInfo();
	}

	@Override
	public void ISetAnimation(int operate, int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType,
			int nTimingType, int nDuration, int nDelay, int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		EV.ANIMATION_INFO aniInfo = Ev.getAnimationInfo();
		// The record is cleared before filling, so fields this method does not set go to the
		// engine in their cleared state.
		aniInfo.clear();

		PVLog.evIn("ISetAnimation()");

		aniInfo.nPageNum = nPageNum;
		aniInfo.nIndex = nIndex;
		aniInfo.nMoveIndex = nMoveIndex;
		aniInfo.nPresetClass = nPresetClass;
		aniInfo.nPresetID = nPresetID;
		aniInfo.nSubType = nSubType;
		aniInfo.nTimingType = nTimingType;
		aniInfo.nDuration = nDuration;
		aniInfo.nDelay = nDelay;
		aniInfo.nColorinfo.nColor = color;
		aniInfo.nColorinfo.nThemePaletteIndex = 0;
		aniInfo.nTransparency = dwTransparency;
		aniInfo.nScaleX = nScaleX;
		aniInfo.nScaleY = nScaleY;
		aniInfo.nAngle = nAngle;

		// The operation code comes from the caller. The two wrappers below fix it at 3 and 0.
		Native.ISetAnimation(operate, aniInfo);

		PVLog.evOut("ISetAnimation()");
	}

	@Override
	public int IGetAnimationSeqCount() {
		PVLog.evIn("IGetAnimationSeqCount()");
		return Native.IGetAnimationSeqCount();
	}

	@Override
	public int IGetAnimationSeqTotalCount() {
		PVLog.evIn("IGetAnimationSeqTotalCount()");
		return Native.IGetAnimationSeqTotalCount(0);
	}

	@Override
	public int IGetFrameAnimation_Count() {
		PVLog.evIn("IGetFrameAnimation_Count()");
		return Native.IGetFrameAnimation_Count();
	}

	@Override
	public int IGetFrmaeAnimation_Index(int wIndex, int wSeqNo, int SeqOrder) {
		PVLog.evIn("IGetFrmaeAnimation_Index()");
		return Native.IGetFrmaeAnimation_Index(wIndex, wSeqNo, SeqOrder);
	}

	@Override
	public void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay,
			int color, int dwTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		PVLog.evIn("ISetSlideAnimation()");

		EV.ANIMATION_INFO aniInfo = Ev.getAnimationInfo();
		// Cleared and then filled without a page number, and sent with operation code 3.
		aniInfo.clear();

		aniInfo.nIndex = nIndex;
		aniInfo.nPresetClass = nPresetClass;
		aniInfo.nPresetID = nPresetID;
		aniInfo.nSubType = nSubType;
		aniInfo.nTimingType = nTimingType;
		aniInfo.nDuration = nDuration;
		aniInfo.nDelay = nDelay;
		aniInfo.nColorinfo.nColor = color;
		aniInfo.nColorinfo.nThemePaletteIndex = 0;
		aniInfo.nTransparency = dwTransparency;
		aniInfo.nScaleX = nScaleX;
		aniInfo.nScaleY = nScaleY;
		aniInfo.nAngle = nAngle;

		Native.ISetAnimation(3, aniInfo);
	}

	@Override
	public void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int color, int dwTransparency,
			int nScaleX, int nScaleY, int nAngle)
	{
		PVLog.evIn("ISetSlideAnimationAdd()");

		EV.ANIMATION_INFO aniInfo = Ev.getAnimationInfo();
		// Cleared and then filled with the page number but no index, and sent with operation code
		// 0.
		aniInfo.clear();
		aniInfo.nPageNum = nPageNum;
		aniInfo.nPresetClass = nPresetClass;
		aniInfo.nPresetID = nPresetID;
		aniInfo.nSubType = nSubType;
		aniInfo.nTimingType = nTimingType;
		aniInfo.nDuration = nDuration;
		aniInfo.nDelay = nDelay;
		aniInfo.nColorinfo.nColor = color;
		aniInfo.nColorinfo.nThemePaletteIndex = 0;
		aniInfo.nTransparency = dwTransparency;
		aniInfo.nScaleX = nScaleX;
		aniInfo.nScaleY = nScaleY;
		aniInfo.nAngle = nAngle;
		Native.ISetAnimation(0, aniInfo);
	}

	@Override
	public void ISheetDataValidationAnswerError(short bError) {
		PVLog.evIn("ISheetDataValidationAnswerError()");
		// The value is passed through as a short.
		Native.ISheetDataValidationAnswerError(bError);
		PVLog.evOut("ISheetDataValidationAnswerError()");
	}

	@Override
	public boolean IHasPDFAnnotsForPage(int a_nPageNum) {
		PVLog.evIn("IHasPDFAnnotsForPage()");
		// Returns the engine's boolean as given.
		boolean result = Native.IHasPDFAnnotsForPage(a_nPageNum);
		PVLog.evOut("IHasPDFAnnotsForPage() - result:" + result);
		return result;
	}

	@Override
	public void ISheetDataValidationDropDownInput(String pInputString) {
		PVLog.evIn("ISheetDataValidationDropDownInput()");
		// The string is passed through unchanged.
		Native.ISheetDataValidationDropDownInput(pInputString);
		PVLog.evOut("ISheetDataValidationDropDownInput()");
	}

	@Override
	public int ICheckSelectionBeforeDataValidation() {
		PVLog.evIn("ICheckSelectionBeforeDataValidation()");
		// Returns the engine's int result.
		int result = Native.ICheckSelectionBeforeDataValidation();
		PVLog.evOut("ICheckSelectionBeforeDataValidation() result : " + result);
		return result;
	}

	@Override
	public boolean IIsExtractPDFEmbeddedFiles(String a_pDstFolderPath) {
		PVLog.evIn("IIsExtractPDFEmbeddedFiles()");
		// Returns the engine's boolean as given.
		boolean result = Native.IIsExtractPDFEmbeddedFiles(a_pDstFolderPath);
		PVLog.evOut("IIsExtractPDFEmbeddedFiles() result : " + result);
		return result;
	}

	@Override
	public void ISetPDFWidgetOnOff(boolean flag)
	{
		PVLog.evIn("ISetPDFWidgetOnOff() flag : " + flag);
		// The flag is passed through unchanged.
		Native.ISetPDFWidgetOnOff(flag);
		PVLog.evOut("ISetPDFWidgetOnOff()");
	}

	@Override
	public void ISetListener(EvListener.ViewerListener listener)
	{
		// Single-listener overload that registers the viewer listener.
		Native.setViewListener(listener);
	}

	@Override
	public void IGetImgToPDF(String[] ImageFileList, String DstFilePath)
	{
		// The image list and output path are passed through without logging.
		Native.IGetImgToPDF(ImageFileList, DstFilePath);
	}

	@Override
	public void IGetPageToBitmap(int a_nPageNo, int a_nDPI, int a_nReserved)
	{
		// The three values are passed through without logging.
		Native.IGetPageToBitmap(a_nPageNo, a_nDPI, a_nReserved);
	}

	@Override
	public void ISetTdeskFlag(boolean a_bTimer, boolean a_bSysPenKey, boolean a_bSysPenRb, boolean a_bSysPen1, boolean a_bSysPen2)
	{
		// The five flags are passed through without logging.
		Native.ISetTdeskFlag(a_bTimer, a_bSysPenKey, a_bSysPenRb, a_bSysPen1, a_bSysPen2);
	}

	@Override
	public void ISetPrintWaterMarkForView(boolean a_bEnable, String a_pText, int a_nTranslation, int a_nROTX, int a_nROTY, int a_nColor)
	{
		PVLog.evIn("ISetPrintWaterMarkForView : " + a_pText);
		// All six values pass through, although only the text is logged.
		Native.ISetPrintWaterMarkForView(a_bEnable, a_pText, a_nTranslation, a_nROTX, a_nROTY, a_nColor);
		PVLog.evOut("ISetPrintWaterMarkForView");
	}

	@Override
	public void IGetTouchInfo(EV.TOUCH_INFO pTouchInfo)
	{
		// The engine fills the caller's record.
		Native.IGetTouchInfo(pTouchInfo);
	}

	@Override
	public void IGetTouchInfoEX(EV.TOUCH_INFO pTouchInfo)
	{
		// Extended form of IGetTouchInfo, which also fills the caller's record.
		Native.IGetTouchInfoEX(pTouchInfo);
	}

	@Override
	public void ISetPDFAnnotationMoveable(boolean bMoveable) {
		// The flag is passed through unchanged.
		Native.ISetPDFAnnotationMoveable(bMoveable);
	}

	@Override
	public void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE grpLineRect, EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE LeftRightGrpLineRect, EV.SHEET_OUTLINE_GRP_RENDERING_DOT grpExpendBtnPos, EV.SHEET_OUTLINE_GRP_RENDERING_DOT leftRightGrpExpendBtnPos)
	{
		// The engine fills the four caller records.
		Native.IGetOutlineGroupInfo(grpLineRect, LeftRightGrpLineRect, grpExpendBtnPos, leftRightGrpExpendBtnPos);
	}

	@Override
	public void ISheetHideShowOutlineGroup(int a_nIndex, int a_nStart, int a_nEnd, boolean a_bRowCol, boolean a_bOpen)
	{
		// All five values are passed through unchanged.
		Native.ISheetHideShowOutlineGroup(a_nIndex, a_nStart, a_nEnd, a_bRowCol, a_bOpen);
	}

	@Override
	public int IGetSheetEditorMode()
	{
		PVLog.evIn("IGetSheetEditorMode()");
		// Uses the same native value as IGetEditorMode.
		int nRet = Native.IGetEditorMode();
		PVLog.evOut("IGetSheetEditorMode() result : " + nRet);
		return nRet;
	}

	@Override
	public int ICryptoSaveAs(String pSrcPath, String pDstPath, String pSrcPassword, String pDstPassword)
	{
		// Passwords appear in the log only as "null" or "****".
		PVLog.evIn("ICryptoSaveAs() pSrcPath : " + pSrcPath + ", pDstPath : " + pDstPath + ", pSrcPassword : " + (pSrcPassword == null ? "null" : "****") + ", pDstPassword : " + (pDstPassword == null ? "null" : "****"));
		int nErr = Native.ICryptoSaveAs(pSrcPath, pDstPath, pSrcPassword, pDstPassword);
		PVLog.evOut("ICryptoSaveAs() result : " + nErr);
		return nErr;
	}

	@Override
	public void ISetZipPassword(String pSrcZipPassword, String pDstZipPassword) {
		PVLog.evIn("ISetZipPassword() pSrcZipPassword : " + (pSrcZipPassword == null ? "null" : "****") + ", pDstZipPassword : " + (pDstZipPassword == null ? "null" : "****"));
		// Same masking as ICryptoSaveAs.
		Native.ISetZipPassword(pSrcZipPassword, pDstZipPassword);
		PVLog.evOut("ISetZipPassword()");
	}

	@Override
	public int[] IGetMemoIDArray()
	{
		PVLog.evIn("IGetMemoIDArray()");
		int[] pIDArray = Native.IGetMemoIDArray();
		// A null array is logged as "null" rather than passed to Arrays.toString.
		PVLog.evOut("IGetMemoIDArray() result : " + (pIDArray == null ? "null" : Arrays.toString(pIDArray)));
		return pIDArray;
	}

	@Override
	public void ISelectAnimationMode(boolean bShow)
	{
		PVLog.evIn("ISelectAnimationMode() show : " + bShow);
		// The flag is passed through unchanged.
		Native.ISelectAnimationMode(bShow);
		PVLog.evOut("ISelectAnimationMode()");
	}

	@Override
	public void IGetFrameAnimationInfo(int nSlideIndex, EV.ANIMATION_OBJECT pAniObj)
	{
		PVLog.evIn("IGetFrameAnimationInfo() index : " + nSlideIndex);
		// The engine fills the caller's animation object.
		Native.IGetFrameAnimationInfo( nSlideIndex, pAniObj );
		PVLog.evOut("IGetFrameAnimationInfo()");
	}

	@Override
	public void ISheetSelectedRowColHighlight(boolean a_bShow)
	{
		PVLog.evIn("ISheetSelectedRowColHighlight() a_bShow : " + a_bShow);
		// The flag is passed through unchanged.
		Native.ISheetSelectedRowColHighlight(a_bShow);
		PVLog.evOut("ISheetSelectedRowColHighlight()");
	}

	@Override
	public void IDefineSheetColorSet(int a_nType, int a_nRed, int a_nGreen, int a_nBlue, int a_nAlpha)
	{
		PVLog.evIn(" IDefineSheetColorSet() a_nType : " + a_nType + ", a_nRed : " + a_nRed + ", a_nGreen : " + a_nGreen + ", a_nBlue : " + a_nBlue + ", a_nAlpha L");
		// The type and four channel values are passed through unchanged.
		Native.IDefineSheetColorSet(a_nType, a_nRed, a_nGreen, a_nBlue, a_nAlpha);
		PVLog.evIn(" IDefineSheetColorSet()");
	}

	@Override
	public void ISetSheetIndicatorDraw(boolean a_bDraw)
	{
		PVLog.evIn(" ISetSheetIndicatorDraw() a_bDraw : " + a_bDraw);
		// The flag is passed through unchanged.
		Native.ISetSheetIndicatorDraw(a_bDraw);
		PVLog.evIn(" IDefineSheetColorSet()");
	}

	@Override
	public void ISetSheetHeaderResizeSelectRange(int a_nLeft, int a_nRight, int a_nTop, int a_nBottom)
	{
		PVLog.evIn(" ISetSheetHeaderResizeSelectRange(), left : " + a_nLeft + ", right : " + a_nRight + ", top : " + a_nTop + ", bottom : " + a_nBottom);
		// The four bounds are passed through unchanged.
		Native.ISetSheetHeaderResizeSelectRange(a_nLeft, a_nRight, a_nTop, a_nBottom);
		PVLog.evIn(" ISetSheetHeaderResizeSelectRange()");
	}

	@Override
	public void ISaveAsImageFileForPage(int nSaveExt, String pSrcFilePath, String pDstFolderPath, String pPageInfo) {
		PVLog.evIn(" ISaveAsImageFile() nSaveExt : " + nSaveExt + ", dir : " + pSrcFilePath + ", name : " + pDstFolderPath + ", pageBoundary : " + pPageInfo);
		// All four values are passed through unchanged.
		Native.ISaveAsImageFileForPage(nSaveExt, pSrcFilePath, pDstFolderPath, pPageInfo);
		PVLog.evIn(" ISaveAsImageFile()");
	}

	// Targets for exported page images
	public class ImageExportTypes {
		/**
		 * TEMPFILE is 0 and BASE64MEMORY is 1. These compile-time constants are all that the inner
		 * class holds.
		 */
		public static final int TEMPFILE = 0;
		public static final int BASE64MEMORY = 1;
	}
}
