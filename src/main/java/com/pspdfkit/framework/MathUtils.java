/*
 * Float geometry helpers on Android PointF and RectF: clamping, approximate equality, rect union,
 * point-to-rect distance and line intersection. Each method is static and independent of the
 * others.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public final class MathUtils {

    public static boolean nearlyEqual(float a, float b) {
        return Math.abs(a - b) < 1.0E-8f;
    }

    /**
     * When min exceeds max the result is min: clamp(5, 10, 0) gives min(5, 0) = 0, then max(10, 0)
     * = 10.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Works on rects whose top is numerically greater than bottom; an empty list throws, and the
     * first rect is copied as it is, even if empty.
     */
    public static RectF unionRects(List<RectF> rects) {
        if (rects.isEmpty()) {
            throw new IllegalArgumentException("List of rects may not be empty.");
        }
        RectF result = new RectF(rects.get(0));
        for (int i = 1; i < rects.size(); i++) {
            RectF rect = rects.get(i);
            // Only non-empty rects (left < right, bottom < top) are merged; an empty result is replaced.
            if (rect.left < rect.right && rect.bottom < rect.top) {
                if (result.left < result.right && result.bottom < result.top) {
                    if (result.left > rect.left) {
                        result.left = rect.left;
                    }
                    if (result.top < rect.top) {
                        result.top = rect.top;
                    }
                    if (result.right < rect.right) {
                        result.right = rect.right;
                    }
                    if (result.bottom > rect.bottom) {
                        result.bottom = rect.bottom;
                    }
                    continue;
                }
                result.left = rect.left;
                result.top = rect.top;
                result.right = rect.right;
                result.bottom = rect.bottom;
            }
        }
        return result;
    }

    /**
     * Example for rect (0, 0, 10, 10): inside point (2, 5) gives min(2, 5) = 2, point (15, 5)
     * beside it gives 5, and corner point (15, 15) gives sqrt(25 + 25) ≈ 7.07.
     */
    public static float distanceToRect(PointF p, RectF r) {
        float xDistance = Math.min(Math.abs(p.x - r.left), Math.abs(p.x - r.right));
        float yDistance = Math.min(Math.abs(p.y - r.top), Math.abs(p.y - r.bottom));
        if (r.contains(p.x, p.y)) {
            return Math.min(xDistance, yDistance);
        }
        if (!(p.x > r.right) && !(p.x < r.left)) {
            return yDistance;
        }
        if (p.y > r.top && p.y < r.bottom) {
            return xDistance;
        }
        return (float) Math.sqrt((xDistance * xDistance) + (yDistance * yDistance));
    }

    /**
     * Solves the two infinite lines through points 1–2 and 3–4 by determinants; parallel lines
     * give a zero denominator and infinite or NaN coordinates. Example: (0,0)-(2,2) with
     * (0,2)-(2,0) gives -8 / -8, so the result is (1, 1).
     */
    public static PointF lineIntersection(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        PointF p = new PointF();
        p.x = (((((x1 * y2) - (y1 * x2)) * (x3 - x4)) - ((x1 - x2) * ((x3 * y4) - (y3 * x4)))) / (((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4))));
        p.y = (((((x1 * y2) - (y1 * x2)) * (y3 - y4)) - ((y1 - y2) * ((x3 * y4) - (y3 * x4)))) / (((x1 - x2) * (y3 - y4)) - ((y1 - y2) * (x3 - x4))));
        return p;
    }

    /**
     * Both ends are inclusive, and a negative range accepts nothing.
     */
    public static boolean isInRange(float val, float range) {
        return val >= 0.0f && val <= range;
    }
}
