/*
 * Computes the rectangle a line end shape covers and the padding to add around line, polyline and
 * polygon bounds. The end shape is built at the origin, rotated to match the line's direction,
 * moved to the line's start point, and then grown by half a stroke's diagonal.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;

public final class LineEndBounds {
    public static RectF computeLineEndBounds(PointF lineStart, PointF lineEnd, LineEndType end, float lineWidth) {
        double angle = Math.atan2(lineStart.y - lineEnd.y, lineEnd.x - lineStart.x);
        Matrix matrix = new Matrix();
        // The y difference is reversed because screen y grows downward. The rotation is 180
        // degrees minus that angle, which is the same pi-minus-angle turn PolylineShape uses when
        // it draws ends. For example, a line running right has angle 0 and gets a 180 degree turn.
        matrix.setRotate((float) Math.toDegrees(3.141592653589793d - angle));
        matrix.postTranslate(lineStart.x, lineStart.y);
        RectF bb = new RectF();
        Path p = LineEndGeometry.buildLineEndPath(end, lineWidth, LineEndGeometry.computeLineEndSize(lineStart, lineEnd, lineWidth, 1.75f, 12.0f), null, null);
        // An empty path returns bb still empty, with no inset.
        if (!p.isEmpty()) {
            p.transform(matrix);
            // Half the stroke width times root two covers a stroke corner at 45 degrees. For
            // example, width 4 pads about 2.83 on every side.
            float approximateOffsetDiag = (float) (Math.sqrt(2.0d) * lineWidth / 2.0d);
            p.computeBounds(bb, true);
            bb.inset(-approximateOffsetDiag, -approximateOffsetDiag);
            return bb;
        }
        return bb;
    }

    public static float computeBoundsPadding(AnnotationType type, float lineWidth) {
        switch (type) {
            case LINE:
                return (float) (Math.sqrt(2.0d) * lineWidth);
            case POLYLINE:
            case POLYGON:
                // For any non-negative width, half of ten widths wins. For example, width 2 gives
                // max(2.83, 10) = 10.
                return Math.max(((float) Math.sqrt(2.0d)) * lineWidth, (lineWidth * 10.0f) / 2.0f);
            default:
                return lineWidth;
        }
    }
}
