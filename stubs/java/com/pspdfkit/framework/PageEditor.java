package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PageEditor {

    public java.util.List<com.pspdfkit.framework.PageAnnotation> getAnnotationViews() { return new java.util.ArrayList<>(); }

    public void refreshAnnotationView(com.pspdfkit.framework.PageAnnotation pageAnnotation) { }

    public boolean handleSingleTap(android.view.MotionEvent motionEvent) { return false; }

    public boolean onTouchEvent(android.view.MotionEvent motionEvent) { return false; }

    public void exitEditMode(boolean b, boolean b1, boolean b2) { }

    public void selectAnnotations(boolean b, com.pspdfkit.annotations.Annotation[] annotations) { }
}
