package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class PolylineAnnotationTool extends AnnotationCreationHandler {

    public PolylineAnnotationTool(AnnotationHost host) {
        super(host);
    }

    @Override
    public final AnnotationTool getTool() {
        return AnnotationTool.POLYLINE;
    }

    @Override
    public final AnnotationMode getAnnotationMode() {
        return AnnotationMode.POLYLINE_ANNOTATIONS;
    }

    @Override
    protected final boolean canCommit() {
        // Also allows a commit when there is no state yet, or when the host's line ends differ
        // from those the current shape was created with, even if the base check refuses.
        return super.canCommit() ||
                state == null || !((PolylineShape) state).getLineEnds().equals(host.getLineEnds());
    }

    @Override
    protected final AnnotationDrawingModel createModel() {
        return new PolylineShape(host.getColor(), host.getFillColor(), host.getThickness(),
                host.getBorderStyle(), host.getBorderDashArray(), host.getLineEnds());
    }
}
