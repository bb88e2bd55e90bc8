// Stand-in for the old support library class that the sliding panel library (com.sothree.slidinguppanel 3.4.0,
// built before AndroidX and not jetified here) calls: only those members, on the platform API it wrapped.
package android.support.v4.view;

import android.view.MotionEvent;

public final class MotionEventCompat {
    public static int findPointerIndex(MotionEvent event, int pointerId) { return event.findPointerIndex(pointerId); }
    public static int getActionIndex(MotionEvent event) { return event.getActionIndex(); }
    public static int getActionMasked(MotionEvent event) { return event.getActionMasked(); }
    public static int getPointerCount(MotionEvent event) { return event.getPointerCount(); }
    public static int getPointerId(MotionEvent event, int index) { return event.getPointerId(index); }
    public static float getX(MotionEvent event, int index) { return event.getX(index); }
    public static float getY(MotionEvent event, int index) { return event.getY(index); }
}
