/*
 * Turns touch gestures on a document view into engine calls on mEvInterface, and keeps the
 * selection overlay state that it draws. The handlers form a state machine on mGestureEvent: a
 * touch goes from down to drag, fling, pinch or long press, and onSingleTouchUp settles the final
 * action and returns the state to GESTURE_NONE. The engine reports the current object through
 * OnObjectPoints, and setObjectInfo stores it in mObjectInfo, mTextMarkInfo and mCellInfo. onDraw
 * paints text rectangles, handle bitmaps or sheet resize indicators from that state, and
 * checkObjectPoint uses the handle rectangles to decide whether a touch grabbed a handle. Results
 * go outward through mCallbackListener.ActivityMsgProc, and the behaviour branches on file type
 * and on whether a slide show is running.
 */
package com.privenex.office.baseframe.viewergestureproc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.Utils;
import com.privenex.office.sdkapi.B2BConfig;
import com.privenex.viewer.MemoView;
import com.privenex.viewer.api.R;
import com.privenex.viewer.define.ObjectInfo;
import com.privenex.viewer.util.FileUtil;
import com.privenex.viewer.util.PVLog;

import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * Viewer View Gesture Proc.
 */
public class EvViewerViewGestureProc extends EvViewerBaseGestureProc
	implements E.EV_MOVE_TYPE, E.EV_ZOOM_TYPE, E.EV_KEY_TYPE, E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_OBJECT_BASE_TYPE,	E.EV_SHEET_HYPERLINK, E.EV_SLIDESHOW_PLAY_TYPE, E.EV_STOPINTERNAL_TYPE, E.EV_TEXTMARK_DIRECTION_TYPE {
	/**
	 * Every handler logs mDebugTouch[mGestureEvent], so the gesture constants are expected to map
	 * onto these nine labels in this order.
	 */
	private String[] mDebugTouch 			= new String[] {"GESTURE_NONE","GESTURE_DOWN","GESTURE_DRAG","GESTURE_PINCH_ZOOM","GESTURE_FLING","GESTURE_LATE_DRAG","GESTURE_DOUBLE_TAP", "GESTURE_LONG_PRESS", "GESTURE_PINCH_ZOOM_DRAG"};

	/**
	 * Used only in onMultiTouchDrag. While the drawing tools are shown and smooth zoom is off, a
	 * span change of at most 200 px between two scale events is ignored instead of zooming.
	 */
	private static final int SPAN_SLOP          	= 200;
	/**
	 * The zoom value that double tap aims for on sheet files, in place of the fit-to-width or
	 * fit-to-height value.
	 */
	private static final int FIT_SCALE_TO_SHEET     = 10000;

	private Rect mRect;
	private Point mPoint;
	// Fast-Move
	private final int FASTMOVE_EXTERNAL_POINT 		= 3000;


    /**
     * onFling divides the sign-flipped velocity by 13 when the finger moved more than 500 px along
     * that axis, and by 15 otherwise. For example, a velocity of -3000 with a distance of 600
     * gives 3000/13 = 230, while a distance of 300 gives 3000/15 = 200. Only a positive distance
     * can pass the test.
     */
    private final int OVER_FLING_DISTANCE           = 500;          // Flick 속도 분모 선택을 위한 거리 Threshold
	private final int OVER_VELOCITY_DIV             = 13;
	private final int NORMAL_VELOCITY_DIV           = 15;

	/**
	 * These three holders are created once in the constructor. setObjectInfo fills them, and the
	 * drawing, hit-testing and tap handlers read them.
	 */
	private OBJECT_INFO				mObjectInfo 		= null;
	private OBJECT_TEXTMARK_INFO 	mTextMarkInfo 		= null;
	private OBJECT_CELL_INFO 		mCellInfo			= null;

	// draw image
	private Bitmap					mTextSelection_START_TOP_N = null;
	/**
	 * drawBaseTextMark draws the _P pair while a handle is selected (MARK_START or MARK_END) and
	 * the _N pair otherwise. finalize recycles all four.
	 */
	private Bitmap					mTextSelection_START_TOP_P = null;
	private Bitmap					mTextSelection_END_BOTTOM_N = null;
	private Bitmap					mTextSelection_END_BOTTOM_P = null;

	// Fast-Move
	private boolean 				mIsFastMove				= false;
	/**
	 * onSingleTouchDown arms mIsFastMoveFlag when the touch lands outside the selection box, and
	 * the first drag consumes it to measure speed. After that, mIsFastMove means every engine
	 * coordinate for this touch is shifted by FASTMOVE_EXTERNAL_POINT. mFastMovePoint keeps the
	 * down position, which onSingleTouchUp also uses as the flick origin, and mPrevTime holds the
	 * down time in milliseconds.
	 */
	private boolean					mIsFastMoveFlag			= false;
	private Point					mFastMovePoint			= new Point();
	private long 					mPrevTime 				= -1;

	/**
	 * The product of all ScaleGestureDetector factors since the pinch began. onMultiTouchUp resets
	 * it to 0.
	 */
	private float					mScaleFactor			= 0.0f;

	public EvViewerViewGestureProc(Context context, View view, EvViewerGestureCallback cbListener) {
		super(context, view, cbListener);

		mObjectInfo 	= new OBJECT_INFO();
		mTextMarkInfo 	= new OBJECT_TEXTMARK_INFO();
		mCellInfo 		= new OBJECT_CELL_INFO();

		// Without Resources the constructor stops here. The four handle bitmaps then stay null,
		// and mBarWidth and mIconSize stay 0.
		Resources res = getView().getContext().getResources();
		if ( res == null )
			return;

		// The bar image is decoded only to read its width and is recycled at once. That width
		// places the handles in setObjectInfo and sizes the hit boxes in checkObjectPoint.
		Bitmap handle = BitmapFactory.decodeResource(res, R.drawable.touch_txtselection_bar);
		if ( handle != null ) {
			mTextMarkInfo.mBarWidth = handle.getWidth();
			handle.recycle();
		}

		mTextSelection_START_TOP_N 		= BitmapFactory.decodeResource(res, R.drawable.txtselection_start_top_n);
		mTextSelection_START_TOP_P 		= BitmapFactory.decodeResource(res, R.drawable.txtselection_start_top_p);
		mTextSelection_END_BOTTOM_N 	= BitmapFactory.decodeResource(res, R.drawable.txtselection_end_bottom_n);
		mTextSelection_END_BOTTOM_P 	= BitmapFactory.decodeResource(res, R.drawable.txtselection_end_bottom_p);

		// The start-handle image sets the size used for both the start and the end handle
		// rectangles.
		mTextMarkInfo.mIconSize.x = mTextSelection_START_TOP_N.getWidth();
		mTextMarkInfo.mIconSize.y = mTextSelection_START_TOP_N.getHeight();
	}

	@Override
	public void onDraw(Canvas canvas, Bitmap vTemp) {
		// The overlay is drawn before super.onDraw, so anything the base class paints lands on top
		// of it. For the cell base type, only object types 11 and 12 draw something: the row and
		// column resize indicators.
		switch ( mObjectInfo.mBaseType ) {
		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_TEXTMARK:		{ drawBaseTextMark(canvas); }								break;
		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_CELL:
			switch ( mObjectInfo.mObjectType ) {
			case 11: drawResizeRowIndicator(canvas, getView().getContext().getResources());			break;
			case 12: drawResizeColumnIndicator(canvas, getView().getContext().getResources());		break;
			}
		}

		super.onDraw(canvas, vTemp);
	}

	// just for test object's rectangle
	@Deprecated
	private void testRect(Canvas canvas) {
		if ( mRect != null ) {
			Paint paint = new Paint();
			paint.setARGB(127, 0, 255, 0);
			paint.setStyle(Paint.Style.FILL);

			canvas.drawRect(mRect, paint);
		}
		if ( mPoint != null ) {
			Paint paint = new Paint();
			paint.setARGB(127, 0, 0, 255);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(10);

			canvas.drawPoint(mPoint.x, mPoint.y, paint);
		}
	}

	// just for test caret info
	@Deprecated
	private void drawBaseCaret(Canvas canvas) {
		EV.CARET_INFO info = mEvInterface.IGetCaretInfo_Editor();

		Paint paint = new Paint();
		paint.setARGB(127, 255, 0, 0);
		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(info.nX, info.nY, info.nX + (info.nWidth * 4), info.nY + (info.nHeight * 4), paint);
	}


	/**
	 * Each selection rectangle sits in mTextRectInfos as four consecutive shorts (left, top,
	 * right, bottom); rectangle 2, for example, uses indices 8 to 11. All of them are filled in
	 * translucent light blue, and the handles are drawn on top only while mIsDrawBar is set.
	 */
	private void drawBaseTextMark(Canvas canvas) {
		if ( mTextMarkInfo == null  ) { return; }

		Paint paint = new Paint();
		paint.setARGB(127, 171, 208, 239);
		paint.setStyle(Paint.Style.FILL);

		for(int i=0; i<mTextMarkInfo.nTextRectCount; i++) {
			canvas.drawRect(	mTextMarkInfo.mTextRectInfos[(i * 4) + 0], mTextMarkInfo.mTextRectInfos[(i * 4) + 1],
					mTextMarkInfo.mTextRectInfos[(i * 4) + 2], mTextMarkInfo.mTextRectInfos[(i * 4) + 3], paint);
		}

		// Draw bar
		if ( mTextMarkInfo.mIsDrawBar == true ) {
			if (mObjectInfo.mSelectedImage == E.MARK_TYPE.MARK_START || mObjectInfo.mSelectedImage == E.MARK_TYPE.MARK_END) {
				canvas.drawBitmap(mTextSelection_START_TOP_P, mTextMarkInfo.mStartImageRect.left, mTextMarkInfo.mStartImageRect.top, null);
				canvas.drawBitmap(mTextSelection_END_BOTTOM_P, mTextMarkInfo.mEndImageRect.left, mTextMarkInfo.mEndImageRect.top, null);
			} else {
				canvas.drawBitmap(mTextSelection_START_TOP_N, mTextMarkInfo.mStartImageRect.left, mTextMarkInfo.mStartImageRect.top, null);
				canvas.drawBitmap(mTextSelection_END_BOTTOM_N, mTextMarkInfo.mEndImageRect.left, mTextMarkInfo.mEndImageRect.top, null);
			}
		}
	}

	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
		setObjectInfo(pointArray);
	}

	/**
	 * This PDF step reads the base type and rectangles left by the previous call, because both are
	 * updated only further down. When at least one rectangle exists, it rewrites the incoming
	 * range so that it starts at the first rectangle's left/top and ends at the last rectangle's
	 * right/bottom. For example, with two rectangles the end comes from indices 6 and 7.
	 * Directions 4 and 5 then let case 3 place both handles.
	 */
	public void setObjectInfo(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
		if ( mTextMarkInfo != null ) {
			if ( FileUtil.isPDFType(getFileType()) && mObjectInfo.mBaseType == E.EV_OBJECT_BASE.eEV_OBJECT_BASE_TEXTMARK ) {
				if (pointArray != null && mTextMarkInfo.nTextRectCount > 0) {
					mTextMarkInfo.mIsDrawBar = true;

					pointArray.ptObjRange.startPoint.x = (int)mTextMarkInfo.mTextRectInfos[0];
					pointArray.ptObjRange.startPoint.y = (int)mTextMarkInfo.mTextRectInfos[1];
					pointArray.ptObjRange.endPoint.x = (int)mTextMarkInfo.mTextRectInfos[mTextMarkInfo.nTextRectCount * 4 - 2];
					pointArray.ptObjRange.endPoint.y = (int)mTextMarkInfo.mTextRectInfos[mTextMarkInfo.nTextRectCount * 4 - 1];
					pointArray.ptObjRange.startMarkDirection = 4;
					pointArray.ptObjRange.endMarkDirection = 5;
				}
			}
		}

		// A null array clears the text-mark and cell data but keeps mObjectInfo's types. onDraw
		// still switches on the old base type, but with zero rectangles and the bar flag off it
		// draws nothing for a text mark.
		if ( pointArray == null ) {
			mTextMarkInfo.SetInit();
			mCellInfo.setInit();
			return;
		}

		// Only the low 12 bits are kept, so 0x1003 becomes 3 and maps to base type 3.
		// getObjectBaseType applies the same mask again.
		int objTypeFrom = pointArray.ptObjRange.nObjectType & 0xFFF;
		int objType = getObjectBaseType(objTypeFrom);

		PVLog.d("obj_type : ["+objTypeFrom+"], base_type : ["+objType+"]");

		mObjectInfo.mObjectType = objTypeFrom;
		mObjectInfo.mBaseType 	= objType;

		switch ( objTypeFrom ) {
		default:
			mTextMarkInfo.SetInit();
			mCellInfo.setInit();
			mTextMarkInfo.mIsDrawBar = false;
			break;

		case 3:
			int startmarkX, startmarkY, endmarkX, endmarkY, endmark, startMark, nFirstPos=0, bar_width, icon_w, icon_h;

			startmarkX = pointArray.ptObjRange.startPoint.x;
			startmarkY = pointArray.ptObjRange.startPoint.y;
			startMark = pointArray.ptObjRange.startMarkDirection;
			endmarkX = pointArray.ptObjRange.endPoint.x;
			endmarkY = pointArray.ptObjRange.endPoint.y;
			endmark = pointArray.ptObjRange.endMarkDirection;
			bar_width = mTextMarkInfo.mBarWidth;
			icon_w = mTextMarkInfo.mIconSize.x;
			icon_h = mTextMarkInfo.mIconSize.y;

			// The start handle sits above and to the left of the start point, with its right edge
			// moved by the bar width. For example, start (100,200), an icon of 40x50 and a bar of
			// 4 give (64,150,104,200). Any other direction empties the rectangle.
			if (startMark == 0 || startMark == 4) {
				mTextMarkInfo.mStartImageRect.set(startmarkX - icon_w + bar_width, startmarkY - icon_h, startmarkX + bar_width, startmarkY);
			} else {
				mTextMarkInfo.mStartImageRect.setEmpty();
			}

			// The end handle hangs below the end point, starting one bar width to its left. For
			// example, end (300,400) with the same sizes gives (296,400,336,450).
			if (endmark == 1 || endmark == 5) {
				mTextMarkInfo.mEndImageRect.set(endmarkX - bar_width, endmarkY, endmarkX - bar_width + icon_w, endmarkY + icon_h);
			} else {
				mTextMarkInfo.mEndImageRect.setEmpty();
			}

			// A zero object type clears mIsDrawBar. Otherwise the flag keeps whatever onLongPress
			// or the PDF step above last set.
			if (FileUtil.isPDFType(getFileType())) {	// PDF의 경우 표현 방식이 조금 다르다
				if (pointArray.ptObjRange.nObjectType == 0) {
					mTextMarkInfo.mIsDrawBar = false;
				}
			} else {
				if (pointArray.ptObjPoint[0].nObjectType == 0) {
					mTextMarkInfo.mIsDrawBar = false;
				}
			}

			// The rectangle count is clamped to the 300-rectangle buffer. For example, 350
			// reported rectangles become 300, which requests 1200 shorts, the whole array. The
			// engine's return value becomes nTextRectCount.
			nFirstPos = pointArray.ptObjRange.nMarkingRectCount;
			if(nFirstPos > 0) {
				if(nFirstPos > mTextMarkInfo.MAX_OBJECT_TEXTRECT_COUNT) { nFirstPos = mTextMarkInfo.MAX_OBJECT_TEXTRECT_COUNT; }
				mTextMarkInfo.nTextRectCount = mEvInterface.IGetTextMarkRectInfo(mTextMarkInfo.mTextRectInfos, nFirstPos*4);
			}
			else {
				mTextMarkInfo.nTextRectCount = 0;
			}
			break;

		// This uses the same buffer and clamp as case 3, but filled from the cell-mark query.
		// Handle rectangles and mIsDrawBar are left as they were.
		case 2:
			nFirstPos = pointArray.ptObjRange.nMarkingRectCount;
			if(nFirstPos > 0) {
				if(nFirstPos > mTextMarkInfo.MAX_OBJECT_TEXTRECT_COUNT) { nFirstPos = mTextMarkInfo.MAX_OBJECT_TEXTRECT_COUNT; }
				mTextMarkInfo.nTextRectCount = mEvInterface.IGetCellMarkRectInfo(mTextMarkInfo.mTextRectInfos, nFirstPos*4);
			}
			else {
				mTextMarkInfo.nTextRectCount = 0;
			}
			break;

		// This case expects at least three entries in ptObjPoint. drawResizeRowIndicator later
		// centres its image at half of startSelectPoint.x and rests it on BottomPoint.y.
		case 11:
			mCellInfo.startSelectPoint.set(pointArray.ptObjRange.startPoint.x, pointArray.ptObjRange.startPoint.y);
			mCellInfo.endSelectPoint.set(pointArray.ptObjRange.endPoint.x, pointArray.ptObjRange.endPoint.y);

			// 컬럼	We use FlyingCurve[0] to saved bottom point of sheet frame. we don't use as object's curve data
			mCellInfo.BottomPoint.set(pointArray.ptObjPoint[0].point.x, pointArray.ptObjPoint[0].point.y);	// Bottom Point
			mCellInfo.LTRegionPoint.set(pointArray.ptObjPoint[1].point.x, pointArray.ptObjPoint[1].point.y);	// LT Point
			mCellInfo.RBRegionPoint.set(pointArray.ptObjPoint[2].point.x, pointArray.ptObjPoint[2].point.y);	// RB Point
			break;

		// Same layout as case 11, except that point 0 fills RightPoint, which
		// drawResizeColumnIndicator uses as the indicator's anchor.
		case 12:
			mCellInfo.startSelectPoint.set(pointArray.ptObjRange.startPoint.x, pointArray.ptObjRange.startPoint.y);
			mCellInfo.endSelectPoint.set(pointArray.ptObjRange.endPoint.x, pointArray.ptObjRange.endPoint.y);

			// 로우 We use FlyingCurve[0] to saved right point of sheet frame. we don't use as object's curve data
			mCellInfo.RightPoint.set(pointArray.ptObjPoint[0].point.x, pointArray.ptObjPoint[0].point.y);	// Right Point

			mCellInfo.LTRegionPoint.set(pointArray.ptObjPoint[1].point.x, pointArray.ptObjPoint[1].point.y);	// LT Point
			mCellInfo.RBRegionPoint.set(pointArray.ptObjPoint[2].point.x, pointArray.ptObjPoint[2].point.y);	// RB Point
			break;
		}
	}

	@Override
	public boolean onSingleTouchDown(MotionEvent e) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);

		mPageMoveOnUp = PAGEMOVE.NONE;

		if (!isScrollEnable()) {
			return true;
		}

		mIsAutoFilter = false;

		// for Fast-Move
		mIsFastMove		= false;
		mIsFastMoveFlag	= false;
		mFastMovePoint.set(0, 0);

		if (mGestureEvent == E.GESTURE_NONE) {
			mGestureEvent = E.GESTURE_DOWN;
			if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing())
				return true;

			int x = (int) e.getX();
			int y = (int) e.getY();

			// for Fast-Move
			mFastMovePoint.set(x, y);

			// If this touch grabs the start handle, the engine gets no down action.
			// onSingleTouchDrag also skips moves while MARK_START is selected.
			if(checkObjectPoint(x, y, true) == false) {
				mEvInterface.IHIDAction(0, x, y, 1, (int) e.getEventTime(), Utils.getPressure(e,-1));
			}

			// for Fast-Move
			if (isPointInObject(x, y) == true) {
				mIsFastMoveFlag = false;
			} else {
				mIsFastMoveFlag = true;
				mPrevTime = new GregorianCalendar().getTimeInMillis();
			}
		}
		return true;
	}

	@Override
	public boolean onSingleTouchUp(MotionEvent e) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);

		int x = (int) e.getX();
		int y = (int) e.getY();

		// 시작 마크가 선택된 상태이거나 슬라이드 쇼 중에는 flick 검사를 하지 않는다.
		if(mObjectInfo.mSelectedImage != E.MARK_TYPE.MARK_START && mPageMoveOnUp == PAGEMOVE.NONE
			&& !(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing())) {
			// 1. Flick Check!
			if (mGestureEvent == E.GESTURE_DOWN) {
				if (e.getPointerCount() == 1 && (Math.abs(mFastMovePoint.x - x) > 10 || Math.abs(mFastMovePoint.y - y) > 10)) {
					PVLog.d("isSlideShowing : " + mEvInterface.IIsSlideShowing());

					checkObjectPoint(x, y, false);
					mEvInterface.IFlick(mFastMovePoint.x - x, mFastMovePoint.y - y);

					mGestureEvent = E.GESTURE_NONE;
					return true;
				} else {
					mGestureEvent = E.GESTURE_DRAG;
				}
			}
		}

		// flick 또는 드래그가 아니면, 모두 상태가 초기화 되어야 한다.
		if (mGestureEvent == E.GESTURE_DOWN || mGestureEvent == E.GESTURE_LATE_DRAG) {
			mPageMoveOnUp 	= PAGEMOVE.NONE;
			mIsFastMove 	= false;
			mGestureEvent 	= E.GESTURE_NONE;
		}

		// 2. 일반 드래그일 때만 HID_LBUTTONUP 을 날려준다.
		if (mGestureEvent == E.GESTURE_DRAG) {
			mGestureEvent = E.GESTURE_NONE;

			// A page move recorded by onFling is carried out here. During a slide show the
			// listener is asked for the previous slide (1) or next slide (2), but only if the
			// current slide's bAdvClick is 1. Outside a slide show, slide files call IMovePage (3
			// for NEXT, else 2) directly. Other files first send the release at the up point.
			// Object type 20, or a disabled page move, skips the move, but the pending value is
			// still cleared.
			if (mPageMoveOnUp != PAGEMOVE.NONE) {
				if (mObjectInfo.mObjectType != 20 && isPageMoveEnable()) {
					if (FileUtil.isOfficeSlideType(getFileType())) {
						if (mEvInterface.IIsSlideShowing()) {
							// to prev/next slide
							EV.CONFIG_INFO config = mEvInterface.IGetConfig();
							int slideIndex = config.nCurPage;

							if (mEvInterface.IGetSlideShowEffect(slideIndex).bAdvClick == 1) {
								mCallbackListener.ActivityMsgProc(3, mPageMoveOnUp == PAGEMOVE.PREV ? 1 : 2, 0, 0, 0, null);
							}
						} else {
							mEvInterface.IMovePage(mPageMoveOnUp == PAGEMOVE.NEXT ? 3 : 2, mEvInterface.IGetConfig().nCurPage);
						}
					} else {
						mEvInterface.IHIDAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e,-1));
						mEvInterface.IMovePage(mPageMoveOnUp == PAGEMOVE.NEXT ? 3 : 2, mEvInterface.IGetConfig().nCurPage);
					}
				}

				mPageMoveOnUp = PAGEMOVE.NONE;
			} else if(!(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing())) {
				// Fast-Move 처리 부분
				if (mIsFastMove == true) {
					// During fast move the release uses the same -3000 shift as the down and moves
					// sent from onSingleTouchDrag. For example, an up at (400,500) is sent as
					// (-2600,-2500).
					mEvInterface.IHIDAction(2, x-FASTMOVE_EXTERNAL_POINT, y-FASTMOVE_EXTERNAL_POINT, 2, (int) e.getEventTime(), Utils.getPressure(e,-1));
				} else {
					mEvInterface.IHIDAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e,-1));
				}
				checkObjectPoint(x, y, false);

				// The posted task runs after this handler returns. It reads mObjectInfo as it
				// stands at that later time; the fast-move state is captured here.
				final boolean isFastMove = mIsFastMove;
				new Handler().post(new Runnable() {
					// Call Copy Menu.
					public void run() {

						// Fast-Move 처리 부분... UP Event가 제대로 들어가면 copy가 동작 해서는 안된다.
						if (isFastMove == false && mObjectInfo.mObjectType == 3) {
							Rect rect = new Rect();
							Point offset = new Point();
							getView().getGlobalVisibleRect(rect, offset);

							ObjectInfo objData = new ObjectInfo();
							objData.isTextCopy 		= true;
							// The reported box runs from the start handle's left/top to the end
							// handle's right/bottom, moved into screen space by the view's global
							// offset. For example, a start handle left of 64 with offset x 20
							// gives x = 84.
							objData.x = mTextMarkInfo.mStartImageRect.left + offset.x;
							objData.y = mTextMarkInfo.mStartImageRect.top+ offset.y;
							objData.right= mTextMarkInfo.mEndImageRect.right + offset.x;
							objData.bottom = mTextMarkInfo.mEndImageRect.bottom + offset.y;

							mCallbackListener.ActivityMsgProc(6, 0, 0, 0, 0, objData);
						}
					}
				});
			}
		} else if (mGestureEvent == E.GESTURE_FLING) {
			// After a fling, the engine still receives the release at the up point.
			mEvInterface.IHIDAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e,-1));
		} else if (mGestureEvent == E.GESTURE_LONG_PRESS) { // 실제 복사를 담당하는 곳
			// Outside sheets, the copy message goes out only when the engine holds a non-empty
			// marked string. In sheets it goes out only for object type 1, and without a
			// rectangle.
			if (!FileUtil.isOfficeSheetType(getFileType())) {
				if (!mEvInterface.IGetMarkString().isEmpty()) {
					Rect rect = new Rect();
					Point offset = new Point();
					getView().getGlobalVisibleRect(rect, offset);

					ObjectInfo objData = new ObjectInfo();

					objData.isTextCopy = true;
					objData.x = mTextMarkInfo.mStartImageRect.left + offset.x;
					objData.y = mTextMarkInfo.mStartImageRect.top + offset.y;
					objData.right = mTextMarkInfo.mEndImageRect.right + offset.x;
					objData.bottom = mTextMarkInfo.mEndImageRect.bottom + offset.y;

					mCallbackListener.ActivityMsgProc(6, 0, 0, 0, 0, objData);
				}
			} else {
				if (mObjectInfo.mObjectType == 1) {
					ObjectInfo objData = new ObjectInfo();
					objData.isTextCopy = true;
					mCallbackListener.ActivityMsgProc(6, 0, 0, 0, 0, objData);
				}
			}
		}

		// Every path except the early flick return ends here, with fast move cleared and the
		// gesture state back to NONE.
		mIsFastMove = false;
		mGestureEvent = E.GESTURE_NONE;
		return true;
	}

	@Override
	public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);

		if (!isScrollEnable()) {
			return true;
		}

		int x = (int) e2.getX();
		int y = (int) e2.getY();

		// The first drag turns DOWN into DRAG before the slide-show check. So even during a slide
		// show, onSingleTouchUp later sees a drag.
		if (mGestureEvent == E.GESTURE_DOWN) {
			mGestureEvent = E.GESTURE_DRAG ;
		}

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			return true;
		}

		// The first drag after a pinch is swallowed and the state drops to NONE. Later drags in
		// the same touch then take the move branch below.
		if (mGestureEvent == E.GESTURE_PINCH_ZOOM || mGestureEvent == E.GESTURE_LATE_DRAG) {
			mGestureEvent = E.GESTURE_NONE;
		}
		else {
			// Fast-Move 코드
			if (mIsFastMoveFlag == true) {
				double timeMS		= 0;
				double speedX		= 0;
				double speedY		= 0;

				// Speed is the absolute scroll delta divided by the milliseconds since the down,
				// and an axis counts only when its delta exceeds 5 px. For example, 30 px after 40
				// ms gives 0.75, which is fast. Zero elapsed time gives Infinity under double
				// division, which also counts as fast.
				timeMS 	= new GregorianCalendar().getTimeInMillis() - mPrevTime;		// 얼마나 이동하면서 발생한 작업인가?
				speedX	= (Math.abs(distanceX) > 5) ? ((distanceX<0 ? -distanceX:distanceX)/timeMS):0;
				speedY	= (Math.abs(distanceY) > 5) ? ((distanceY<0 ? -distanceY:distanceY)/timeMS):0;

				// 어느정도 스피드가 나면서 선택된 객체 없이 move가 되면 fast move 하겠다.
				if ( speedX > 0.6 || speedY > 0.6 ) {
					mIsFastMove = true;

					mEvInterface.IHIDAction(2, mFastMovePoint.x, mFastMovePoint.y, 2, (int)e2.getEventTime(), Utils.getPressure(e2,-1));
					mEvInterface.IHIDAction(0, mFastMovePoint.x-FASTMOVE_EXTERNAL_POINT, mFastMovePoint.y-FASTMOVE_EXTERNAL_POINT, 1, (int)e2.getEventTime(), Utils.getPressure(e2,-1));
				} else {
					mIsFastMove = false;
				}

				mIsFastMoveFlag = false;
			}

			// While the start handle is selected, no move actions reach the engine.
			if(mObjectInfo.mSelectedImage != E.MARK_TYPE.MARK_START) {
				if (mIsFastMove == true) {
					mEvInterface.IHIDAction(1, x-FASTMOVE_EXTERNAL_POINT, y-FASTMOVE_EXTERNAL_POINT, 1, (int)e2.getEventTime(), Utils.getPressure(e2,-1));
				} else {
					mEvInterface.IHIDAction(1, x, y, 1, (int)e2.getEventTime(), Utils.getPressure(e2,-1));
				}
			}
		}

		return true;
	}

	@Override
	public boolean onMultiTouchDown(ScaleGestureDetector scaleGesture) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);

		if (!isZoomInOutEnable()){
			return true;
		}

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			return true;
		}

		if (mGestureEvent == E.GESTURE_DOWN || mGestureEvent == E.GESTURE_DRAG
			|| mGestureEvent == E.GESTURE_LATE_DRAG || mGestureEvent == E.GESTURE_FLING) {
			// A pinch starts only from DOWN, DRAG, LATE_DRAG or FLING. The initial scale factor
			// and the current zoom ratio are recorded as the base for onMultiTouchDrag. From any
			// other state the call returns false.
			mScaleFactor = scaleGesture.getScaleFactor();
			mGestureEvent = E.GESTURE_PINCH_ZOOM;
			mMultiTouchBeginScale = getConfigInfo().nZoomRatio;
			return true;
		}
		return false;
	}

	@Override
	public boolean onMultiTouchUp(ScaleGestureDetector detector) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);
		if (!isZoomInOutEnable()){
			return true;
		}

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			return true;
		}

		if (mGestureEvent == E.GESTURE_PINCH_ZOOM || mGestureEvent == E.GESTURE_PINCH_ZOOM_DRAG) {
			mScaleFactor = 0f;

			// If the zoom actually changed during the pinch (PINCH_ZOOM_DRAG), one more ISetZoom
			// is sent with the current ratio, passing 2 where the pinch steps passed 1. LATE_DRAG
			// then lets onSingleTouchUp and onSingleTouchDrag absorb the remaining single-finger
			// events.
			if (mGestureEvent == E.GESTURE_PINCH_ZOOM_DRAG) {
				mEvInterface.ISetZoom(0, getConfigInfo().nZoomRatio,
					0, 0, 0, 0, 2, 0, 0, 0, 0);
			}

			mGestureEvent = E.GESTURE_LATE_DRAG;
			return true;
		}
		return false;
	}

	@Override
	public boolean onMultiTouchDrag(ScaleGestureDetector scaleGesture) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);

		if (!isZoomInOutEnable()){
			return true;
		}

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			return true;
		}

		if (mGestureEvent == E.GESTURE_PINCH_ZOOM || mGestureEvent == E.GESTURE_PINCH_ZOOM_DRAG) {
			// 두 손가락 사이 거리의 변화가 SPAN_SLOP 이하이면 zoom 처리를 하지 않는다.
			float span = Math.abs(scaleGesture.getCurrentSpan() - scaleGesture.getPreviousSpan());
			if (B2BConfig.usePolarisUIDrawing() && mIsDrawingToolsViewVisibility == true) {
				if (mIsSmoothZoom == false && span <= SPAN_SLOP) {
					return false;
				}
			}
			// The target zoom is the begin ratio times the cumulative factor, clamped to the
			// configured minimum and maximum. For example, a begin of 100 with factors 1.0, 1.1
			// and 1.2 gives 132. The engine is called only when the ratio differs, and
			// mOriginScale remembers the result so that double tap can return to it.
			mScaleFactor *= scaleGesture.getScaleFactor();

			int nScale = minMax( (int)(mMultiTouchBeginScale * mScaleFactor), getConfigInfo().nMinZoom, getConfigInfo().nMaxZoom );

			if ( getConfigInfo().nZoomRatio != nScale ) {
				mOriginScale = nScale;
				mEvInterface.ISetZoom(0, nScale, 0, 0, 0, 0, 1, 0, 1, (int) scaleGesture.getFocusX(), (int) scaleGesture.getFocusY());

				mGestureEvent = E.GESTURE_PINCH_ZOOM_DRAG;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);
		// This only records the double-tap state. It returns true only during a slide show, and
		// the zoom itself happens in onDoubleTapConfirmed.
		mGestureEvent = E.GESTURE_DOUBLE_TAP;

		if (!isZoomInOutEnable()){
			return false;
		}

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean onDoubleTapConfirmed(MotionEvent e) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);
		mGestureEvent = E.GESTURE_NONE;

		if (!isZoomInOutEnable()){
			return true;
		}

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			return true;
		}

		// Outside sheets the target is the smaller of fit-to-width and fit-to-height, but never
		// below nMinZoom; sheets use FIT_SCALE_TO_SHEET. If the view is already at the target, it
		// goes back to mOriginScale. For example, fit-width 120, fit-height 90 and minimum 50 give
		// 90, and a second double tap at 90 returns to the last pinch zoom.
		int zoomSet;

		EV.CONFIG_INFO config = getConfigInfo();
		if (!FileUtil.isOfficeSheetType(getFileType())) {
			zoomSet = (config.nFitToWidthZoomValue > config.nFitToHeightZoomValue) ? config.nFitToHeightZoomValue: config.nFitToWidthZoomValue;
			zoomSet = ( zoomSet > config.nMinZoom ) ? zoomSet : config.nMinZoom;
		} else {
			zoomSet = FIT_SCALE_TO_SHEET;
		}

		if ( config.nZoomRatio == zoomSet ) {
			zoomSet = mOriginScale;
		}

		if (config.nZoomRatio != zoomSet ) {
			// Two calls are made: first anchored at the tap point with 1, then a second with 2 and
			// no focus, matching the pattern of pinch steps and pinch end.
			mEvInterface.ISetZoom(0, zoomSet, 0, 0, 0, 0, 1, 0, 1, (int)e.getX(0), (int)e.getY(0));
			mEvInterface.ISetZoom(0, zoomSet, 0, 0, 0, 0, 2, 0, 0, 0, 0);
		}

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);
		// Custom Popup만 한다.
		int nX= (int)motionEvent.getX();
		int nY= (int)motionEvent.getY();

		// During a slide show, a tap on a hyperlink reports the link. Any other tap advances to
		// the next slide, but only when the current slide's bAdvClick is 1.
		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			if(isHyperLink(nX, nY)) {
				ObjectInfo objData = new ObjectInfo();
				objData.x = nX;
				objData.y = nY;
				objData.isHyperLink = true;

				mCallbackListener.ActivityMsgProc(4, 0, 0, 0, 0, objData);

				return false;
			}

			EV.CONFIG_INFO config = mEvInterface.IGetConfig();
			int slideIndex = config.nCurPage;
			if(mEvInterface.IGetSlideShowEffect(slideIndex).bAdvClick == 1) {
				mCallbackListener.ActivityMsgProc(3, 2, 0, 0, 0, null);
			}

			return true;
		}

		switch (mObjectInfo.mObjectType) {
		case 0: {
			// Cases 0 and 1 send nothing while mIsAutoFilter is set; onSingleTouchDown clears it.
			// The memo id is read from the engine's shared memo data, which isMemo has just
			// filled, and only outside sheets.
			if (!mIsAutoFilter) {

				boolean isHyperLink = isHyperLink(nX, nY);
				boolean isMemo = false;
				int memoId = 0;
				if (isMemo(nX, nY)) {
					isMemo = true;
					if (!FileUtil.isOfficeSheetType(getFileType())) {
						memoId = mEvInterface.getMemoCmdData().nMemoId;
					}
				}
				boolean isTextCopy = isTextCopy(nX, nY);
				if (isHyperLink || isMemo || isTextCopy) {
					ObjectInfo objData = new ObjectInfo();
					objData.x = nX;
					objData.y = nY;
					objData.isHyperLink = isHyperLink;
					objData.isMemo = isMemo;
					objData.isTextCopy = isTextCopy;

					mCallbackListener.ActivityMsgProc(4, memoId, 0, 0, 0, objData);
				} else {
					mCallbackListener.ActivityMsgProc(0, 0, 0, 0, 0, 0);
				}
			}
			break;
		}

		case 1: {
			if (!mIsAutoFilter) {

				boolean isHyperLink = isHyperLink(nX, nY);
				boolean isMemo = isMemo(nX, nY);

				if (isHyperLink || isMemo) {
					ObjectInfo objData = new ObjectInfo();
					objData.x = nX;
					objData.y = nY;
					objData.isHyperLink = isHyperLink;
					objData.isMemo = isMemo;
					objData.isTextCopy = false;
					mCallbackListener.ActivityMsgProc(4, 0, 0, 0, 0, objData);
				} else {
					mCallbackListener.ActivityMsgProc(0, nX, nY, 0, 0, null);
				}
			}

			break;
		}

		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 10:
		case 18:
			if (isHyperLink(nX, nY)) {
				ObjectInfo objData = new ObjectInfo();
				objData.x = nX;
				objData.y = nY;
				objData.isHyperLink = true;
				mCallbackListener.ActivityMsgProc(4, 0, 0, 0, 0, objData);
			} else {
				mCallbackListener.ActivityMsgProc(0, nX, nY, 0, 0, null);
			}
			break;

		case 16: {
			// For slide files, getSlideVideoPath sends the message itself. For other files it
			// returns false at once, and the plain tap message is sent here.
			if (!getSlideVideoPath(nX, nY) && !FileUtil.isOfficeSlideType(getFileType())) {
				mCallbackListener.ActivityMsgProc(0, nX, nY, 0, 0, null);
			}
			break;
		}

		case 20: {
			if (isMemo(nX, nY)) {
				int memoId = !FileUtil.isOfficeSheetType(getFileType()) ? mEvInterface.getMemoCmdData().nMemoId : 0;
				ObjectInfo objData = new ObjectInfo();
				objData.x = nX;
				objData.y = nY;
				objData.isMemo = true;
				mCallbackListener.ActivityMsgProc(4, memoId, 0, 0, 0, objData);
			} else {
				mCallbackListener.ActivityMsgProc(0, nX, nY, 0, 0, null);
			}
			break;
		}

		// Object type 256 ignores single taps.
		case 256:
			break;

		default:
			if (isMemo(nX, nY)) {
				ObjectInfo objData = new ObjectInfo();
				objData.x = nX;
				objData.y = nY;
				objData.isMemo = true;
				mCallbackListener.ActivityMsgProc(4, 0, 0, 0, 0, objData);
			} else {
				mCallbackListener.ActivityMsgProc(0, nX, nY, 0, 0, null);
			}
			break;
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		PVLog.d("mGestureEvent : " + mDebugTouch[mGestureEvent]);

		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing())
			return;

		int x = (int) e.getX();
		int y = (int) e.getY();
		// Outside PDF, a release (action 2, the code onSingleTouchUp sends) comes before action 3
		// and the handle bar is enabled. In PDF, action 3 comes first, then the release and a
		// handle-selection reset. LONG_PRESS then routes onSingleTouchUp to the copy path.
		if ( !FileUtil.isPDFType(getFileType()) ) {
			mEvInterface.IHIDAction(2, x, y, 0, (int) e.getEventTime(), Utils.getPressure(e,-1));
			mTextMarkInfo.mIsDrawBar = true;
		}
		mEvInterface.IHIDAction(3, x, y, 0, (int) e.getEventTime(), Utils.getPressure(e,-1));
		if ( FileUtil.isPDFType(getFileType()) ) {
			mEvInterface.IHIDAction(2, x, y, 2, (int) e.getEventTime(), Utils.getPressure(e,-1));
			checkObjectPoint(x, y, false);
		}


		mGestureEvent = E.GESTURE_LONG_PRESS;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		PVLog.d("velocityX : " + velocityX + ", velocityY : " + velocityY);
		if (!isScrollEnable()) {
			return true;
		}

		// A fling with no gesture in progress is ignored.
		if (mGestureEvent == E.GESTURE_NONE) {
			return true;
		}

		float fDistanceX = e2.getX() - e1.getX();
		float fDistanceY = e2.getY() - e1.getY();
		PVLog.d("nDistanceX : " + fDistanceX + ", nDistanceY : " + fDistanceY);

		int bContinuePageView = mEvInterface.IIsContinuePageView_Editor() != 0 ? 1:0;

		// In continuous page view the touch slop is doubled, except during a slide show. The fling
		// is ignored when both displacements stay under the slop. For example, a slop of 16
		// doubles to 32, and a displacement of (20,10) is dropped.
		int nDivision = bContinuePageView != 0 ? 2:1;
		int nScaledTouchSlop = mAdvGestureDetector.getScaledTouchSlop();

		// 슬라이드 쇼 중에는 연속 보기라도 TouchSlop 을 늘리지 않는다.
		if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			nDivision = 1;
		}

		nScaledTouchSlop *= nDivision;

		PVLog.d("nScaledTouchSlop : " + nScaledTouchSlop);
		if ((nScaledTouchSlop >  Math.abs(Math.floor(fDistanceX)))
			&& (nScaledTouchSlop >  Math.abs(Math.floor(fDistanceY)))) {
			return true;
		}

		// The velocity floor is four times the detector's minimum fling velocity. If both axes are
		// below it, the fling is ignored. Otherwise the slower axis is zeroed, checking x first.
		int nMinFlingVelocity = mAdvGestureDetector.getMinFlingVelocity() * 4;
		PVLog.d("nMinFlingVelocity : " + nMinFlingVelocity);
		float fAbsVelocityX = (velocityX < 0) ? velocityX * -1 : velocityX;
		float fAbsVelocityY = (velocityY < 0) ? velocityY * -1 : velocityY;
		if ((nMinFlingVelocity > fAbsVelocityX) && (nMinFlingVelocity > fAbsVelocityY)) {
			return true;
		}
		if (nMinFlingVelocity > fAbsVelocityX) {
			velocityX = 0;
		} else if (nMinFlingVelocity > fAbsVelocityY) {
			velocityY = 0;
		}

		int nX 			= 0;
		int nY 			= 0;

		// The velocity is negated so the engine scrolls opposite to the finger's motion, then
		// scaled down with the OVER_/NORMAL_ divisors.
		if (velocityX != 0) {
			velocityX *= -1;
            nX = (int) ((fDistanceX > OVER_FLING_DISTANCE) ? velocityX / OVER_VELOCITY_DIV : velocityX / NORMAL_VELOCITY_DIV);
		}
		if (velocityY != 0) {
			velocityY *= -1;
            nY = (int) ((fDistanceY > OVER_FLING_DISTANCE) ? velocityY / OVER_VELOCITY_DIV : velocityY / NORMAL_VELOCITY_DIV);
		}

		PVLog.d("nVelocityX : " + velocityX + ", nX : " + nX);
		PVLog.d("nVelocityY : " + velocityY + ", nY : " + nY);
		// Continuous non-PDF views, sheets and images simply flick. During a slide show the page
		// move is recorded and the state set to DRAG, so onSingleTouchUp turns the slide. A
		// negative negated velocity means PREV, and zero counts as NEXT.
		if ((bContinuePageView != 0 && !FileUtil.isPDFType(getFileType()))  || FileUtil.isOfficeSheetType(getFileType())		// cell 과 연속 보기 모드
			|| FileUtil.isImageType(getFileType()) ){
			// PDF는 제외 - 다른 오피스등은 연속 보기 모드시 기존 스크롤 처리로
			flick(nX, nY);
		} else if(FileUtil.isOfficeSlideType(getFileType()) && mEvInterface.IIsSlideShowing()) {
			mPageMoveOnUp = (velocityX < 0) ? PAGEMOVE.PREV : PAGEMOVE.NEXT;
			mGestureEvent = E.GESTURE_DRAG;
		} else {
			EV.CONFIG_INFO config = mEvInterface.IGetConfig();

			// A page turn is considered only for mostly horizontal swipes: vertical distance under
			// 500 px and |dy/dx| under 2. Both directions also need a negated velocity beyond
			// ±500, a page to move to, and a check of the engine's screen position against the
			// distance. On a match the method returns without flicking and leaves the move to
			// onSingleTouchUp.
			float degree = fDistanceY/fDistanceX;
			PVLog.d("degree : " + degree + "\nnDistanceX : " + fDistanceX + ", nDistanceY : " + fDistanceY);

			// 일단 prev나 next 할 때만 적용할 것이다. 대충 45도에 2배정도 움직이면 페이지 전환 안되도록 할 예정이다.
			if ( Math.abs(fDistanceY) < 500f && Math.abs(degree) < 2f ) {

				// prev
				if (velocityX < -500F && config.nCurPage > 1
					&& ( mEvInterface.IGetScreenPos().nX < fDistanceX ) ) {
					mPageMoveOnUp = PAGEMOVE.PREV;
					return true;

				// next
				} else if (velocityX > 500F && config.nCurPage < config.nTotalPages
					&& ( mEvInterface.IGetScreenPos().nX + mEvInterface.IGetScreenPos().nWidth <= mView.getWidth() - fDistanceX ) ) {
					mPageMoveOnUp = PAGEMOVE.NEXT;
					return true;

				}

			}

			// PDF는 기존대로 flick을 수행한다. - 다른 오피스등은 연속 보기 모드시 기존 스크롤 처리로
			if (!FileUtil.isPDFType(getFileType())) {
				if (velocityX < -500F && config.nCurPage > 1) {
					if (Math.abs(nX) > 800) {
						flick(nX/3, nY);
					} else {
						flick(nX/2, nY);
					}
				} else {
					flick(nX, nY);
				}
			}
		}

		return true;
	}

	// flick
	private void flick(int x, int y) {
		// The FLING state makes onSingleTouchUp send a release at the up point.
		mGestureEvent = E.GESTURE_FLING;
		mEvInterface.IFlick(x, y);
	}

	private boolean isHyperLink(int nX, int nY) {
		if(FileUtil.isOfficeHWPType(getFileType()) == true)
			return false;

		// HWP never reports a link. Sheets ask for the current cell's link info without
		// coordinates and test for a non-zero nLinkType. Other files query at the point and use
		// bUse.
		EV.HYPER_LINK_EDITOR hyperlinkEditor = null;
		if(FileUtil.isOfficeSheetType(getFileType())) {
			hyperlinkEditor = mEvInterface.IGetSheetHyperLinkInfo();
		} else {
			hyperlinkEditor = mEvInterface.IGetHyperLinkInfo(true, nX, nY);
		}

		if (hyperlinkEditor == null) {
			return false;
		}

		if (FileUtil.isOfficeSheetType(getFileType())) {
			return (hyperlinkEditor.nLinkType != 0);
		} else {
			return hyperlinkEditor.bUse;
		}
	}

	private boolean isMemo(int nX, int nY) {
		// Word/HWP first asks the engine what lies under the screen point and stops unless bResult
		// is 1. It then checks whether memos are shown and looks up the memo id at the point,
		// where -1 means none. The id stays in the shared memo data that onSingleTapConfirmed
		// reads, so this call must come first.
		if (FileUtil.isOfficeWordHWPType(getFileType())) {
			EV.TOUCH_INFO tTouchInfo = mEvInterface.EV().getTouchInfo();
			tTouchInfo.nX = nX;
			tTouchInfo.nY = nY;
			tTouchInfo.bSPos = 1; //Screen Position
			tTouchInfo.bResult = 0;

			mEvInterface.IGetTouchInfo(tTouchInfo);

			//if dosen't touch anything
			if (tTouchInfo.bResult != 1)
				return false;

			EV.MEMO_CMD_DATA memoCmdData = mEvInterface.getMemoCmdData();
			mEvInterface.IMemoCommand(MemoView.MemoCommandType.IS_SHOW.ordinal(), memoCmdData);

			if (memoCmdData.bShow == true) {
				memoCmdData.nXPos = (int) nX;
				memoCmdData.nYPos = (int) nY;
				mEvInterface.IMemoCommand(MemoView.MemoCommandType.POS_GET_ID.ordinal(), memoCmdData);

				if (memoCmdData.nMemoId != -1) {
					return true;
				}
			}
		} else if (FileUtil.isOfficeSlideType(getFileType())) {
			// Slides set the position before the IS_SHOW query and then use GET_ID rather than
			// POS_GET_ID.
			EV.MEMO_CMD_DATA memoCmdData = mEvInterface.getMemoCmdData();
			memoCmdData.nXPos = nX;
			memoCmdData.nYPos = nY;
			mEvInterface.IMemoCommand(MemoView.MemoCommandType.IS_SHOW.ordinal(), memoCmdData);
			if (memoCmdData.bShow == true) {
				mEvInterface.IMemoCommand(MemoView.MemoCommandType.GET_ID.ordinal(), memoCmdData);
				if (memoCmdData.nMemoId != -1) {
					return true;
				}
			}
		} else if (FileUtil.isOfficeSheetType(getFileType())) {
			// Sheets count any non-null comment text as a memo. Other file types always return
			// false.
			if (mEvInterface.IGetCommentText() != null) {
				return true;
			}
		}

		return false;
	}

	private boolean isTextCopy(int nX, int nY)
	{
		// Only sheets can report copyable text: a non-empty string under the touch point.
		if(FileUtil.isOfficeSheetType(getFileType())) {
			String sheetText = mEvInterface.IGetTouchString(nX, nY);

			if(TextUtils.isEmpty(sheetText) == false) {
				return true;
			}
		}

		return false;
	}


	private boolean checkObjectPoint(int nX, int nY, boolean isDown) {

		// Overlay 구성물이 변경되면 아래의 값을 변경해 주어야 한다.
		switch (mObjectInfo.mBaseType) {
		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_NONE:
			PVLog.d("[NONE]");
			mObjectInfo.mSelectedImage = E.MARK_TYPE.MARK_NONE;
			break;


		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_CELL:
		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_TEXTMARK:
			PVLog.d("[CELL][TEXTMARK]");
			// On a down, the hit box for each handle is built around its bar, not around the icon
			// image. For a start rectangle of (64,150,104,200) with a bar of 4, the box is
			// (65,145,105,200). The end box mirrors it below the end handle. A touch outside both
			// boxes keeps the previous selection.
			if(isDown) {
				// 조절바 위치 근처에서만 맴도는 처리가 이루어지도록 한다.
				Rect startRect = new Rect(mTextMarkInfo.mStartImageRect.right-mTextMarkInfo.mBarWidth-35, mTextMarkInfo.mStartImageRect.bottom-55, mTextMarkInfo.mStartImageRect.right-mTextMarkInfo.mBarWidth+5, mTextMarkInfo.mStartImageRect.bottom);
				Rect endRect = new Rect(mTextMarkInfo.mEndImageRect.left+mTextMarkInfo.mBarWidth-5, mTextMarkInfo.mEndImageRect.top, mTextMarkInfo.mEndImageRect.left+mTextMarkInfo.mBarWidth+35, mTextMarkInfo.mEndImageRect.top+55);

				if (startRect.contains(nX, nY))
				{
					mObjectInfo.mSelectedImage = E.MARK_TYPE.MARK_START;
				}
				else if (endRect.contains(nX, nY))
				{
					mObjectInfo.mSelectedImage = E.MARK_TYPE.MARK_END;
				}
			}
			else {
				// On release, any selected handle is cleared. Base types other than NONE, CELL and
				// TEXTMARK leave mSelectedImage untouched, and the method returns whether the
				// start handle is selected.
				if (mObjectInfo.mSelectedImage >= E.MARK_TYPE.MARK_START) {
					mObjectInfo.mSelectedImage = E.MARK_TYPE.MARK_NONE;
				}
			}
			break;
		}

		return (mObjectInfo.mSelectedImage == E.MARK_TYPE.MARK_START);
	}

	private boolean getSlideVideoPath(int left, int top) {
		if( !FileUtil.isOfficeSlideType(getFileType()) )
			return false;

		String vPath;
		android.graphics.Rect vRect = new android.graphics.Rect();

		// In a slide show the engine finds the video at the tap point; otherwise it reports the
		// current video's rectangle and path. The copy flag comes from the configuration.
		if( mEvInterface.IIsSlideShowing() ) {
			boolean vNeedCopy = B2BConfig.useVideoPlayInMemoryOpen();
			vPath = mEvInterface.IGetSlideShowVideoInfo(left, top, vRect, vNeedCopy);
		} else {
			mEvInterface.IGetVideoRect(vRect);
			boolean bNeedCopy = B2BConfig.useVideoPlayInMemoryOpen();
			vPath = mEvInterface.IGetVideoPath(bNeedCopy);
		}

		// A video counts only with a non-empty path, a non-empty rectangle and the tap inside it.
		// Then the listener gets message 2 with the rectangle and path; every other case sends
		// message 0 with the tap point.
		boolean vIsValid = !TextUtils.isEmpty(vPath);
		vIsValid = vIsValid && !vRect.isEmpty();

		if( vIsValid ) {
			PVLog.d("videoPath : "+vPath);
			PVLog.d("videoRect : "+vRect.left+", "+vRect.top+", "+vRect.right+", "+vRect.bottom);

			vIsValid = vRect.contains(left, top);
			if( vIsValid ) {
				mCallbackListener.ActivityMsgProc(2, vRect.left, vRect.top, vRect.right, vRect.bottom, vPath);
			} else {
				PVLog.d("video position out of range");
				mCallbackListener.ActivityMsgProc(0, left, top, 0, 0, null);
			}
		} else {
			mCallbackListener.ActivityMsgProc(0, left, top, 0, 0, null);
		}

		return vIsValid;
	}

	@Override
	public void finalize() {


		// The bar bitmap is not here because the constructor already recycled it.
		freeBitmap(mTextSelection_START_TOP_N);
		freeBitmap(mTextSelection_START_TOP_P);
		freeBitmap(mTextSelection_END_BOTTOM_N);
		freeBitmap(mTextSelection_END_BOTTOM_P);
	}

	private void freeBitmap(Bitmap bitmap) {
		if( bitmap != null ) {
			bitmap.recycle();
		}
	}

	// 지정된 point pt가 객체 부분인지 아닌 것인지 체크
	private boolean isPointInObject(int nX, int nY) {
		// The box runs from the start handle's left/top to the end handle's left/bottom. For
		// example, handles at (64,150,104,200) and (296,400,336,450) give (64,150,296,450). Cells
		// use it only for object types 1 and 2, and other base types keep an empty rectangle,
		// which contains nothing.
		int bRet = 2;

		if ( mTextMarkInfo == null || mTextMarkInfo.mStartImageRect == null || mTextMarkInfo.mEndImageRect == null ) {
			return false;
		}

		// Touch Point가 포함되는 객체 찾기
		Rect rect = new Rect();

		switch(mObjectInfo.mBaseType) {
		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_CELL : {	// Cell 선택에 대한 부분
			PVLog.d("eEV_OBJECT_BASE_CELL");
			if (mObjectInfo.mObjectType == 1 || mObjectInfo.mObjectType == 2) {
				rect.set(mTextMarkInfo.mStartImageRect.left, mTextMarkInfo.mStartImageRect.top, mTextMarkInfo.mEndImageRect.left, mTextMarkInfo.mEndImageRect.bottom);
			}
			break;
		}

		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_TEXTMARK : {	// TextMark 선택에 대한 부분
			PVLog.d("eEV_OBJECT_BASE_TEXTMARK");
			rect.set(mTextMarkInfo.mStartImageRect.left, mTextMarkInfo.mStartImageRect.top, mTextMarkInfo.mEndImageRect.left, mTextMarkInfo.mEndImageRect.bottom);
			break;
		}

		case E.EV_OBJECT_BASE.eEV_OBJECT_BASE_RECTANGLE : {	// Shape 선택에 대한 부분
			PVLog.d("eEV_OBJECT_BASE_RECTANGLE");
			break;
		}

		default: {	// 기타 부분 처리
			PVLog.d("default");
		}
		} // end switch

		// 주어지는 point가 rect에 포함되면
		if(rect.contains(nX, nY) == true) {
			bRet = 1;
		}

		return (bRet == 1);
	}

	private boolean isProtected() {
		// The current sheet's info is read through the shared interface instance, and a non-zero
		// bProtectSheet counts as protected.
		EV.SHEET_INFO sheetInfo = EvInterface.getInterface().EV().getSheetInfo();
		int sheet_number = EvInterface.getInterface().IGetCurrentSheetIndex();
		EvInterface.getInterface().IGetSheetInfo(sheetInfo, sheet_number);
		if( sheetInfo.bProtectSheet != 0 ) {
			return true;
		}
		return false;
	}

	private boolean drawResizeRowIndicator(Canvas canvas, Resources res) {
		// Nothing is drawn on protected sheets, or when BottomPoint sits at or above the column
		// header's bottom plus one. The width is the row header's right edge divided by the
		// density bucket (densityDpi/160, at least 1); for example, 480 dpi with a header right of
		// 120 gives 40 px. A new bitmap is rendered on every draw.
		if(isProtected()) return true;

		Bitmap image = null;
		EV.SHEET_CELL_INFO cellinfo = EvInterface.getInterface().IGetCellInfo();

		// X 좌표외 Bottom Point위쪽에 렌더링 되면 이지를 그리면 안된다.(Column header영역)
		if(mCellInfo.BottomPoint.y <= cellinfo.tColumnHeader.nBottom+1) return true;

		Drawable drawable = res.getDrawable(R.drawable.object_indicator_cell_resize_row);
		int dp = Math.max(1, getView().getContext().getResources().getDisplayMetrics().densityDpi/160);
		int top = cellinfo.tRowHeader.nRight / dp;
		image = convertDrawableToBitmap(drawable, top, drawable.getIntrinsicHeight());
		if (image == null) {
			return false;
		}

		// Center Bottom Point
		int nCenterX = image.getWidth();
		nCenterX >>= 1;

		// The image is centred horizontally at half of startSelectPoint.x, with its bottom edge on
		// BottomPoint.y.
		canvas.drawBitmap(image, (mCellInfo.startSelectPoint.x >> 1) - nCenterX, mCellInfo.BottomPoint.y - image.getHeight(), null);
		return true;
	}

	private boolean drawResizeColumnIndicator(Canvas canvas, Resources res) {
		// Nothing is drawn on protected sheets, or when RightPoint.x is at or left of the column
		// header's left edge plus one. The height is the column header's bottom divided by the
		// same density bucket.
		if(isProtected()) return true;

		Bitmap image = null;
		EV.SHEET_CELL_INFO cellinfo = EvInterface.getInterface().IGetCellInfo();

		// Y 좌표의 Right Point왼쪽에 렌더링 되면 이지를 그리면 안된다. (Row header 영역)
		if(mCellInfo.RightPoint.x <= cellinfo.tColumnHeader.nLeft+1) return true;

		Drawable drawable = res.getDrawable(R.drawable.object_indicator_cell_resize_column);
		int dp = Math.max(1, getView().getContext().getResources().getDisplayMetrics().densityDpi/160);
		int left = cellinfo.tColumnHeader.nBottom / dp;
		image = convertDrawableToBitmap(drawable, drawable.getIntrinsicWidth(), left);
		if (image == null) {
			return false;
		}

		// Center Right Point
		int nCenterY = image.getHeight();
		nCenterY >>= 1;

		// The image's right edge touches RightPoint.x, and it is centred vertically on
		// RightPoint.y.
		canvas.drawBitmap(image, mCellInfo.RightPoint.x - image.getWidth(), mCellInfo.RightPoint.y - nCenterY, null);
		return true;
	}

	private Bitmap convertDrawableToBitmap(Drawable drawable, int width, int height) {

		// The drawable is stretched to fill a new ARGB_8888 bitmap of exactly the requested size.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);


		return bitmap;
	}

	private int getObjectBaseType(int nObjectType) {

		// The same 12-bit mask as setObjectInfo; for example, 0x100B reduces to 0x00B and maps to
		// 1. The results feed mBaseType, and any unlisted type maps to 0.
		switch ( nObjectType & 0xFFF ) {
			case 0x0020:
			case 0x0030:
			case 0x0040:
			case 0x0050: return 1;  // Cell

			case 0x0090:
			case 0x00C4: return 2;  // Rectangle

			case 0x0060: return 2;  // Rectangle

			case 0x0080: return 4;

			case 0x0001:
			case 0x0002:
			case 0x000B:
			case 0x000C: return 1;  // Cell

			case 0x0003:
			case 0x0014: return 3;  // Textmark

			case 0x0009: return 4;

			case 0x0004:
			case 0x0005:
			case 0x0006:
			case 0x0007:
			case 0x0008:
			case 0x000A:
			case 0x000D:
			case 0x000E:
			case 0x000F:
			case 0x0010:
			case 0x0011:
			case 0x0012: return 2;  // Rectangle

			case 0x0013: return 6;

			case 0x0019:
			case 0x001A:
			case 0x001B: return 2;  // Rectangle
			default: return 0;
			}
	}

	/**
	 * setObjectInfo fills the points for object types 11 and 12, and the resize drawers read them.
	 * setInit zeroes every field.
	 */
	class OBJECT_CELL_INFO {
		public final int MAX_OBJECT_CELL_RECT_COUNT = 600;

		public Point startSelectPoint = new Point(0, 0);
		public Point endSelectPoint = new Point(0, 0);
		public Point BottomPoint = new Point(0, 0);
		public Point RightPoint = new Point(0, 0);

		public Point RBRegionPoint = new Point(0, 0);
		public boolean bRBChangeSelection = false;
		public boolean bLTAutoFill = false;
		public Point LTRegionPoint = new Point(0, 0);
		public boolean bLTChangeSelection = false;
		public boolean bRBAutoFill = false;

		public int nCellRectCount = 0;
		public short[] mCellRectInfo = new short[MAX_OBJECT_CELL_RECT_COUNT * 4];  // (w * h) * 4(left, top, right, bottom)

		public void setInit() {
			startSelectPoint.set(0, 0);
			endSelectPoint.set(0, 0);
			BottomPoint.set(0, 0);
			RightPoint.set(0, 0);

			RBRegionPoint.set(0, 0);
			bRBChangeSelection = false;
			bLTAutoFill = false;

			LTRegionPoint.set(0, 0);
			bLTChangeSelection = false;
			bRBAutoFill = false;

			nCellRectCount = 0;
			Arrays.fill(mCellRectInfo, (short)0);
		}
	}

	//////////////////////////////////////////////////////////

	private class OBJECT_TEXTMARK_INFO
	{
		public final int MAX_OBJECT_TEXTRECT_COUNT = 300;

		public int nTextRectCount = 0;
		/**
		 * Holds up to 300 rectangles as 1200 shorts, allocated once in the constructor and reused
		 * by every update.
		 */
		public short[] mTextRectInfos = null;		// (w * h) * 4(left, top, right, bottom)
		public boolean mIsDrawBar = false;
		public Point mIconSize = null;
		public Rect mStartImageRect = null;
		public Rect mEndImageRect = null;
		public int mBarWidth = 0;

		public OBJECT_TEXTMARK_INFO() {
			mTextRectInfos = new short[MAX_OBJECT_TEXTRECT_COUNT * 4];
			mIconSize = new Point(0, 0);
			mStartImageRect = new Rect(0, 0, 0, 0);
			mEndImageRect = new Rect(0, 0, 0, 0);
		}

		/**
		 * Bar width and icon size are kept because they come from resources in the constructor,
		 * not from the engine.
		 */
		public void SetInit() {
			nTextRectCount = 0;
			Arrays.fill( mTextRectInfos, (short) 0 );
			mIsDrawBar = false;

			mStartImageRect.setEmpty();
			mEndImageRect.setEmpty();
		}
	}

	/**
	 * mObjectType is the masked engine type, mBaseType is its getObjectBaseType value, and
	 * checkObjectPoint sets mSelectedImage to a MARK_TYPE.
	 */
	private class OBJECT_INFO {
		public int mObjectType = 0;
		public int mBaseType = 0;
		public int mSelectedImage = 0;
	}
}
