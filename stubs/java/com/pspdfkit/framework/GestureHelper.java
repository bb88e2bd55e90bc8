package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class GestureHelper {
    public static class GestureListener {
        public boolean onDown(android.view.MotionEvent event) { return false; }

        public void onShowPress(android.view.MotionEvent event) { }

        public boolean onSingleTapConfirmed(android.view.MotionEvent event) { return false; }

        public boolean onDoubleTap(android.view.MotionEvent event) { return false; }

        public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float dx, float dy) { return false; }

        public boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY) { return false; }

        public void onLongPress(android.view.MotionEvent event) { }

        public void onUp(android.view.MotionEvent event) { }

        public void onTouchUp(android.view.MotionEvent event) { }
    }

    public boolean longPressEnabled = true;
    public boolean doubleTapEnabled = true;
    private final GestureListener listener;
    private final android.view.GestureDetector detector;

    public GestureHelper(android.content.Context context, final GestureListener listener) {
        this.listener = listener;
        detector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(android.view.MotionEvent e) { return listener.onDown(e); }

            @Override
            public void onShowPress(android.view.MotionEvent e) { listener.onShowPress(e); }

            @Override
            public boolean onSingleTapConfirmed(android.view.MotionEvent e) { return listener.onSingleTapConfirmed(e); }

            @Override
            public boolean onDoubleTap(android.view.MotionEvent e) { return doubleTapEnabled && listener.onDoubleTap(e); }

            @Override
            public boolean onScroll(android.view.MotionEvent e1, android.view.MotionEvent e2, float dx, float dy) { return listener.onScroll(e1, e2, dx, dy); }

            @Override
            public boolean onFling(android.view.MotionEvent e1, android.view.MotionEvent e2, float vx, float vy) { return listener.onFling(e1, e2, vx, vy); }

            @Override
            public void onLongPress(android.view.MotionEvent e) { if (longPressEnabled) listener.onLongPress(e); }
        });
    }

    public boolean onTouchEvent(android.view.MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
            listener.onUp(event);
            listener.onTouchUp(event);
        }
        return handled;
    }
}
