/*
 * Draws a preview of an annotation border as a horizontal line across the middle of its bounds.
 * The line is drawn by a BorderRenderer set up from the color, width, border style, dash pattern
 * and line ends. onBoundsChange places the line's end points and builds a rounded background path.
 * onStateChange records whether the state set contains selected. draw reads both: when selected,
 * it fills the background in the base color and draws the line in a derived selection color;
 * otherwise it draws only the line in the base color.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public final class AnnotationBorderDrawable extends Drawable {
    /**
     * One shared identity matrix, so the renderer draws in the drawable's own pixel coordinates
     * without scaling or translating.
     */
    private static final Matrix IDENTITY_MATRIX = new Matrix();

    private final Context context;
    private final int color;
    private final float borderWidth;
    private final BorderStyle borderStyle;
    private final List<Integer> dashArray;
    private final LineEndType startLineEnd;
    private final LineEndType endLineEnd;

    private Paint linePaint;
    private final BorderRenderer borderRenderer;
    private final int cornerInset;
    private final int strokeInset;
    private final Path borderPath;
    private final Paint fillPaint;
    /**
     * Set by onStateChange and read by draw to choose between the selected and the plain look.
     */
    private boolean selected;

    public AnnotationBorderDrawable(Context context, int color, float borderWidth, LineEndType start, LineEndType end) {
        // Line-end variant: always solid and with no dash array.
        this(context, color, borderWidth, BorderStyle.SOLID, null, start, end);
    }

    public AnnotationBorderDrawable(Context context, int color, float borderWidth, BorderStyle borderStyle, List<Integer> dashArray) {
        // Border-style variant: no line ends.
        this(context, color, borderWidth, borderStyle, dashArray, LineEndType.NONE, LineEndType.NONE);

        // This check runs only after the private constructor has stored every field. DASHED with a
        // null list, or with fewer than two entries, throws.
        if (borderStyle == BorderStyle.DASHED && (dashArray == null || dashArray.size() < 2)) {
            throw new IllegalArgumentException("You need to specify dash array when at least 2 elements when using DASHED border style.");
        }
    }

    private AnnotationBorderDrawable(Context context, int color, float borderWidth, BorderStyle borderStyle, List<Integer> dashArray, LineEndType start, LineEndType end) {
        this.context = context;
        this.color = color;
        this.borderWidth = borderWidth;
        this.borderStyle = borderStyle;
        this.dashArray = dashArray;
        this.startLineEnd = start;
        this.endLineEnd = end;

        linePaint = BaseAnnotationState.createStrokePaint();

        // Setup border renderer.
        borderRenderer = new BorderRenderer();
        borderRenderer.color = color;
        // The renderer takes a whole-pixel width, so the cast truncates; for example, 2.7 becomes
        // 2.
        borderRenderer.lineWidth = (int) borderWidth;
        borderRenderer.borderStyle = borderStyle;
        borderRenderer.dashArray = dashArray;
        // Start and end line types go to the renderer as a pair.
        borderRenderer.setLineEnds(new androidx.core.util.Pair<LineEndType, LineEndType>(start, end));

        borderPath = new Path();

        // Insets of the line ends and of the selection background.
        cornerInset = ViewUtils.dpToPx(context, 8);
        // The 8dp corner inset keeps the line ends away from the left and right edges. The 2dp
        // stroke inset shrinks the background rectangle on all four sides.
        strokeInset = ViewUtils.dpToPx(context, 2);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // The background always uses the unselected color. Only the line switches to the selection
        // color.
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (selected) {
            // The renderer's color is changed on every draw, so the line shows the selection color
            // while the background keeps the base color.
            int borderColor = ColorUtils.getSelectionColor(context, color);
            borderRenderer.color = borderColor;

            // The background is painted before the line, so the line appears on top of it.
            canvas.drawPath(borderPath, fillPaint);

        } else {
            // Restores the base color, because a previous selected draw left the selection color
            // in the renderer.
            borderRenderer.color = color;
        }

        // Draw the line in the drawable's own coordinates.
        borderRenderer.draw(canvas, linePaint, null, IDENTITY_MATRIX, 1.0f);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Only a line and, optionally, a rounded rectangle cover the bounds, so the rest stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Nullable
    @Override
    public Drawable mutate() {
        // Builds a fresh drawable from the same settings. It starts unselected, and its line and
        // background stay unset until its own bounds change.
        return new AnnotationBorderDrawable(context, color, borderWidth, borderStyle, dashArray, startLineEnd, endLineEnd);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework pass view state changes to onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Scans the state set for state_selected. The result is true only if it is present.
        boolean currentSelected = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                currentSelected = true;
                break;
            }
        }

        // Returns true only when the selected flag flips, which asks the framework to redraw.
        boolean changed = currentSelected != selected;
        selected = currentSelected;
        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds with zero width or height are ignored, and the previous line and background are
        // kept.
        if (bounds.width() > 0 && bounds.height() > 0) {
            final int y = bounds.height() / 2;
            // Coordinates are relative to the bounds, without adding left or top. Example: for
            // bounds of 200x40 px with a 16px inset, the line runs from (16,20) to (184,20).
            borderRenderer.setPoints(cornerInset, y, bounds.width() - cornerInset, y);

            borderPath.reset();
            // A rectangle inset by strokeInset on each side, with a 4px corner radius.
            borderPath.addRoundRect(new RectF(strokeInset, strokeInset, bounds.width() - strokeInset, bounds.height() - strokeInset), 4, 4, Path.Direction.CW);
            borderPath.setFillType(Path.FillType.EVEN_ODD);

            // Redraws with the new geometry.
            invalidateSelf();
        }
    }
}
