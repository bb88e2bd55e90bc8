/*
 * Line drawing tool whose paints come from BaseAnnotationState's shared factories and whose new
 * shapes are BorderRenderer instances seeded from the host's current settings.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Draw line annotation feature.
 */
public final class LineAnnotationTool extends AbstractDrawingHandler {

    public LineAnnotationTool(AnnotationHost host) {
        super(host);
    }

    @Override
    protected final Paint createDrawPaint() {
        return BaseAnnotationState.createDrawPaint();
    }

    @Override
    protected final Paint createFillPaint() {
        return BaseAnnotationState.createFillPaint();
    }

    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.LINE;
    }

    @Override
    public final AnnotationMode getAnnotationMode() {
        return AnnotationMode.LINE_ANNOTATIONS;
    }

    /**
     * Reads color, fill color, thickness, border style, dash array and line ends from the host
     * each time a new shape is started.
     */
    @Override
    protected final DirtyState createAnnotation() {
        return new BorderRenderer(annotationHost.getColor(), annotationHost.getFillColor(), annotationHost.getThickness(),
                annotationHost.getBorderStyle(), annotationHost.getBorderDashArray(), annotationHost.getLineEnds());
    }
}
