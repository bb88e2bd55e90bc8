package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * Class that contains utility methods for transforming geometry shapes (points, boxes) with given matrix.
 * Matrix transformation is a way to do complex transformation (rotation, scaling and translation at once) on PointFs,
 * RectFs and other objects by simple matrix multiplication.
 */
public final class MatrixTransforms {
    /**
     * Shared two-float buffer for Matrix.mapPoints. Every access goes through mapPointValues,
     * which locks on it so concurrent callers don't overwrite each other's coordinates.
     */
    private static final float[] scratchValues = new float[2];

    /**
     * Map source geometry (point) into destination object using given matrix.
     */
    public static void mapPointInto(PointF source, PointF dest, Matrix matrix) {
        // Copies first so the source stays untouched. Source and dest may be the same object.
        dest.set(source);
        mapPointValues(dest, matrix);
    }

    /**
     * Inverse map given point using given matrix.
     */
    public static void inverseMapPoint(PointF p, Matrix matrix) {
        // If the matrix can't be inverted, invert() leaves this new identity matrix as it is, so
        // the point comes back unchanged.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        mapPointValues(p, inverse);
    }

    private static void mapPointValues(PointF p, Matrix matrix) {
        // Matrix needs a 2-length floats array to process the PointF.
        // scratchValues is shared, so access to it is synchronized.
        synchronized (scratchValues) {
            scratchValues[0] = p.x;
            scratchValues[1] = p.y;
            matrix.mapPoints(scratchValues);
            p.x = scratchValues[0];
            p.y = scratchValues[1];
        }
    }

    /**
     * Map single point with given matrix.
     */
    public static void mapPoint(PointF point, Matrix matrix) {
        mapPointValues(point, matrix);
    }

    /**
     * Maps whole list of points with given matrix object.
     */
    public static void mapPoints(List<PointF> points, Matrix matrix) {
        for (PointF point : points) {
            mapPointValues(point, matrix);
        }
    }

    /**
     * Inverse maps whole list of points with given matrix object.
     */
    public static void inverseMapPoints(List<PointF> points, Matrix matrix) {
        // Inverted once for the whole list rather than per point. A non-invertible matrix leaves
        // the identity, so the points stay put.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        for (PointF point : points) {
            mapPointValues(point, inverse);
        }
    }

    /**
     * Maps given scale with matrix.
     */
    public static float mapScale(float scale, Matrix matrix) {
        return scaleWithMatrix(scale, matrix);
    }

    /**
     * Inverse maps given rect using given matrix, then swaps its top and bottom values.
     */
    public static void inverseMapRectFlipY(RectF r, Matrix matrix) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapRect(r);

        // mapRect returns a sorted rect, so after the swap top is at least bottom and height() is
        // zero or negative.
        float t = r.bottom;
        r.bottom = r.top;
        r.top = t;
    }

    /**
     * Inverse maps given scale using given matrix.
     */
    public static float inverseMapScale(float scale, Matrix matrix) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        return scaleWithMatrix(scale, inverse);
    }

    /**
     * Multiplies given scale by the horizontal scale of given matrix.
     */
    public static float scaleWithMatrix(float scale, Matrix matrix) {
        // Only MSCALE_X is read. For example, scale 3 with a matrix scaling x by 2 and y by 5
        // returns 6.
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        scale = scale * matrixValues[Matrix.MSCALE_X];
        return scale;
    }

    /**
     * Maps given rect with given matrix and assigns new coordinates to the original rect
     */
    public static void mapRect(RectF r, Matrix matrix) {
        matrix.mapRect(r);
    }

    /**
     * Maps rect with given matrix and puts it in destination rect
     */
    public static void mapRectInto(RectF source, RectF dest, Matrix matrix) {
        dest.set(source);
        matrix.mapRect(dest);
    }

    /**
     * Inverse maps rect with given matrix into destination rect, then swaps its top and bottom values.
     */
    public static void mapRectIntoFlipped(RectF source, RectF dest, Matrix matrix) {
        dest.set(source);
        inverseMapRectFlipY(dest, matrix);
    }

    /**
     * Computes fit matrix (resize + offset) that maps the destination page box onto the source page box.
     * Falls back to a scale of 1 when the scale can't be computed.
     */
    public static Matrix computeFitMatrix(RectF sourcePageBox, RectF destinationPageBox) {
        // A zero-width or zero-height destination gives infinity or NaN, which the check below
        // turns into a 1:1 scale.
        float scaleX = sourcePageBox.width() / destinationPageBox.width();
        float scaleY = sourcePageBox.height() / destinationPageBox.height();

        if (!isFinite(scaleX) || !isFinite(scaleY)) {
            scaleX = 1.0f;
            scaleY = 1.0f;
        }

        Matrix result = new Matrix();
        result.setScale(scaleX, scaleY);
        // Aligns the left and bottom edges. Example: source left 0, bottom 400; destination left
        // 10, bottom 200; scale 2. The translation is (-20, 0), so the destination corner (10,
        // 200) maps to (0, 400).
        result.postTranslate(sourcePageBox.left - destinationPageBox.left * scaleX,
                sourcePageBox.bottom - destinationPageBox.bottom * scaleY);
        return result;
    }

    /**
     * True only for ordinary numbers. Both infinities and NaN give false.
     */
    public static boolean isFinite(float val) {
        return !Float.isInfinite(val) && !Float.isNaN(val);
    }

}
