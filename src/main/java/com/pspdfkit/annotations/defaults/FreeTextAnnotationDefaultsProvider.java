package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationHelper;

import java.util.EnumSet;

/**
 * Provides default AnnotationDefaults values for free text annotations.
 *
 * <em>Note:</em> The affected properties are defined in {@link #getSupportedProperties}
 */
public class FreeTextAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider, AnnotationDefaultsFillColorProvider, AnnotationDefaultsTextSizeProvider, AnnotationDefaultsPreviewProvider {

    private final Context context;

    /**
     * Creates a new {@link FreeTextAnnotationDefaultsProvider} object.
     *
     * @param context A context used to get the default system colors.
     */
    public FreeTextAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    /**
     * The default of 16 lies inside the 10 to 60 range from getMinTextSize and getMaxTextSize.
     * Keep all three consistent when changing any of them.
     */
    @Override
    public float getDefaultTextSize() {
        return 16.0F;
    }

    /**
     * Returns the minimum required text size for annotation defaults of this annotation type.
     */
    @Override
    public float getMinTextSize() {
        return 10.0F;
    }

    /**
     * Returns the maximum required text size for annotation defaults of this annotation type.
     */
    @Override
    public float getMaxTextSize() {
        return 60.0F;
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public int getDefaultColor() {
        // The color is looked up from the context on every call, not cached.
        return AnnotationHelper.getDefaultAnnotationColor(context, AnnotationType.FREETEXT);
    }

    @Override
    public int getDefaultFillColor() {
        return AnnotationHelper.getDefaultAnnotationFillColor();
    }

    @Override
    public int[] getAvailableColors() {
        return AnnotationHelper.colorPalette;
    }

    @Override
    public int[] getAvailableFillColors() {
        // The fill palette is the variant with a blank entry, while the text color uses the plain
        // palette.
        return AnnotationHelper.colorPaletteWithBlank;
    }

    /**
     * EnumSet.of builds a new set on each call, so callers may change the returned set without
     * affecting this provider.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.FILL_COLOR, AnnotationProperty.TEXT_SIZE);
    }

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }
}
