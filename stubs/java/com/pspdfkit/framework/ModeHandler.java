package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface ModeHandler {

    boolean activate();

    boolean deactivate();

    void drawOverlay(android.graphics.Canvas canvas);

    boolean onTouchEvent(android.view.MotionEvent motionEvent);

    void attach(com.pspdfkit.framework.PageModeView modeView, com.pspdfkit.events.EventBus eventBus);

    boolean onCancel();

    void transformOverlay( android.graphics.Matrix renderTransformation);

    com.pspdfkit.framework.AnnotationMode getAnnotationMode();

}
