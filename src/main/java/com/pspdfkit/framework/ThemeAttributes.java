/*
 * Resolves theme attributes of a Context into raw data values, resource ids and colors, with
 * caller-supplied fallbacks where the theme sets nothing. getStyleResId and
 * getThemeBackgroundColor are thin wrappers over getThemeResourceId and getThemeColorOrDefault.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.pspdfkit.R;

// Helper for extracting resourceIds and values from theme attributes.
public final class ThemeAttributes {
    public static int getThemeDataValue(final Context context, final int attrId) {
        final TypedValue typedValue = new TypedValue();
        // The boolean result is ignored, so an unresolved attribute returns the fresh TypedValue's
        // data, 0; passing true follows references to their final value.
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    /**
     * The style the theme sets for styleAttr, or defaultStyle when it sets none.
     */
    public static int getStyleResId(final Context context, final int styleAttr, final int defaultStyle) {
        return getThemeResourceId(context, styleAttr, defaultStyle);
    }

    public static int getThemeResourceId(final Context context, final int attrId, final int defaultValue) {
        // A one-element attribute array, so the id is read at index 0. recycle must come after
        // reading, since the TypedArray can't be used once recycled.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[] {attrId});
        final int resourceId = styledAttributes.getResourceId(0, defaultValue);
        styledAttributes.recycle();

        return resourceId;
    }

    public static int getThemeColorOrDefault(final Context context, final int attrId, int defaultColorResourceId) {
        final TypedValue typedValue = new TypedValue();
        // resolveAttribute returns false when the theme doesn't define attrId, and only then is
        // the fallback color resource loaded.
        if (context.getTheme().resolveAttribute(attrId, typedValue, true)) {
            return typedValue.data;
        } else {
            return ContextCompat.getColor(context, defaultColorResourceId);
        }
    }

    public static int getThemeBackgroundColor(final Context context) {
        // Uses the platform colorBackground attribute, falling back to white.
        return getThemeColorOrDefault(context, android.R.attr.colorBackground, R.color.pspdf__color_white);
    }
}
