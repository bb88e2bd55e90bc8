/*
 * When a cache render completes, asks the handler's mode view to refresh its handlers so the new
 * bitmap gets drawn.
 */
package com.pspdfkit.framework;

final class DrawingCompletionObserver extends ErrorLoggingSubscriber {
    private final AbstractDrawingHandler drawingHandler;

    DrawingCompletionObserver(final AbstractDrawingHandler drawingHandler) {
        this.drawingHandler = drawingHandler;
    }

    @Override
    public void onCompleted() {
        drawingHandler.modeView.refreshHandlers();
    }
}
