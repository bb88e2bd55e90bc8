/*
 * Offers the calls that handlers and tools make on their host but keeps no state: registering,
 * activating and callbacks do nothing, and getters give fixed values such as 0, null or SOLID.
 */
package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnnotationHost {

    public void registerHandler(com.pspdfkit.framework.AbstractDrawingHandler<?> abstractDrawingHandler) { }

    public void removeHandler(com.pspdfkit.framework.AbstractDrawingHandler<?> abstractDrawingHandler) { }

    public void unregisterHandler(com.pspdfkit.framework.AbstractDrawingHandler<?> abstractDrawingHandler) { }

    public void addAnnotation(com.pspdfkit.annotations.Annotation annotation) { }

    public int getThickness() { return 0; }

    public com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager getAnnotationManager() { return null; }

    public com.pspdfkit.configuration.annotations.AnnotationEditingConfiguration getAnnotationEditingConfiguration() { return null; }

    public java.util.List<com.pspdfkit.framework.AnnotationToolHandler> toolHandlers;

    public android.content.Context getContext() { return null; }

    public void prepareAnnotation(com.pspdfkit.annotations.FreeTextAnnotation freeTextAnnotation) { }

    public int getColor() { return 0; }

    public int getFillColor() { return 0; }

    public void onHandlerActivated(com.pspdfkit.framework.FreeTextAnnotationMode freeTextAnnotationMode) { }

    public void onHandlerAttached(com.pspdfkit.framework.FreeTextAnnotationMode freeTextAnnotationMode) { }

    public com.pspdfkit.ui.PSPDFFragment getFragment() { return null; }

    public void onHandlerDeactivated(com.pspdfkit.framework.FreeTextAnnotationMode freeTextAnnotationMode) { }

    public com.pspdfkit.annotations.BorderStyle getBorderStyle() { return com.pspdfkit.annotations.BorderStyle.SOLID; }

    public java.util.List<Integer> getBorderDashArray() { return null; }

    public void activate(com.pspdfkit.framework.TextMarkupTool textMarkupTool) { }

    public void deactivate(com.pspdfkit.framework.TextMarkupTool textMarkupTool) { }

    public void registerHandler(com.pspdfkit.framework.TextMarkupTool textMarkupTool) { }

    public com.pspdfkit.framework.AnnotationModeListener getAnnotationSelection() { return null; }

    public void onHandlerAttached(com.pspdfkit.framework.BaseAnnotationMode baseAnnotationMode) { }

    public void onHandlerDeactivated(com.pspdfkit.framework.BaseAnnotationMode baseAnnotationMode) { }

    public void onHandlerActivated(com.pspdfkit.framework.BaseAnnotationMode baseAnnotationMode) { }

    public void registerHandler(com.pspdfkit.framework.NoteAnnotationTool noteAnnotationTool) { }

    public void activate(com.pspdfkit.framework.NoteAnnotationTool noteAnnotationTool) { }

    public void deactivate(com.pspdfkit.framework.NoteAnnotationTool noteAnnotationTool) { }

    public void registerHandler(com.pspdfkit.framework.NoneTool noneTool) { }

    public void activate(com.pspdfkit.framework.NoneTool noneTool) { }

    public void deactivate(com.pspdfkit.framework.NoneTool noneTool) { }

    /**
     * Always gives NONE at both line ends, whatever tool is active.
     */
    public androidx.core.util.Pair<com.pspdfkit.annotations.LineEndType, com.pspdfkit.annotations.LineEndType> getLineEnds() { return androidx.core.util.Pair.create(com.pspdfkit.annotations.LineEndType.NONE, com.pspdfkit.annotations.LineEndType.NONE); }
    public void applyProperties(com.pspdfkit.annotations.Annotation annotation) { }
}
