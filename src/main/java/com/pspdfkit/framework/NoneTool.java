/*
 * Placeholder tool for the no-annotation mode: it registers with the host and reports activation
 * like the other tools, but it returns false from every touch and cancel call and draws nothing.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.events.EventBus;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

public final class NoneTool implements AnnotationToolHandler {

    private final AnnotationHost toolContext;

    public NoneTool(AnnotationHost toolContext) {
        this.toolContext = toolContext;
    }

    @Override
    public void attach(PageModeView pageModeView, EventBus eventBus) {
        // Registration does not depend on the page view or event bus, which are ignored.
        toolContext.registerHandler(this);
    }

    @Override
    public boolean activate() {
        // Only informs the host; there is no per-tool state to set up or tear down.
        toolContext.activate(this);
        return false;
    }

    @Override
    public boolean deactivate() {
        toolContext.deactivate(this);
        return false;
    }

    @Override
    public AnnotationMode getAnnotationMode() {
        return AnnotationMode.NONE_ANNOTATIONS;
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NONE;
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void transformOverlay(Matrix matrix) {
        // Empty.
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        // Empty.
    }
}
