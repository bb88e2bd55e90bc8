package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * A mode handler bound to one annotation tool.
 */
public interface AnnotationToolHandler extends ModeHandler {

    /**
     * Returns the annotation tool of this ModeHandler.
     */
    AnnotationTool getAnnotationTool();
}
