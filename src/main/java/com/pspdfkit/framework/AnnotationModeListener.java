/*
 * Extends the annotation manager interface with callbacks for annotation selection, change and
 * deselection, and for the creation and editing lifecycles of their controllers.
 * AnnotationEditingControllerImpl calls the editing callbacks and returns this listener from
 * getAnnotationManager.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;

public interface AnnotationModeListener extends PSPDFAnnotationManager {
    void onAnnotationSelected(Annotation annotation);
    void onAnnotationChanged(Annotation annotation, boolean modified);
    void onAnnotationDeselected(Annotation annotation, boolean revert);
    void onCreationStarted(AnnotationCreationController controller);
    void onCreationFinished(AnnotationCreationController controller);
    void onCreationCancelled(AnnotationCreationController controller);
    void onCreationReset(AnnotationCreationController controller);
    /**
     * AnnotationEditingControllerImpl calls onEditingStarted on the first selection,
     * onEditingFinished on a null selection, and onEditingCancelled on a selection switch or a
     * consumed inspector refresh.
     */
    void onEditingStarted(AnnotationEditingController controller);
    void onEditingFinished(AnnotationEditingController controller);
    void onEditingCancelled(AnnotationEditingController controller);
    boolean onSelectionRequested(AnnotationSelectionController controller, Annotation annotation, boolean shouldTextSelection);
}
