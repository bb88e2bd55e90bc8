/*
 * Draws a polyline, or a two-point line, with optional end shapes, and exports it as a
 * PolylineAnnotation. draw runs updateStartPoint once per end. Each call leaves a possibly shifted
 * point and an angle in startX, startY and startAngle, and draw copies them out right away because
 * the second call overwrites them. The stroke runs between the shifted end points through the
 * inner points. drawLineEnd then paints each end shape at the unshifted point, rotated by pi minus
 * the saved angle. updateScale recomputes the arrow sizes, and updateFromAnnotation copies line
 * ends from line or polyline annotations.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.PolylineAnnotation;

import java.util.List;

public class PolylineShape extends AnnotationDrawingModel {
    /**
     * arrowWidth, arrowSpread and arrowLength feed computeLineEndSize. updateScale replaces the
     * width and length; the spread stays 1.75.
     */
    private float arrowLength;
    private float arrowSpread;
    private float arrowWidth;
    protected final Path linePath;
    protected final Path scaledPath;
    protected final Matrix scaleMatrix;
    /**
     * Output of updateStartPoint. draw reads it straight after each call, and it is only
     * meaningful until the next call.
     */
    private float startAngle;
    private float startX;
    private float startY;

    /**
     * Pair of start and end types. draw and updateStartPoint switch on both members, so neither
     * the pair nor its members may be null.
     */
    protected androidx.core.util.Pair<LineEndType, LineEndType> lineEnds;

    public final androidx.core.util.Pair<LineEndType, LineEndType> getLineEnds() {
        return this.lineEnds;
    }

    public PolylineShape() {
        this(0, 0, 1, BorderStyle.SOLID, null, androidx.core.util.Pair.create(LineEndType.NONE, LineEndType.NONE));
    }

    public PolylineShape(int color, int fillColor, int lineWidth, BorderStyle lineStyle, List<Integer> dashArray, androidx.core.util.Pair<LineEndType, LineEndType> lineEnds) {
        super(color, fillColor, lineWidth, lineStyle, dashArray);
        this.linePath = new Path();
        this.scaledPath = new Path();
        this.scaleMatrix = new Matrix();
        // Starting arrow parameters. The 1.75 and 12 match the values LineEndBounds passes to
        // computeLineEndSize.
        this.arrowWidth = 1.0f;
        this.arrowSpread = 1.75f;
        this.arrowLength = 12.0f;
        this.lineEnds = lineEnds;
    }

    private float computeArrowSize(PointF startPoint, PointF nextPoint) {
        return LineEndGeometry.computeLineEndSize(startPoint, nextPoint, this.arrowWidth, this.arrowSpread, this.arrowLength);
    }

    /**
     * Sets the start point to lineEndPoint and the angle to the direction from it toward
     * nextPoint. For end types that take up room, it then moves the point inward along the line by
     * the end size, shortening the stroke. A NONE end returns early with angle 0.
     */
    private void updateStartPoint(LineEndType lineEnd, PointF lineEndPoint, PointF nextPoint) {
        this.startX = lineEndPoint.x;
        this.startY = lineEndPoint.y;
        float endX = nextPoint.x;
        float endY = nextPoint.y;
        this.startAngle = 0.0f;
        if (lineEnd == LineEndType.NONE) {
            return;
        }
        float size = computeArrowSize(lineEndPoint, nextPoint);
        // Nudging equal coordinates keeps the distance above zero and the direction defined. For
        // example, end (0,0) toward (10,0) uses (10, 0.01), giving a distance of about 10 and a
        // unit vector of about (1, 0.001).
        if (this.startX == endX) {
            endX += 0.01f;
        }
        if (this.startY == endY) {
            endY += 0.01f;
        }
        float startEndDistance = (float) Math.sqrt(Math.pow(endX - this.startX, 2.0d) + Math.pow(endY - this.startY, 2.0d));
        // This floor guards the divisions below against a near-zero length.
        if (startEndDistance <= 0.001f) {
            startEndDistance = 0.001f;
        }
        float startXNorm = (endX - this.startX) / startEndDistance;
        float startYNorm = (endY - this.startY) / startEndDistance;
        // y is reversed for screen coordinates. An end pointing right gives about 0, and one
        // pointing up the screen gives about pi/2.
        this.startAngle = (float) Math.atan2(this.startY - endY, endX - this.startX);
        // Open line ends keep the line end point; all others move it inward by the line end size.
        switch (lineEnd) {
            case NONE:
            case OPEN_ARROW:
            case BUTT:
            case SLASH:
                break;
            default:
                // For example, a size-8 end at (0,0) toward (10,0) starts the stroke at about (8,
                // 0.008).
                this.startX = lineEndPoint.x + (startXNorm * size);
                this.startY = lineEndPoint.y + (startYNorm * size);
                return;
        }
    }

    /**
     * Needs at least two points. With exactly two, nextPoint and endPoint are the same object, and
     * the identity checks below use that to draw a single segment between the two shifted ends.
     */
    @Override // com.pspdfkit.framework.AnnotationDrawingModel
    protected final void draw(Canvas canvas, Paint strokePaint, Paint fillPaint, float scale) {
        if (this.points.size() < 2) {
            return;
        }
        PointF startPoint = this.points.get(0);
        PointF nextPoint = this.points.get(1);
        PointF beforeLastPoint = this.points.get(this.points.size() - 2);
        PointF endPoint = this.points.get(this.points.size() - 1);
        updateStartPoint(this.lineEnds.first, startPoint, nextPoint);
        // Saved before the second updateStartPoint call overwrites the shared fields.
        float lineStartX = this.startX;
        float lineStartY = this.startY;
        float lineStartAngle = this.startAngle;
        updateStartPoint(this.lineEnds.second, endPoint, beforeLastPoint);
        float lineEndX = this.startX;
        float lineEndY = this.startY;
        float lineEndAngle = this.startAngle;
        this.linePath.reset();
        this.linePath.moveTo(lineStartX, lineStartY);
        if (nextPoint == endPoint) {
            this.linePath.lineTo(lineEndX, lineEndY);
        } else {
            this.linePath.lineTo(nextPoint.x, nextPoint.y);
        }
        // Inner points from index 2 to size minus 2 stay unshifted. For example, four points give
        // start', p1, p2, end'.
        if (this.points.size() > 3) {
            for (int i = 2; i < this.points.size() - 1; i++) {
                this.linePath.lineTo(this.points.get(i).x, this.points.get(i).y);
            }
        }
        if (nextPoint != endPoint) {
            this.linePath.lineTo(lineEndX, lineEndY);
        }
        // Only the stroke path is scaled here; end shapes are scaled inside drawLineEnd.
        if (Float.compare(scale, 1.0f) != 0) {
            this.scaleMatrix.setScale(scale, scale);
            RectUtils.transformPath(this.linePath, this.scaledPath, this.scaleMatrix);
            canvas.drawPath(this.scaledPath, strokePaint);
        } else {
            canvas.drawPath(this.linePath, strokePaint);
        }
        if (this.lineEnds.first != LineEndType.NONE) {
            // End shapes sit at the original points, not the shifted ones. Their size is
            // recomputed from the same neighbour point used for the shift.
            drawLineEnd(canvas, strokePaint, fillPaint, scale, this.lineEnds.first, startPoint, computeArrowSize(startPoint, nextPoint), (float) (3.141592653589793d - lineStartAngle));
        }
        if (this.lineEnds.second != LineEndType.NONE) {
            drawLineEnd(canvas, strokePaint, fillPaint, scale, this.lineEnds.second, endPoint, computeArrowSize(beforeLastPoint, endPoint), (float) (3.141592653589793d - lineEndAngle));
        }
    }

    /**
     * Builds the end path, then reuses scaleMatrix to scale it, rotate it by angle and move it to
     * pos. pos is multiplied by scale by hand because the translate is applied after the scaling.
     */
    private void drawLineEnd(Canvas canvas, Paint strokePaint, Paint fillPaint, float scale, LineEndType end, PointF pos, float arrowLength, float angle) {
        if (this.points.size() < 2) {
            return;
        }
        Path arrowPath = LineEndGeometry.buildLineEndPath(end, this.arrowWidth, arrowLength, this.linePath, this.scaleMatrix);
        this.scaleMatrix.setScale(scale, scale);
        this.scaleMatrix.postRotate((float) Math.toDegrees(angle));
        this.scaleMatrix.postTranslate(pos.x * scale, pos.y * scale);
        RectUtils.transformPath(arrowPath, this.scaledPath, this.scaleMatrix);
        // Dashes and the caller's cap are switched off for the end shape and restored afterwards,
        // so the shared stroke paint comes back unchanged.
        PathEffect originalEffect = strokePaint.getPathEffect();
        Paint.Cap originalCap = strokePaint.getStrokeCap();
        strokePaint.setPathEffect(null);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        // Only closed end shapes are filled, and only when the fill color is not 0, which is fully
        // transparent.
        if (fillPaint != null) {
            boolean fillable;
            switch (end) {
                case CLOSED_ARROW:
                case REVERSE_CLOSED_ARROW:
                case DIAMOND:
                case CIRCLE:
                case SQUARE:
                    fillable = true;
                    break;
                default:
                    fillable = false;
                    break;
            }
            if (fillable && fillPaint.getColor() != 0) {
                canvas.drawPath(this.scaledPath, fillPaint);
            }
        }
        canvas.drawPath(this.scaledPath, strokePaint);
        strokePaint.setPathEffect(originalEffect);
        strokePaint.setStrokeCap(originalCap);
    }

    /**
     * Replaces the pair without checking it; the change takes effect on the next draw or
     * toAnnotation.
     */
    public final void setLineEnds(androidx.core.util.Pair<LineEndType, LineEndType> lineEnds) {
        this.lineEnds = lineEnds;
    }

    @Override // com.pspdfkit.framework.AnnotationDrawingModel
    public Annotation toAnnotation(int page, Matrix matrix, float arrowLength) {
        List<PointF> transformed = transformPoints(matrix, arrowLength);
        if (transformed.size() < 2) {
            return null;
        }
        PolylineAnnotation polylineAnnotation = new PolylineAnnotation(page, transformed);
        polylineAnnotation.setColor(this.color);
        polylineAnnotation.setFillColor(this.fillColor);
        polylineAnnotation.setLineWidth(this.lineWidth);
        polylineAnnotation.setLineStyle(this.lineStyle);
        if (this.dashArray != null) {
            polylineAnnotation.setDashArray(CommonUtils.copyList(this.dashArray));
        }
        polylineAnnotation.setLineEnds(this.lineEnds.first, this.lineEnds.second);
        return polylineAnnotation;
    }

    @Override // com.pspdfkit.framework.AnnotationDrawingModel
    protected final void updateScale(Matrix scaleMatrix, float scale) {
        super.updateScale(scaleMatrix, scale);
        // Both values are recomputed from lineWidth and the fixed 12, not from their current
        // values, so repeated calls do not compound.
        this.arrowWidth = MatrixTransforms.mapScale(this.lineWidth, scaleMatrix) / scale;
        this.arrowLength = MatrixTransforms.mapScale(12.0f, scaleMatrix) / scale;
    }

    @Override // com.pspdfkit.framework.AnnotationDrawingModel
    public final boolean updateFromAnnotation(Annotation annotation, Matrix matrix, float arrowLengthScale) {
        // The OR keeps any change the superclass found. Line ends count as a change only when the
        // pairs differ by equals. Other annotation types leave lineEnds untouched.
        boolean anyDirty = super.updateFromAnnotation(annotation, matrix, arrowLengthScale);
        if (annotation.getType() == AnnotationType.LINE) {
            LineAnnotation lineAnnotation = (LineAnnotation) annotation;
            anyDirty |= !this.lineEnds.equals(lineAnnotation.getLineEnds());
            this.lineEnds = lineAnnotation.getLineEnds();
        } else if (annotation.getType() == AnnotationType.POLYLINE) {
            PolylineAnnotation polylineAnnotation = (PolylineAnnotation) annotation;
            anyDirty |= !this.lineEnds.equals(polylineAnnotation.getLineEnds());
            this.lineEnds = polylineAnnotation.getLineEnds();
        }
        return anyDirty;
    }
}
