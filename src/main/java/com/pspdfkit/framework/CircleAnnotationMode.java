/*
 * Drawing handler for circle shapes. When the editing configuration enables guide lines, it swaps
 * in a GuideLines drawing path. Stroke and fill paints come from BaseAnnotationState. Each new
 * shape is a circle ShapeAnnotationState built from the host's current color, fill color,
 * thickness, border style and dash array.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Implements the circle tool for drawing circles of the current size with the current color.
 */
public final class CircleAnnotationMode extends AbstractDrawingHandler {
    public CircleAnnotationMode(AnnotationHost host) {
        super(host);

        final AnnotationEditingConfiguration config = annotationHost.getAnnotationEditingConfiguration();
        if (config.getGuideLinesEnabled()) {
            // Replaces the inherited drawing path only when guide lines are enabled; otherwise the
            // superclass's path stays.
            drawingPath = new GuideLines(config);
        }
    }

    @Override
    @NonNull
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.CIRCLE;
    }

    @NonNull
    @Override
    protected final Paint createDrawPaint() {
        return BaseAnnotationState.createStrokePaint();
    }

    @NonNull
    @Override
    protected final Paint createFillPaint() {
        return BaseAnnotationState.createFillPaint();
    }

    @NonNull
    @Override
    public final AnnotationMode getAnnotationMode() {
        return AnnotationMode.CIRCLE_ANNOTATIONS;
    }

    @NonNull
    @Override
    protected final DirtyState createAnnotation() {
        // The host's settings are read each time a shape starts, so changed settings apply to the
        // next circle, not to earlier ones.
        return new ShapeAnnotationState(annotationHost.getColor(),
                annotationHost.getFillColor(),
                annotationHost.getThickness(),
                annotationHost.getBorderStyle(), annotationHost.getBorderDashArray(), ShapeAnnotationState.ShapeType.CIRCLE);
    }
}
