package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.CircleAnnotation;
import com.pspdfkit.annotations.SquareAnnotation;

import java.util.List;

/**
 * Holds a square or circle being drawn. Two points set its bounds, drawing insets the path by the
 * border width, and createAnnotation turns the bounds into a page annotation.
 */
public final class ShapeAnnotationState extends BaseAnnotationState {
  public enum ShapeType {
    SQUARE, CIRCLE
  }

  @Override
  public final void addPoint(PointF point) {
    point.set(point.x, point.y);
    // The first point is the start corner, every following point sets the opposite corner.
    if (startX == -1.0f || startY == -1.0f) {
      startX = point.x;
      startY = point.y;
    } else {
      bounds.set(startX, startY, point.x, point.y);
      // sort orders the corners regardless of drag direction. For example, a start at (50,80) and
      // a point at (10,20) give bounds (10,20,50,80).
      bounds.sort();
    }
  }

  private float startX = -1.0f;
  private float startY = -1.0f;
  public final RectF bounds = new RectF();
  private float scale;
  public ShapeType shapeType;
  private final Path shapePath = new Path();
  private final Path scaledPath = new Path();
  private final Matrix scaleMatrix = new Matrix();

  /** Used in {@link #drawShape(Canvas, Paint, Paint, float)} */
  private final RectF insetBounds = new RectF();

  public ShapeAnnotationState() {
    this(0, 0, 1, BorderStyle.SOLID, null, ShapeType.SQUARE);
  }

  public ShapeAnnotationState(int color, int fillColor, int borderWidth, BorderStyle borderStyle,
      List<Integer> borderDashArray, ShapeType shapeType) {
    super(color, fillColor, borderWidth, borderStyle, borderDashArray);

    this.shapeType = shapeType;
  }

  @Override
  public final void drawAnnotation(Canvas canvas, Paint strokePaint, Paint fillPaint,
      Matrix scaleMatrix, float zoomScale) {
    configurePaints(strokePaint, fillPaint, scaleMatrix, 1.0f);

    // Less expensive to transform border-width than constructing new path.
    scale = MatrixTransforms.mapScale(borderWidth, scaleMatrix) / zoomScale;

    drawShape(canvas, strokePaint, fillPaint, zoomScale);
  }

  @Override
  public final void drawScaled(
      Canvas canvas, Paint strokePaint, Paint fillPaint, Matrix matrix, float scale) {
      configurePaints(strokePaint, fillPaint, matrix, scale);

      this.scale = MatrixTransforms.mapScale(borderWidth, matrix) / scale;
      // Passing 1.0f makes drawShape draw the path without a further transform.
      drawShape(canvas, strokePaint, fillPaint, 1.0f);
  }

  /**
   * The parameter scale transforms the path, while this.scale is the border width used for the
   * inset.
   */
  private void drawShape(Canvas canvas, Paint strokePaint, Paint fillPaint, float scale) {
    shapePath.reset();

    insetBounds.set(bounds);
    // Shrink the bounds by half the border width, keeping a small positive size.
    insetBounds.inset(this.scale / 2.0f, this.scale / 2.0f);
    // A non-positive width is reflected to 0.2 minus the width, centred on the same point. For
    // example, 0 becomes 0.2 and -4 becomes 4.2. The height check below works the same way.
    if (insetBounds.width() <= 0) {
      insetBounds.inset(insetBounds.width() - 0.1f, 0);
    }
    if (insetBounds.height() <= 0) {
      insetBounds.inset(0, insetBounds.height() - 0.1f);
    }
    if (shapeType == ShapeType.CIRCLE) {
      // Radii of half the width and height make the rounded corners meet, which forms an ellipse
      // filling insetBounds.
      buildShapePath(insetBounds, insetBounds.width() / 2.0f, insetBounds.height() / 2.0f,
          shapePath);
    } else if (shapeType == ShapeType.SQUARE) {
      buildShapePath(insetBounds, 0, 0, shapePath);
    } else {
      // A new ShapeType must be handled here, or drawing throws.
      throw new IllegalStateException("Shape type is not implemented: " + shapeType);
    }

    // Only transform and draw the path if scale is different from 1.
    if (scale != 1) {
      scaleMatrix.setScale(scale, scale);
      RectUtils.transformPath(shapePath, scaledPath, scaleMatrix);
      // Fill is drawn before stroke so the border stays on top. A null fillPaint draws no fill.
      if (fillPaint != null) {
        canvas.drawPath(scaledPath, fillPaint);
      }
      canvas.drawPath(scaledPath, strokePaint);
    } else {
      // No scaling = we can use the original path.
      if (fillPaint != null) {
        canvas.drawPath(shapePath, fillPaint);
      }
      canvas.drawPath(shapePath, strokePaint);
    }
  }

  /**
   * Builds a closed shape path in the specified bounds.
   *
   * The radii are clamped to half the width and half the height of {@code bounds}. If both radii
   * are 0, the path is a rectangle; otherwise the corners are rounded with the given radii.
   *
   * @param bounds the rectangle indicating the dimensions and position of the shape.
   * @param radiusX the horizontal radius, or 0 to form a rectangle.
   * @param radiusY the vertical radius, or 0 to form a rectangle.
   * @param reusePath existing {@code Path} to reuse instead of allocating a new one, or null.
   * @return a path representing the shape.
   */
  private static Path buildShapePath(RectF bounds, float radiusX, float radiusY, Path reusePath) {
    final float left = bounds.left;
    final float top = bounds.top;
    final float right = bounds.right;
    final float bottom = bounds.bottom;

    // Clamping keeps opposite corners from overlapping. For example, a width of 10 with radiusX 8
    // uses 5.
    radiusX = MathUtils.clamp(radiusX, 0, (right - left) / 2f);
    radiusY = MathUtils.clamp(radiusY, 0, (bottom - top) / 2f);

    final Path path = reusePath == null ? new Path() : reusePath;

    if (radiusX == 0 && radiusY == 0) {
      // Rectangular case.
      path.moveTo(left, bottom);
      path.lineTo(left, top);
      path.lineTo(right, top);
      path.lineTo(right, bottom);
      path.close();
    } else {
      // Offsets of the Bezier control points from the corners, used to approximate the rounded
      // corners with cubic curves.
      float xOffset = 0.44771528f * radiusX;
      float yOffset = 0.44771528f * radiusY;

      path.moveTo(left + radiusX, bottom);

      path.cubicTo(left + xOffset, bottom, left, bottom - yOffset, left, top + radiusY);
      path.lineTo(left, top + radiusY);
      path.cubicTo(left, top + yOffset, left + xOffset, top, left + radiusX, top);
      path.lineTo(right - radiusX, top);
      path.cubicTo(right - xOffset, top, right, top + yOffset, right, top + radiusY);
      path.lineTo(right, bottom - radiusY);
      path.cubicTo(right, bottom - yOffset, right - xOffset, bottom, right - radiusX, bottom);
      path.lineTo(left + radiusX, bottom);

      path.close();
    }
    return path;
  }

  @Override
  public final boolean updateFromAnnotation(
      Annotation annotation, Matrix scaleMatrix, float zoomScale) {
    // Note: 1.0f / zoomScale because we want a scale that undoes just the zoom, not the scale from
    // page coordinates to screen coordinates.
    Matrix invertZoomScale = new Matrix();
    invertZoomScale.set(scaleMatrix);
    // For example, with zoomScale 2, a matrix mapping 1 page unit to 4 px maps it to 2 px, so the
    // bounds stay free of zoom.
    invertZoomScale.postScale(1.0f / zoomScale, 1.0f / zoomScale);

    RectF newBounds = annotation.getBoundingBox();

    RectF mappedBounds = new RectF();
    MatrixTransforms.mapRectInto(newBounds, mappedBounds, invertZoomScale);

    boolean dirty = false;
    // RectF.equals compares the floats exactly. Only a bounds change sets dirtyReason, while style
    // changes only set dirty.
    if (!mappedBounds.equals(bounds)) {
      bounds.set(mappedBounds);
      bounds.sort();
      dirtyReason = DirtyState.DirtyReason.BOUNDS;
      dirty = true;
    }

    // Check for style changes.
    dirty |= this.color != annotation.getColor() ||
        this.fillColor != annotation.getFillColor() ||
        this.borderWidth != annotation.getBorderWidth() ||
        this.borderStyle != annotation.getBorderStyle() ||
        (borderDashArray != null ?
        !borderDashArray.equals(annotation.getBorderDashArray()) :
        annotation.getBorderDashArray() != null);

    this.color = annotation.getColor();
    this.fillColor = annotation.getFillColor();
    // Stored as an int, so a fractional border width loses its fraction, for example 2.5 becomes
    // 2.
    this.borderWidth = (int) annotation.getBorderWidth();
    this.borderStyle = annotation.getBorderStyle();
    this.borderDashArray = annotation.getBorderDashArray();

    return dirty;
  }

  @Override
  public final Annotation createAnnotation(
      int pageIndex, Matrix scaleMatrix, float sceneToPdfFactor) {
    // A shape without width or height produces no annotation.
    if (bounds.width() <= 0 || bounds.height() <= 0) {
      return null;
    }

    RectF dstRect = new RectF();

    // Apply the same inset as used for drawing, so the bounding box covers the drawn shape.
    float scaledLineWidth = MatrixTransforms.mapScale(this.borderWidth, scaleMatrix);
    RectF annotationBounds = new RectF(bounds);
    annotationBounds.inset(scaledLineWidth / 2f, scaledLineWidth / 2f);
    // Same inset rule as drawShape, so the stored box matches the drawn shape.
    if (annotationBounds.width() <= 0){
        annotationBounds.inset(annotationBounds.width() - 0.1f, 0);
    }
    if (annotationBounds.height() <= 0){
        annotationBounds.inset(0, annotationBounds.height() - 0.1f);
    }
    // Add back half of the line width, then convert the bounds to page coordinates.
    annotationBounds.inset(-scaledLineWidth / 2f, -scaledLineWidth / 2f);
    // Scaling to page units happens before the mapping with scaleMatrix.
    annotationBounds.left *= sceneToPdfFactor;
    annotationBounds.right *= sceneToPdfFactor;
    annotationBounds.top *= sceneToPdfFactor;
    annotationBounds.bottom *= sceneToPdfFactor;

    MatrixTransforms.mapRectIntoFlipped(annotationBounds, dstRect, scaleMatrix);

    Annotation annotation;
    if (shapeType == ShapeType.SQUARE) {
      annotation = new SquareAnnotation(pageIndex, dstRect);
    } else if (shapeType == ShapeType.CIRCLE) {
      annotation = new CircleAnnotation(pageIndex, dstRect);
    } else {
      // An unknown type yields no annotation here, whereas drawShape throws.
      return null;
    }

    annotation.setColor(this.color);
    annotation.setBorderWidth(this.borderWidth);
    annotation.setBorderStyle(this.borderStyle);
    if (this.borderDashArray != null) {
      annotation.setBorderDashArray(CommonUtils.copyList(this.borderDashArray));
    }
    annotation.setFillColor(this.fillColor);
    return annotation;
  }
}
