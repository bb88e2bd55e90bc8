// Stand-in for the old support library class that the sliding panel library (com.sothree.slidinguppanel 3.4.0,
// built before AndroidX and not jetified here) calls: only those members, on the platform API it wrapped.
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int pointerId) { return tracker.getXVelocity(pointerId); }
    public static float getYVelocity(VelocityTracker tracker, int pointerId) { return tracker.getYVelocity(pointerId); }
}
