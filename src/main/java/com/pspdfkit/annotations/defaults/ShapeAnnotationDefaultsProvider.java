/*
 * Extends the ink defaults (thickness range, stroke color, preview) with fill colors and border
 * style presets for shapes of the annotation type passed in. A solid border preset is created once
 * per instance and also heads the preset list, so the default is the same object as the first list
 * entry. The preset list is built lazily on first request and then kept in the instance for later
 * calls.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.framework.AnnotationHelper;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Provides default AnnotationDefaults values for shape annotations.
 * <p>
 * <em>Note:</em> The affected properties are defined in {@link #getSupportedProperties}
 */
public class ShapeAnnotationDefaultsProvider extends InkAnnotationDefaultsProvider implements AnnotationDefaultsBorderStyleProvider, AnnotationDefaultsFillColorProvider {

    private final AnnotationType annotationType;
    /**
     * Created with the instance so that getDefaultBorderStylePreset and the first entry of
     * getBorderStylePresets share one object.
     */
    private BorderStylePreset defaultBorderStylePreset = new BorderStylePreset(BorderStyle.SOLID);
    private List<BorderStylePreset> borderStylePresets;

    /**
     * Creates a new {@link ShapeAnnotationDefaultsProvider} object.
     *
     * @param context A context used to get the default system colors.
     */
    public ShapeAnnotationDefaultsProvider(Context context, AnnotationType annotationType) {
        super(context);
        this.annotationType = annotationType;
    }

    @Override
    public int getDefaultFillColor() {
        return AnnotationHelper.getDefaultAnnotationFillColor();
    }

    @Override
    public int[] getAvailableFillColors() {
        return AnnotationHelper.colorPaletteWithBlank;
    }

    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        // Adds border style and fill color to the ink set of color and thickness;
        // LineAnnotationDefaultsProvider overrides this set again.
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.THICKNESS, AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.FILL_COLOR);
    }

    @Override
    public BorderStylePreset getDefaultBorderStylePreset() {
        return defaultBorderStylePreset;
    }

    @Override
    public List<BorderStylePreset> getBorderStylePresets() {
        if (borderStylePresets == null) {
            borderStylePresets = new ArrayList<>(5);
            borderStylePresets.add(defaultBorderStylePreset);
            // Four dashed presets follow, each with a two-value dash list (1,1; 1,3; 3,3; 6,6), so
            // the list holds five presets in total.
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(1, 1)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(1, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(3, 3)));
            borderStylePresets.add(new BorderStylePreset(BorderStyle.DASHED, Arrays.asList(6, 6)));
        }
        // Each call wraps the cached list in a new read-only view, so add or remove on the result
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(borderStylePresets);
    }
}
