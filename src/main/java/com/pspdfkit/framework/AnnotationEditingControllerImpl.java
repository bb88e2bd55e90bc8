/*
 * Tracks the annotation being edited in a fragment and reports editing start, end and selection
 * switches to an AnnotationModeListener, which it also hands out as the annotation manager. Save
 * and delete act on the selected annotation only while the fragment has an activity, then pass it
 * to AnnotationHelper.applyAnnotationAction. An optional inspector controller can be bound and
 * unbound, and the pending-refresh flag links shouldDisplayPicker to the next bind. The fragment
 * supplies the context and also serves as the mode handler for the base class.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.ui.PSPDFFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;

public final class AnnotationEditingControllerImpl extends BaseModeController implements
        AnnotationEditingController {

    private final AnnotationModeListener annotationManager;

    private final PSPDFFragment fragment;

    private AnnotationInspectorController inspectorController;
    /**
     * Set when the picker was queried with no inspector bound, or when a bound inspector is
     * replaced; the next bind consumes it and fires onEditingCancelled.
     */
    private boolean pendingInspectorRefresh;

    private Annotation selectedAnnotation;

    public AnnotationEditingControllerImpl(AnnotationModeListener annotationManager, PSPDFFragment fragment) {
        super(fragment.getContext(), fragment);
        this.fragment = fragment;
        this.annotationManager = annotationManager;
    }

    /**
     * Null ends editing, with the listener notified before the field is cleared, even if nothing
     * was selected. The first non-null selection starts editing, with the field set before
     * notifying. Switching from one annotation to another stores the new one and reports
     * onEditingCancelled.
     */
    public final void setSelectedAnnotation(Annotation selectedAnnotation) {
        if (selectedAnnotation == null) {
            this.annotationManager.onEditingFinished(this);
            this.selectedAnnotation = null;
            return;
        }
        if (this.selectedAnnotation == null) {
            this.selectedAnnotation = selectedAnnotation;
            this.annotationManager.onEditingStarted(this);
            return;
        }
        this.selectedAnnotation = selectedAnnotation;
        this.annotationManager.onEditingCancelled(this);
    }

    @Override
    public final void bindAnnotationInspectorController(
            AnnotationInspectorController annotationInspectorController) {
        // Rebinding over an existing inspector marks a refresh as pending. The flag is cleared
        // once the pending refresh has been reported through onEditingCancelled.
        if (this.inspectorController != null) {
            this.pendingInspectorRefresh = true;
        }
        this.inspectorController = annotationInspectorController;
        // Example: shouldDisplayPicker ran with no inspector, so the flag is true; the first bind
        // then clears it and notifies the listener exactly once.
        if (this.pendingInspectorRefresh) {
            this.pendingInspectorRefresh = false;
            this.annotationManager.onEditingCancelled(this);
        }
    }

    @Override
    public final void deleteCurrentlySelectedAnnotation() {
        if (selectedAnnotation == null) {
            return;
        }

        if (fragment.getActivity() == null) {
            return; // fragment is no longer attached to an activity
        }

        final PSPDFDocument document = fragment.getDocument();
        // With no document nothing is removed and no analytics event is sent, yet the method
        // returns normally.
        if (document != null) {
            document.getAnnotationProvider().removeAnnotationFromPage(selectedAnnotation);
            // The annotation is removed from its page before the action is applied; the field
            // still holds the reference, so the analytics event can read it afterwards.
            AnnotationHelper.applyAnnotationAction(fragment, annotationManager, selectedAnnotation);

            // Log analytics.
            GlobalState.getAnalyticsRegistry().newEvent("delete_annotation").addAnnotationInfo(selectedAnnotation).dispatch();
        }
    }

    @Override
    public final PSPDFAnnotationManager getAnnotationManager() {
        return this.annotationManager;
    }

    @Override
    public final Annotation getCurrentlySelectedAnnotation() {
        return this.selectedAnnotation;
    }

    @Override
    public final PSPDFFragment getFragment() {
        return this.fragment;
    }

    @Override
    public final void saveCurrentlySelectedAnnotation() {
        if (selectedAnnotation == null) {
            // No annotation has been selected.
            return;
        }

        if (fragment.getActivity() == null) {
            return; // fragment is no longer attached to an activity
        }

        // The annotation is prepared before it reaches applyAnnotationAction; unlike delete, this
        // path does not check for a document.
        selectedAnnotation.prepareForSave();
        AnnotationHelper.applyAnnotationAction(fragment, annotationManager, selectedAnnotation);
    }

    @Override
    public final boolean shouldDisplayPicker() {
        if (this.selectedAnnotation == null) {
            return false;
        }
        if (this.inspectorController == null) {
            // Returning false here also arms the pending refresh, so binding an inspector later
            // notifies the listener.
            this.pendingInspectorRefresh = true;
            return false;
        }
        return this.inspectorController.hasAnnotationInspector();
    }

    @Override
    public final void toggleAnnotationInspector() {
        // Without a bound inspector the call is ignored rather than failing.
        if (this.inspectorController == null) {
            return;
        }
        this.inspectorController.toggleAnnotationInspector(true);
    }

    @Override
    public final void unbindAnnotationInspectorController() {
        this.inspectorController = null;
    }
}
