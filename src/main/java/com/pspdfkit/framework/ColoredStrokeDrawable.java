package com.pspdfkit.framework;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

/**
 * A {@link android.graphics.drawable.GradientDrawable} filled with a color and stroked with the width and color of a paint.
 */
public final class ColoredStrokeDrawable extends GradientDrawable {

    public ColoredStrokeDrawable(final int color, final int width, final int height, final Paint paint) {
        setColor(color);
        setBounds(0, 0, width, height);
        // The stroke width is truncated to whole pixels. Example: 2.7 becomes 2.
        setStroke((int) paint.getStrokeWidth(), paint.getColor());
    }
}
