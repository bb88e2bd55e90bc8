package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationHelper;

import java.util.EnumSet;

/**
 * Provides default AnnotationDefaults values for ink annotations.
 *
 * <em>Note:</em> The affected properties are defined in {@link #getSupportedProperties}
 */
public class InkAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider, AnnotationDefaultsThicknessProvider, AnnotationDefaultsPreviewProvider {

    /**
     * This field is protected so that ShapeAnnotationDefaultsProvider and
     * LineAnnotationDefaultsProvider can pass it on and use it.
     */
    protected final Context context;

    /**
     * Creates a new {@link InkAnnotationDefaultsProvider} object.
     *
     * @param context A context used to get the default system colors.
     */
    public InkAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    /**
     * The default of 10 sits inside the 1 to 40 range from getMinThickness and getMaxThickness.
     * Shape and line providers inherit all three values.
     */
    @Override
    public float getDefaultThickness() {
        return 10.0F;
    }

    /**
     * Retrieves the minimum thickness possible for this annotation type
     */
    @Override
    public float getMinThickness() {
        return 1.0F;
    }

    /**
     * Retrieves the maximum thickness possible for this annotation type
     */
    @Override
    public float getMaxThickness() {
        return 40.0F;
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public int getDefaultColor() {
        return AnnotationHelper.getDefaultAnnotationColor(context, AnnotationType.INK);
    }

    @Override
    public int[] getAvailableColors() {
        return AnnotationHelper.colorPalette;
    }

    /**
     * Subclasses replace this set with their own properties.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.THICKNESS);
    }

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }
}
