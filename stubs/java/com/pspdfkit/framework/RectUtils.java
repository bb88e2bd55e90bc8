package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

/** Rects here are in PDF coordinates: top is the larger y value. */
public final class RectUtils {
    private RectUtils() { }

    /** A rect of the given size whose top-left corner is at (x, y). */
    public static android.graphics.RectF createRect(float x, float y, float width, float height) {
        return new android.graphics.RectF(x, y, x + width, y - height);
    }

    /** Moves rect, keeping its size, so that it lies inside bounds where it fits. */
    public static void clampToBounds(android.graphics.RectF rect, android.graphics.RectF bounds) {
        float dx = 0f;
        float dy = 0f;
        if (rect.left < bounds.left) dx = bounds.left - rect.left;
        else if (rect.right > bounds.right) dx = bounds.right - rect.right;
        if (rect.top > bounds.top) dy = bounds.top - rect.top;
        else if (rect.bottom < bounds.bottom) dy = bounds.bottom - rect.bottom;
        rect.offset(dx, dy);
    }

    public static void clamp(android.graphics.RectF rect, android.graphics.RectF bounds) {
        clampToBounds(rect, bounds);
    }

    /** Cuts rect down to the part inside bounds. */
    public static void clipToBounds(android.graphics.RectF rect, android.graphics.RectF bounds) {
        rect.left = Math.max(rect.left, bounds.left);
        rect.right = Math.min(rect.right, bounds.right);
        rect.top = Math.min(rect.top, bounds.top);
        rect.bottom = Math.max(rect.bottom, bounds.bottom);
    }

    public static void transformPath(android.graphics.Path source, android.graphics.Path destination, android.graphics.Matrix matrix) {
        source.transform(matrix, destination);
    }
}
