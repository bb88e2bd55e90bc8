package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationHelper;

import java.util.EnumSet;

/**
 * Provides default AnnotationDefaults values for markup annotations.
 *
 * <em>Note:</em> The affected properties are defined in {@link #getSupportedProperties}
 */
public class MarkupAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider {

    private final Context context;
    /**
     * The caller picks the type, so one class serves several markup types. Here the type only
     * selects the default color.
     */
    private final AnnotationType annotationType;

    /**
     * Creates a new {@link MarkupAnnotationDefaultsProvider} object.
     *
     * @param context A context used to get the default system colors.
     */
    public MarkupAnnotationDefaultsProvider(Context context, AnnotationType annotationType) {
        this.context = context;
        this.annotationType = annotationType;
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public int getDefaultColor() {
        return AnnotationHelper.getDefaultAnnotationColor(context, annotationType);
    }

    @Override
    public int[] getAvailableColors() {
        // Markup uses the light palette rather than the standard one.
        return AnnotationHelper.colorPaletteLight;
    }

    /**
     * COLOR is the only supported property.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR);
    }
}
