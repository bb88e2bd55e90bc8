package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class GestureReceiver {

    public static class CompositeGestureHandler extends GestureListener {
    
        public CompositeGestureHandler(java.util.List<?> handlers) { }
}

    public boolean isTapHandled( android.view.MotionEvent e) { return false; }

    public boolean onSingleTapConfirmed( android.view.MotionEvent e) { return false; }

    public boolean isLongPressHandled() { return false; }

    public boolean onLongPress( android.view.MotionEvent e) { return false; }
}
