/*
 * Draws a signature's ink lines into an offscreen bitmap sized to the view and shows it as the
 * image, redrawing when the signature is set or the view size changes. Points are scaled uniformly
 * to fit inside the padding, with a margin of twice the line width on each side, and joined by
 * quadratic curves through midpoints of consecutive points. Checking swaps the background between
 * a translucent color and the theme's selectable item background.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.annotations.signatures.Signature;

import java.util.List;

/**
 * Signature preview for the list of signatures.
 */
public final class SignaturePreviewView extends AppCompatImageView implements Checkable {
    private Signature signature;
    private Bitmap bitmap;
    private final Paint paint = new Paint();

    /**
     * The size last rendered for; onLayout re-renders only when the current size differs.
     */
    private int lastHeight, lastWidth;
    /**
     * Theme resource for the unchecked state, resolved once in the constructor.
     */
    private int normalBackgroundRes;
    private int checkedBackgroundColor;
    private boolean checked = false;

    public SignaturePreviewView(final Context context) {
        super(context);

        final int horizontalPadding = ViewUtils.dpToPx(context, 16);
        final int verticalPadding = ViewUtils.dpToPx(context, 4);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        normalBackgroundRes = value.resourceId;
        checkedBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_translucent);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipping unchanged sizes avoids redrawing the bitmap on every layout pass.
        if (lastWidth != getWidth() || lastHeight != getHeight()) {
            if (signature != null) {
                renderSignature();
            }
        }
    }

    private synchronized void renderSignature() {
        // Cleared first so a missing signature or zero size leaves no stale preview.
        setImageBitmap(null);
        // Recorded before the early return, so onLayout does not retry at the same size.
        lastHeight = getHeight();
        lastWidth = getWidth();
        if (signature == null || lastHeight <= 0 || lastWidth <= 0) {
            return;
        }

        final Context context = getContext();
        final int horizontalPadding = ViewUtils.dpToPx(context, 16);
        final int verticalPadding = ViewUtils.dpToPx(context, 4);

        // Scale signature bounding box to fill maximum area given the padding.
        final int viewWidth = lastWidth - 2 * horizontalPadding;
        final int viewHeight = lastHeight - 2 * verticalPadding;
        final RectF boundingBox = signature.getBoundingBox();
        // Each side gets a margin of twice the line width in dp, so strokes at the edges are not
        // cut off.
        final float w = boundingBox.width() + 2 * ViewUtils.dpToPxFloat(getContext(), signature.getLineWidth()) * 2;
        final float h = -boundingBox.height() + 2 * ViewUtils.dpToPxFloat(getContext(), signature.getLineWidth()) * 2;
        // For example, a 448 by 120 view gives a 416 by 112 area; with w 208 and h 56, scale is
        // min(2, 2) = 2 and the bitmap is 416 by 112. The tighter axis sets the scale, so the
        // aspect ratio is kept.
        final float scale = Math.min(viewWidth / w, viewHeight / h);
        final int width = (int) (w * scale);
        final int height = (int) (h * scale);
        // An existing bitmap of the same dimensions is erased and reused; otherwise a new one
        // replaces it.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        paint.setColor(signature.getInkColor());
        // The stroke grows with the same factor as the points.
        paint.setStrokeWidth(signature.getLineWidth() * scale);
        final float offsetX = ViewUtils.dpToPxFloat(getContext(), signature.getLineWidth()) * 2;
        final float offsetY = ViewUtils.dpToPxFloat(getContext(), signature.getLineWidth()) * 2;
        final Canvas canvas = new Canvas(bitmap);
        for (final List<PointF> l : signature.getLines()) {
            final Path path = new Path();
            for (int i = 0; i < l.size(); i++) {
                final PointF point = l.get(i);
                final float x = (point.x + offsetX) * scale;
                // Y is flipped against the bitmap height, so larger point.y values land higher in
                // the image.
                final float y = height - offsetY - (point.y + offsetY) * scale;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    final PointF last = l.get(i - 1);
                    final float cx = (last.x + offsetX) * scale;
                    final float cy = height - offsetY - (last.y + offsetY) * scale;
                    // Each segment uses the previous point as control and ends at the midpoint to
                    // the current point, which rounds corners; the path stops at the midpoint of
                    // the last two points.
                    path.quadTo(cx, cy, (x + cx) / 2.f, (y + cy) / 2.f);
                }
            }
            canvas.drawPath(path, paint);
        }
        setImageBitmap(bitmap);
    }

    /**
     * Sets the preview image for the signature.
     *
     * @param signature The signature.
     */
    public void setSignature(final Signature signature) {
        // Renders at once; if the view has no size yet, rendering waits for onLayout to see a new
        // size.
        this.signature = signature;
        renderSignature();
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        if (isChecked()) {
            // The checked color replaces the ripple background; unchecking restores it from the
            // saved theme resource.
            setBackgroundColor(checkedBackgroundColor);
        } else {
            setBackgroundResource(normalBackgroundRes);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
