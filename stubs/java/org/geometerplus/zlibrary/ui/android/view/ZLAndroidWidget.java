/*
 * Stand-in for FBReader's ZLAndroidWidget (org.geometerplus.zlibrary.ui.android.view), a part of the
 * FBReader engine that the tree does not hold: the Android view the book view paints into. Taps, long
 * presses and drags (which extend a selection) go to the book view of the current reader; a fling
 * turns the page. Page turns are not animated.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;

/**
 * Passes gestures to the book text view of the current FBReaderApp, and does nothing while there
 * is none. A long press starts a selection that later moves extend until the finger lifts or the
 * touch is cancelled. While selecting, flings are ignored, as are flings faster up or down than
 * across; other flings turn the page, with the direction taken from the sign of the horizontal
 * velocity.
 */
public class ZLAndroidWidget extends View implements ZLViewWidget {

    /** Told once a repaint asked for with repaintWithCallback has been drawn. */
    public interface IOnInvalidateDone {
        void onInvalidateDone();
    }

    private final GestureDetector gestures;
    private boolean selecting;

    public ZLAndroidWidget(Context context) {
        this(context, null);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                FBView view = view();
                if (view != null) view.onFingerSingleTap((int) e.getX(), (int) e.getY(), getWidth());
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                FBView view = view();
                if (view == null) return;
                view.onFingerLongPress((int) e.getX(), (int) e.getY());
                selecting = true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                FBView view = view();
                if (view == null || selecting || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                view.onFling(velocityX < 0);
                invalidate();
                return true;
            }
        });
    }

    private static FBView view() {
        FBReaderApp app = FBReaderApp.Instance();
        return app == null ? null : app.BookTextView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (selecting && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            FBView view = view();
            if (view != null) view.extendSelection(event.getX(), event.getY());
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            selecting = false;
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        FBView view = view();
        if (view != null) view.paint(canvas, getWidth(), getHeight());
    }

    @Override
    public void reset() {
        FBView view = view();
        if (view != null) view.clearCaches();
    }

    @Override
    public void repaint() {
        postInvalidate();
    }

    public void repaintWithCallback(final IOnInvalidateDone callback) {
        postInvalidate();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onInvalidateDone();
            }
        });
    }

    /** Drops what was drawn over the page (a selection in progress). */
    public void clearBitmaps() {
        selecting = false;
        invalidate();
    }

    /**
     * This body is empty, so dragging does not scroll the page in this stub, unlike FBReader's
     * widget, which makes the page follow the finger.
     */
    @Override
    public void startManualScrolling(int x, int y, ZLView.Direction direction) {
    }

    @Override
    public void scrollManuallyTo(int x, int y) {
    }

    @Override
    public void startAnimatedScrolling(ZLView.PageIndex pageIndex, int x, int y, ZLView.Direction direction, int speed) {
        startAnimatedScrolling(pageIndex, direction, speed);
    }

    @Override
    public void startAnimatedScrolling(ZLView.PageIndex pageIndex, ZLView.Direction direction, int speed) {
        FBView view = view();
        if (view != null && pageIndex != ZLView.PageIndex.current) view.onFling(pageIndex == ZLView.PageIndex.next);
        invalidate();
    }

    @Override
    public void startAnimatedScrolling(int x, int y, int speed) {
    }
}
