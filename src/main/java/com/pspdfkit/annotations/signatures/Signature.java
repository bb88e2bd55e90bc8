package com.pspdfkit.annotations.signatures;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcelable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.GeometryUtils;
import com.pspdfkit.framework.RectUtils;
import com.pspdfkit.utils.Size;

import java.util.List;

/**
 * Represents a freehand signature.
 * It contains the ink lines, the color and the line width of the signature
 * which we use for converting signatures into instances of {@link InkAnnotation}.
 */
public abstract class Signature implements Parcelable {

    /**
     * Id value of a signature that has no id set after creation.
     */
    public static final long ID_NOT_SET = -1;

    /**
     * @return signature's unique id.
     */
    public abstract long getId();

    /**
     * @return color of strokes (ink lines).
     */
    public abstract int getInkColor();

    /**
     * @return ink stroke width (in PDF coordinate space, i.e. PDF points).
     */
    public abstract float getLineWidth();

    /**
     * Returns a list of lists, where each list contains the points that make up one line of the ink.
     *
     * The points are in PDF coordinate space.
     */
    public abstract List<List<PointF>> getLines();

    /**
     * Return the bounding box of the ink signature (in the PDF coordinate space).
     */
    public RectF getBoundingBox() {
        // With no lines the result stays an empty RectF of all zeros.
        RectF boundingBox = new RectF();
        List<List<PointF>> lines = getLines();
        if (lines != null && !lines.isEmpty()) {
            // Maxima start at 0, so the box always reaches the origin and negative coordinates
            // never widen it.
            float maxX = 0;
            float maxY = 0;
            for (List<PointF> line : lines) {
                for (PointF pdfPoint : line) {
                    if (pdfPoint.x > maxX) {
                        maxX = pdfPoint.x;
                    }
                    if (pdfPoint.y > maxY) {
                        maxY = pdfPoint.y;
                    }
                }
            }
            // PDF space has y pointing up, so top is maxY and bottom is 0. For points reaching
            // (100, 40) the box is left 0, top 40, right 100, bottom 0, and height() is -40.
            boundingBox.left = 0;
            boundingBox.top = maxY;
            boundingBox.right = maxX;
            boundingBox.bottom = 0;
        }
        return boundingBox;
    }

    /**
     * Convert signature drawn by the user, to {@link InkAnnotation}.
     *
     * @param pageIndex page on which we should put the annotation.
     * @param location location inside the page.
     * @return {@link InkAnnotation} object created out of this signature.
     */
    public Annotation toInkAnnotation(final PSPDFDocument document, final int pageIndex, PointF location) {

        final Size pageSize = document.getPageSize(pageIndex);

        RectF boundingBox = getBoundingBox();

        float width = boundingBox.width();
        // Negated because getBoundingBox puts top above bottom, which makes height() negative.
        float height = -boundingBox.height();

        float maxSize = 250;
        float requestedWidth;
        float requestedHeight;
        // Scales the longer side to maxSize and keeps the aspect ratio, so a 100 x 40 signature
        // becomes 250 x 100.
        if (width > height) {
            requestedWidth = maxSize;
            requestedHeight = height * (maxSize / width);

        } else {
            requestedHeight = maxSize;
            requestedWidth = width * (maxSize / height);
        }

        // Each side is clamped on its own to between 32 points and the page size, so the aspect
        // ratio can change here.
        float minSize = 32;
        requestedWidth = GeometryUtils.clamp(requestedWidth, minSize, pageSize.width);
        requestedHeight = GeometryUtils.clamp(requestedHeight, minSize, pageSize.height);

        RectF boundingRect = RectUtils.createRect(location.x, location.y, requestedWidth, requestedHeight);
        // The page bounds use the same y-up layout, with top at the page height.
        RectUtils.clampToBounds(boundingRect, new RectF(0, pageSize.height, pageSize.width, 0));

        InkAnnotation annotation = toInkAnnotation(pageIndex);
        // Gets both the placement rectangle and the signature's own box. The annotation's bounding
        // box is only set after this call.
        annotation.updateTransformationProperties(boundingRect, boundingBox);
        annotation.setBoundingBox(boundingRect);

        return annotation;
    }

    /**
     * Convert signature drawn by the user, to {@link InkAnnotation}.
     *
     * @param pageIndex page on which we should put the annotation.
     * @return {@link InkAnnotation} object created out of this signature.
     */
    public InkAnnotation toInkAnnotation(int pageIndex) {
        InkAnnotation annotation = new InkAnnotation(pageIndex);
        annotation.setLines(getLines());
        annotation.setColor(getInkColor());
        annotation.setLineWidth(getLineWidth());
        return annotation;
    }

    /**
     * Creates a signature without a set ID.
     */
    public static Signature create(int inkColor, float lineWidth, List<List<PointF>> lines) {
        return create(ID_NOT_SET, inkColor, lineWidth, lines);
    }

    public static Signature create(long id, int inkColor, float lineWidth, List<List<PointF>> lines) {
        return new AutoParcel_Signature(id, inkColor, lineWidth, lines);
    }

    @Override
    public String toString() {
        return "id =" + getId() + ", inkColor = " + getInkColor() + ", lineWidthPdf = " + getLineWidth() + ", lines = " + getLines();
    }
}
