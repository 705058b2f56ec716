package com.privenex.office.baseframe.viewergestureproc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * Base of the gesture procs. The view hands its touch events to onTouchEvent; the detector turns
 * them into the single-touch, multi-touch, tap, long-press and fling callbacks that a subclass
 * answers by driving the engine.
 */
public abstract class EvViewerBaseGestureProc {

	/** The page move a fling asks for, carried out when the finger is lifted. */
	protected enum PAGEMOVE {
		NONE,
		PREV,
		NEXT
	}

	protected EvInterface mEvInterface;
	protected View mView;
	protected EvViewerGestureCallback mCallbackListener;
	protected AdvGestureDetector mAdvGestureDetector;

	protected int mGestureEvent = E.GESTURE_NONE;
	protected PAGEMOVE mPageMoveOnUp = PAGEMOVE.NONE;
	protected boolean mIsAutoFilter = false;
	protected boolean mIsDrawingToolsViewVisibility = false;
	protected boolean mIsSmoothZoom = false;
	protected int mMultiTouchBeginScale = 0;
	protected int mOriginScale = 0;

	public EvViewerBaseGestureProc(Context context, View view, EvViewerGestureCallback cbListener) {
		mEvInterface = EvInterface.getInterface(context);
		mView = view;
		mCallbackListener = cbListener;
		mAdvGestureDetector = new AdvGestureDetector(context);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return mAdvGestureDetector.onTouchEvent(event);
	}

	public View getView() {
		return mView;
	}

	public EV.CONFIG_INFO getConfigInfo() {
		return mEvInterface.IGetConfig();
	}

	public int getFileType() {
		return mEvInterface.IGetDocType();
	}

	public boolean isScrollEnable() {
		return true;
	}

	public boolean isZoomInOutEnable() {
		return true;
	}

	public boolean isPageMoveEnable() {
		return true;
	}

	/** value limited to [min, max]. */
	public int minMax(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/** Draws the proc's overlay (selection marks, indicators) over the document. */
	public void onDraw(Canvas canvas, Bitmap vTemp) {
	}

	/** The engine reports the points of the selected object, or null when nothing is selected. */
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
	}

	public boolean onSingleTouchDown(MotionEvent e) {
		return false;
	}

	public boolean onSingleTouchUp(MotionEvent e) {
		return false;
	}

	public boolean onSingleTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public boolean onMultiTouchDown(ScaleGestureDetector detector) {
		return false;
	}

	public boolean onMultiTouchUp(ScaleGestureDetector detector) {
		return false;
	}

	public boolean onMultiTouchDrag(ScaleGestureDetector detector) {
		return false;
	}

	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	public boolean onDoubleTapConfirmed(MotionEvent e) {
		return false;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * Feeds a view's touch events to a GestureDetector and a ScaleGestureDetector and calls the
	 * proc's callbacks. While two fingers are down only the multi-touch callbacks run.
	 */
	protected class AdvGestureDetector extends GestureDetector.SimpleOnGestureListener
			implements ScaleGestureDetector.OnScaleGestureListener {
		private final GestureDetector mGestureDetector;
		private final ScaleGestureDetector mScaleGestureDetector;
		private final int mScaledTouchSlop;
		private final int mMinFlingVelocity;

		AdvGestureDetector(Context context) {
			mGestureDetector = new GestureDetector(context, this);
			mScaleGestureDetector = new ScaleGestureDetector(context, this);
			ViewConfiguration config = ViewConfiguration.get(context);
			mScaledTouchSlop = config.getScaledTouchSlop();
			mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
		}

		public int getScaledTouchSlop() {
			return mScaledTouchSlop;
		}

		public int getMinFlingVelocity() {
			return mMinFlingVelocity;
		}

		boolean onTouchEvent(MotionEvent event) {
			mScaleGestureDetector.onTouchEvent(event);
			if (!mScaleGestureDetector.isInProgress())
				mGestureDetector.onTouchEvent(event);
			if (event.getActionMasked() == MotionEvent.ACTION_UP)
				onSingleTouchUp(event);
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return onSingleTouchDown(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return onSingleTouchDrag(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return EvViewerBaseGestureProc.this.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			EvViewerBaseGestureProc.this.onLongPress(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return EvViewerBaseGestureProc.this.onDoubleTap(e);
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			if (e.getActionMasked() == MotionEvent.ACTION_UP)
				return onDoubleTapConfirmed(e);
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return EvViewerBaseGestureProc.this.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return onMultiTouchDown(detector);
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			return onMultiTouchDrag(detector);
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			onMultiTouchUp(detector);
		}
	}
}
