package com.privenex.office.evengine;

/**
 * Engine constants. The gesture values index the gesture proc's debug names, so they stay in the
 * order NONE, DOWN, DRAG, PINCH_ZOOM, FLING, LATE_DRAG, DOUBLE_TAP, LONG_PRESS, PINCH_ZOOM_DRAG.
 */
public final class E {

	public static final int GESTURE_NONE				= 0;
	public static final int GESTURE_DOWN				= 1;
	public static final int GESTURE_DRAG				= 2;
	public static final int GESTURE_PINCH_ZOOM			= 3;
	public static final int GESTURE_FLING				= 4;
	public static final int GESTURE_LATE_DRAG			= 5;
	public static final int GESTURE_DOUBLE_TAP			= 6;
	public static final int GESTURE_LONG_PRESS			= 7;
	public static final int GESTURE_PINCH_ZOOM_DRAG		= 8;

	/** Base kinds of a selected object, as the gesture proc's getObjectBaseType returns them. */
	public interface EV_OBJECT_BASE {
		int eEV_OBJECT_BASE_NONE		= 0;
		int eEV_OBJECT_BASE_CELL		= 1;
		int eEV_OBJECT_BASE_RECTANGLE	= 2;
		int eEV_OBJECT_BASE_TEXTMARK	= 3;
	}

	/** Selection handles. START and END are above NONE, so ">= MARK_START" means a handle is held. */
	public interface MARK_TYPE {
		int MARK_NONE	= 0;
		int MARK_START	= 1;
		int MARK_END	= 2;
	}

	public interface EV_MOVE_TYPE {
	}

	public interface EV_ZOOM_TYPE {
	}

	public interface EV_KEY_TYPE {
	}

	public interface EV_EDIT_OBJECT_TYPE {
	}

	public interface EV_EDIT_OBJECT_BASE_TYPE {
	}

	public interface EV_SHEET_HYPERLINK {
	}

	public interface EV_SLIDESHOW_PLAY_TYPE {
	}

	public interface EV_STOPINTERNAL_TYPE {
	}

	public interface EV_TEXTMARK_DIRECTION_TYPE {
	}

	private E() {
	}
}
