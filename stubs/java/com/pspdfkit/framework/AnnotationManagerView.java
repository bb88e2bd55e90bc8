package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class AnnotationManagerView extends android.widget.FrameLayout {

    public static interface AnnotationTouchCallback {
    
        boolean onAnnotationTouch( com.pspdfkit.annotations.Annotation touchedAnnotation, android.view.MotionEvent event, android.graphics.PointF pdfCoordinates);
}

    public static interface AnnotationLongPressCallback {
    
        boolean onAnnotationLongPress( com.pspdfkit.annotations.Annotation touchedAnnotation, android.view.MotionEvent event, android.graphics.PointF pdfCoordinates);
}

    public AnnotationManagerView(com.pspdfkit.framework.PageView pageView, com.pspdfkit.configuration.PSPDFConfiguration pSPDFConfiguration, com.pspdfkit.framework.views.page.PageLayout.PageState pageState, com.pspdfkit.events.EventBus eventBus, com.pspdfkit.framework.PageView.AnnotationLongPressListener annotationLongPressListener, com.pspdfkit.framework.PageView.AnnotationTouchListener annotationTouchListener) {
        super(pageView.getContext());
    }

    public final com.pspdfkit.framework.GestureReceiver gestureListener = new com.pspdfkit.framework.GestureReceiver();

    public void drawOverlay(android.graphics.Canvas canvas) { }

    public void onAnnotationUpdated(com.pspdfkit.annotations.Annotation annotation) { }

    public void reset() { }
}
