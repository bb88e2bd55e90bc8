/*
 * Builds solid ColorDrawables from color resource ids resolved through ContextCompat; the default
 * drawable is the one in the primary color.
 */
package cz.pridador.media.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import res.ColorRes;

public class ColorDrawables {

    /**
     * The color argument is a resource id, which ContextCompat turns into an ARGB value.
     */
    public static ColorDrawable createColorDrawable(Context context, int color) {
        return new ColorDrawable(ContextCompat.getColor(context, color));
    }

    public static Drawable createDefaultDrawable(Context context) {
        return createPrimaryDrawable(context);
    }

    public static ColorDrawable createPrimaryDrawable(Context context) {
        return createColorDrawable(context, ColorRes.PRIMARY);
    }
}
