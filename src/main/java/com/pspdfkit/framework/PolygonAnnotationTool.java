/*
 * Polygon creation tool: it names the polygon tool and mode and builds each new drawing model as a
 * PolygonShape from the host's current color, fill color, thickness, border style and dash array.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class PolygonAnnotationTool extends AnnotationCreationHandler {

    public PolygonAnnotationTool(AnnotationHost host) {
        super(host);
    }

    @Override
    public final AnnotationTool getAnnotationTool() {
        return AnnotationTool.POLYGON;
    }

    @Override
    public final AnnotationMode getAnnotationMode() {
        return AnnotationMode.POLYGON_ANNOTATIONS;
    }

    @Override
    protected final AnnotationDrawingModel createModel() {
        return new PolygonShape(annotationHost.getColor(), annotationHost.getFillColor(), annotationHost.getThickness(),
                annotationHost.getBorderStyle(), annotationHost.getBorderDashArray());
    }
}
