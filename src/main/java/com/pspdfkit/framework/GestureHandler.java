package com.pspdfkit.framework;

import android.view.MotionEvent;

/**
 * A gesture handler is an instance that can respond to gestures (e.g. tap or scrolling).
 */
public interface GestureHandler {
	/**
	 * Notified when a touch goes down.
	 */
	void onDown(MotionEvent event);
	/**
	 * Notified when the touch goes up.
	 */
	void onUp(MotionEvent event);
	/**
	 * The dispatcher sends this to every active handler, and also to the matched long-press
	 * handlers that did not take a long press.
	 */
	void onShowPress(MotionEvent event);

	/**
	 * Returns whether this handler wants to handle the given gesture type for the touch that just went down.
	 */
	boolean canHandle(GestureType type, MotionEvent event);
	/**
     * Notified of a tap event.
     */
    boolean onSingleTapConfirmed(MotionEvent event);
    /**
     * Notified of a double tap event.
     */
    boolean onDoubleTap(MotionEvent event);
    /**
     * Notified of a long press event.
     */
    boolean onLongPress(MotionEvent event);
    /**
     * Notified of scrolling event.
     */
    boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy);
}
