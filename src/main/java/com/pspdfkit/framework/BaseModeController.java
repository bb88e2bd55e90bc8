/*
 * Base for mode controllers that stores the context and mode handler; exitActiveMode forwards to
 * the handler, which AnnotationEditingControllerImpl supplies as its fragment.
 */
package com.pspdfkit.framework;

import android.content.Context;

public abstract class BaseModeController {

    protected AnnotationModeHandler modeController;
    protected Context context;

    public BaseModeController(final Context context, final AnnotationModeHandler annotationModeHandler) {
        this.context = context;
        this.modeController = annotationModeHandler;
    }

    public void exitActiveMode() {
        modeController.exitCurrentlyActiveMode();
    }
}
