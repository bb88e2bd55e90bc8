package com.pspdfkit.annotations.defaults;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import androidx.core.util.Pair;

/**
 * Provides default AnnotationDefaults values for line annotations.
 *
 * <em>Note:</em> The affected properties are defined in {@link #getSupportedProperties}
 */
public class LineAnnotationDefaultsProvider extends ShapeAnnotationDefaultsProvider implements AnnotationDefaultsLineEndTypeProvider {

    /**
     * This list is filled on the first call to getAvailableLineEndTypes and reused after that.
     */
    private ArrayList<LineEndType> availableLineEndTypes;
    /**
     * Both ends default to NONE, which is also the first entry of the available list.
     */
    private Pair<LineEndType, LineEndType> defaultLineEnds = new Pair<>(LineEndType.NONE, LineEndType.NONE);

    /**
     * Creates a new {@link LineAnnotationDefaultsProvider} object for line annotations.
     *
     * @param context A context used to get the default system colors.
     */
    public LineAnnotationDefaultsProvider(Context context) {
        super(context, AnnotationType.LINE);
    }

    /**
     * Creates a new {@link LineAnnotationDefaultsProvider} object.
     *
     * @param context A context used to get the default system colors.
     */
    public LineAnnotationDefaultsProvider(Context context, AnnotationType annotationType) {
        super(context, annotationType);
    }

    @Override
    public Pair<LineEndType, LineEndType> getDefaultLineEnds() {
        return defaultLineEnds;
    }

    /**
     * The list is built only once, in this display order. Its capacity of 10 matches its ten
     * entries.
     */
    @Override
    public List<LineEndType> getAvailableLineEndTypes() {
        if (availableLineEndTypes == null) {
            availableLineEndTypes = new ArrayList<>(10);
            availableLineEndTypes.add(LineEndType.NONE);
            availableLineEndTypes.add(LineEndType.SQUARE);
            availableLineEndTypes.add(LineEndType.CIRCLE);
            availableLineEndTypes.add(LineEndType.DIAMOND);
            availableLineEndTypes.add(LineEndType.OPEN_ARROW);
            availableLineEndTypes.add(LineEndType.CLOSED_ARROW);
            availableLineEndTypes.add(LineEndType.BUTT);
            availableLineEndTypes.add(LineEndType.REVERSE_OPEN_ARROW);
            availableLineEndTypes.add(LineEndType.REVERSE_CLOSED_ARROW);
            availableLineEndTypes.add(LineEndType.SLASH);
        }
        // Callers get an unmodifiable view, so the cached list cannot be changed through the
        // returned value.
        return Collections.unmodifiableList(availableLineEndTypes);
    }

    /**
     * This replaces the shape set: FILL_COLOR is dropped, and LINE_ENDS and LINE_ENDS_FILL_COLOR
     * are added.
     */
    @Override
    public EnumSet<AnnotationProperty> getSupportedProperties() {
        return EnumSet.of(AnnotationProperty.COLOR, AnnotationProperty.THICKNESS, AnnotationProperty.BORDER_STYLE,
                AnnotationProperty.LINE_ENDS, AnnotationProperty.LINE_ENDS_FILL_COLOR);
    }
}
