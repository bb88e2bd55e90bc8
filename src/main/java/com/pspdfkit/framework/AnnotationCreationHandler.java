/*
 * Specialises the drawing handler for creation models that stay active across strokes and follow
 * the tool settings. createAnnotation reuses the active model until clearState finishes it, so
 * several strokes go into one model. A settings change that makes the active model's colour, fill,
 * thickness, border style or dash array differ from the host closes the model, so the next stroke
 * starts a new one. The settings listener is registered in attach and unregistered in onCancel and
 * activate.
 */
package com.pspdfkit.framework;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.pspdfkit.events.EventBus;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;

public abstract class AnnotationCreationHandler<T extends AnnotationDrawingModel> extends AbstractDrawingHandler<T> implements
    PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener {

    public AnnotationCreationHandler(AnnotationHost annotationHost) {
        super(annotationHost);
    }

    private void unregisterSettingsListener() {
        annotationHost.getAnnotationManager().unregisterAnnotationCreationModeSettingsChangeListener(this);
    }

    /**
     * Finishes the active model, re-renders the cache, and forgets the model so the next
     * createAnnotation builds a new one; the model itself stays in the list.
     */
    private void clearState() {
        if (activeAnnotation == null) {
            return;
        }

        activeAnnotation.finish();
        refreshCache();
        activeAnnotation = null;
    }

    @Override
    public void attach(PageModeView modeView, EventBus eventBus) {
        super.attach(modeView, eventBus);
        // The listener is registered after the base attach, so the page state is set when the
        // first change arrives.
        annotationHost.getAnnotationManager().registerAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    protected void finishTouch() {
        if (activeAnnotation == null) {
            return;
        }
        activeAnnotation.isDrawing = false;
        refreshCache();
    }

    @Override
    public boolean onCancel() {
        // The listener is removed before the base commits and empties the list.
        unregisterSettingsListener();
        return super.onCancel();
    }

    @Override
    public boolean activate() {
        unregisterSettingsListener();
        return super.activate();
    }

    @Override
    protected Paint createDrawPaint() {
        return BaseAnnotationState.createDrawPaint();
    }

    @Override
    protected Paint createFillPaint() {
        return BaseAnnotationState.createFillPaint();
    }

    @Override
    protected void cancelDrawing() {
        // Does not call the base version: the model is cancelled and finished through clearState,
        // not removed from the list.
        if (activeAnnotation == null) {
            return;
        }

        activeAnnotation.cancel();
        clearState();
    }

    protected boolean isSettingsChanged() {
        // Returns true when there is no active model. Two null dash arrays count as unchanged.
        return activeAnnotation == null || (activeAnnotation.color != annotationHost.getColor() ||
            activeAnnotation.fillColor != annotationHost.getFillColor() ||
            activeAnnotation.thickness != annotationHost.getThickness() ||
            activeAnnotation.borderStyle != annotationHost.getBorderStyle() ||
            ((activeAnnotation.borderDashArray != null) ? !activeAnnotation.borderDashArray.equals(annotationHost.getBorderDashArray())
                : (annotationHost.getBorderDashArray() != null)));
    }

    @NonNull
    protected abstract T createModel();

    @Override
    protected T createAnnotation() {
        // Reuses the active model, so every stroke until clearState adds to the same model.
        if (activeAnnotation == null) {
            activeAnnotation = createModel();
        }
        // Set on every stroke start, which turns the guide line back on.
        activeAnnotation.dirtyReason = DirtyState.DirtyReason.DRAWING;
        return activeAnnotation;
    }

    /**
     * Called when the settings for the annotation creation mode have been changed.
     *
     * @param controller the interface to change tool settings
     */
    @Override
    public void onAnnotationCreationModeSettingsChange(final AnnotationCreationController controller) {
        if (activeAnnotation == null) {
            return;
        }

        if (isSettingsChanged()) {
            // A model whose settings still match the host stays open for more strokes.
            clearState();
        }
    }

    @Override
    protected void startDrawing(float x, float y) {
        super.startDrawing(x, y);
        if (activeAnnotation == null) {
            return;
        }
        // Set after the base method, which has already created or reused the model and added the
        // first point.
        activeAnnotation.isDrawing = true;
    }
}
