/*
 * Reads the inspectors' shared styling from a context: dimensions and colors come from the
 * inspector style attributes, with resource dimensions, white or gray as fallbacks. The accent
 * color comes from the theme's colorAccent, and a fallback color resource is passed for it.
 * Callers get an instance through fromContext and read the public fields.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.R;

/**
 * This class keeps the common colors, dimensions and other style elements of the inspectors.
 */
public final class InspectorStyle {

    @ColorInt public final int textColor;
    /**
     * This field is not final, so callers may replace the themed accent after construction.
     */
    @ColorInt public int accentColor;

    public final int itemHeight;
    public final int previewItemHeight;
    public final int padding;
    public final int verticalPadding;

    @ColorInt private final int backgroundColor;

    public static InspectorStyle fromContext(@NonNull final Context context) {
        return new InspectorStyle(context);
    }

    private InspectorStyle(final Context context) {
        TypedArray typedArray = StyledAttributes.obtainInspectorAttributes(context);
        itemHeight = typedArray
                .getDimensionPixelSize(R.styleable.pspdf__PropertyInspector_pspdf__itemHeight,
                                       context.getResources()
                                               .getDimensionPixelSize(R.dimen.pspdf__inspector_item_height));
        backgroundColor = typedArray.getColor(R.styleable.pspdf__PropertyInspector_pspdf__backgroundColor, Color.WHITE);
        textColor = typedArray.getColor(R.styleable.pspdf__PropertyInspector_pspdf__textColor, Color.GRAY);
        // The array is recycled once every styled value has been read; the remaining values come
        // from the theme and resources.
        typedArray.recycle();
        accentColor = ThemeAttributes.getThemeColorOrDefault(context, R.attr.colorAccent, R.color.pspdf__color_dark);

        previewItemHeight = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_preview_item_height);
        padding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_padding);
        verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.pspdf__inspector_vertical_padding);
    }
}
