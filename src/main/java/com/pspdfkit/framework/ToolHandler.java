/*
 * Contract for a page tool: attach it to a page view and event bus, switch it on or off, feed it
 * touches and cancels, and draw or reposition its overlay.
 */
package com.pspdfkit.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.events.EventBus;

public interface ToolHandler {
    AnnotationMode getAnnotationMode();

    void attach(PageModeView pageModeView, EventBus eventBus);

    boolean activate();

    boolean deactivate();

    boolean onCancel();

    boolean onTouchEvent(MotionEvent event);

    void transformOverlay(Matrix matrix);

    void drawOverlay(Canvas canvas);
}
