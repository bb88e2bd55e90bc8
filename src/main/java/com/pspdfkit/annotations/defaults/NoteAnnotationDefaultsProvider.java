/*
 * Supplies defaults for note annotations: the fixed icon name "Note", a color looked up for the
 * NOTE type through the stored context, and the icon names and short palette offered for choice.
 * getSupportedProperties still returns an empty set, so none of the property kinds is listed even
 * though color and icon values are given.
 */
package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationHelper;

import java.util.EnumSet;

public class NoteAnnotationDefaultsProvider implements AnnotationDefaultsColorProvider, AnnotationDefaultsNoteIconProvider {

    private final Context context;

    /**
     * Creates a new {@link NoteAnnotationDefaultsProvider} object.
     *
     * @param context A context used to get the default system colors.
     */
    public NoteAnnotationDefaultsProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDefaultIconName() {
        // A fixed string, not read from the array that getAvailableIconNames returns.
        return "Note";
    }

    @Override
    public boolean forceDefaults() {
        return false;
    }

    @Override
    public int getDefaultColor() {
        return AnnotationHelper.getDefaultAnnotationColor(context, AnnotationType.NOTE);
    }

    @Override
    public String[] getAvailableIconNames() {
        return AnnotationHelper.noteIconNames;
    }

    @Override
    public int[] getAvailableColors() {
        return AnnotationHelper.colorPaletteShort;
    }

    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.noneOf(AnnotationProperty.class);
    }
}
