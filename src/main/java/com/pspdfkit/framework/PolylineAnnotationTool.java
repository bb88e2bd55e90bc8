/*
 * Polyline creation tool that builds PolylineShape models from the host's current settings,
 * including line ends.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class PolylineAnnotationTool extends AnnotationCreationHandler {

    public PolylineAnnotationTool(AnnotationHost host) {
        super(host);
    }

    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYLINE;
    }

    @Override
    public final AnnotationMode getAnnotationMode() {
        return AnnotationMode.POLYLINE_ANNOTATIONS;
    }

    /**
     * Also allows a commit when no shape is active, or when the host's line ends no longer equal
     * those of the active shape. The cast requires the active model to be a PolylineShape, the
     * only type createModel here produces.
     */
    @Override
    protected final boolean canCommit() {
        return super.canCommit() ||
                activeAnnotation == null || !((PolylineShape) activeAnnotation).getLineEnds().equals(annotationHost.getLineEnds());
    }

    @Override
    protected final AnnotationDrawingModel createModel() {
        return new PolylineShape(annotationHost.getColor(), annotationHost.getFillColor(), annotationHost.getThickness(),
                annotationHost.getBorderStyle(), annotationHost.getBorderDashArray(), annotationHost.getLineEnds());
    }
}
