/*
 * Draws and exports a polygon built from the shape's point list. draw builds a path through the
 * points into the reused linePath and fills it as a closed even-odd shape. It then rebuilds the
 * path for the stroke, which is closed only when the closed flag is set. At any scale other than
 * exactly 1, each path is mapped through scaleMatrix into scaledPath before drawing. toAnnotation
 * turns the points mapped by transformPoints into a PolygonAnnotation with the shape's colors,
 * width and line style.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.PolygonAnnotation;

import java.util.List;

public final class PolygonShape extends AnnotationDrawingModel {
    protected final Path linePath;
    protected final Path scaledPath;
    protected final Matrix scaleMatrix;

    public PolygonShape() {
        this(0, 0, 1, BorderStyle.SOLID, null);
    }

    public PolygonShape(int color, int fillColor, int lineWidth, BorderStyle lineStyle, List<Integer> dashArray) {
        super(color, fillColor, lineWidth, lineStyle, dashArray);
        this.linePath = new Path();
        this.scaledPath = new Path();
        this.scaleMatrix = new Matrix();
    }

    /**
     * Resets and reuses the given path, or allocates one when it is null. The points list must not
     * be empty, since the first point is read unconditionally.
     */
    private Path buildPath(Path path) {
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        path.moveTo(this.points.get(0).x, this.points.get(0).y);
        for (int i = 0; i < this.points.size(); i++) {
            path.lineTo(this.points.get(i).x, this.points.get(i).y);
        }
        return path;
    }

    @Override // com.pspdfkit.framework.AnnotationDrawingModel
    public final void draw(Canvas canvas, Paint strokePaint, Paint fillPaint, float scale) {
        if (this.points.size() < 2) {
            return;
        }
        // Filling needs at least three points to enclose an area. The fill path is always closed,
        // whatever the closed flag says.
        if (fillPaint != null && this.points.size() > 2) {
            Path path = buildPath(this.linePath);
            path.close();
            path.setFillType(Path.FillType.EVEN_ODD);
            // Exact float comparison: only a scale of exactly 1 draws the unscaled path directly.
            if (Float.compare(scale, 1.0f) != 0) {
                this.scaleMatrix.setScale(scale, scale);
                RectUtils.transformPath(path, this.scaledPath, this.scaleMatrix);
                canvas.drawPath(this.scaledPath, fillPaint);
            } else {
                canvas.drawPath(path, fillPaint);
            }
        }
        // Rebuilding resets the closed fill path, so the stroke stays open unless closed is set.
        Path strokePath = buildPath(this.linePath);
        if (this.closed) {
            strokePath.close();
        }
        if (Float.compare(scale, 1.0f) != 0) {
            this.scaleMatrix.setScale(scale, scale);
            RectUtils.transformPath(strokePath, this.scaledPath, this.scaleMatrix);
            canvas.drawPath(this.scaledPath, strokePaint);
            return;
        }
        canvas.drawPath(strokePath, strokePaint);
    }

    @Override // com.pspdfkit.framework.AnnotationDrawingModel
    public final Annotation toAnnotation(int page, Matrix matrix, float arrowLength) {
        List<PointF> transformed = transformPoints(matrix, arrowLength);
        // Fewer than two mapped points yields no annotation.
        if (transformed.size() < 2) {
            return null;
        }
        PolygonAnnotation polygonAnnotation = new PolygonAnnotation(page, transformed);
        polygonAnnotation.setColor(this.color);
        polygonAnnotation.setLineWidth(this.lineWidth);
        polygonAnnotation.setLineStyle(this.lineStyle);
        if (this.dashArray != null) {
            polygonAnnotation.setDashArray(CommonUtils.copyList(this.dashArray));
        }
        polygonAnnotation.setFillColor(this.fillColor);
        return polygonAnnotation;
    }
}
