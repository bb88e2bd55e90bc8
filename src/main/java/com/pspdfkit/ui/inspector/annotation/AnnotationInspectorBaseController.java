package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.pspdfkit.framework.GlobalState;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;

/**
 * Base controller that shows, hides and keeps the state of a single {@link com.pspdfkit.ui.inspector.PropertyInspector}.
 */
abstract class AnnotationInspectorBaseController implements PropertyInspectorCoordinatorLayoutController.PropertyInspectorLifecycleListener, AnnotationInspectorController {
    /**
     * Key to store property inspector visibility in the {@link Bundle}.
     */
    private static final String STATE_INSPECTOR_IS_VISIBLE = "PSPDFKit.AnnotationInspector.IsVisible";
    private static final String STATE_INSPECTOR_VIEW_STATE = "PSPDFKit.AnnotationInspector.PropertyInspectorViewState";
    private static final String STATE_CONTROLLER_SAVED_STATE = "PSPDFKit.AnnotationInspector.SavedState";

    private final PropertyInspectorCoordinatorLayoutController coordinatorController;

    private final PropertyInspector propertyInspector;

    private Bundle savedInstanceState;

    public AnnotationInspectorBaseController(Context context, PropertyInspectorCoordinatorLayoutController coordinatorController) {
        this.coordinatorController = coordinatorController;
        this.coordinatorController.registerPropertyInspectorLifecycleListener(this);
        this.propertyInspector = new PropertyInspector(context);
        // The inspector is left out of Android's automatic view-state saving. This controller
        // saves its state by hand in onSaveInstanceState, and only while it is visible.
        this.propertyInspector.setSaveEnabled(false);
        this.propertyInspector.setSaveFromParentEnabled(false);
    }

    /**
     * Cancels editing in the annotation inspector.
     */
    protected void cancel() {
        // Just hide the annotation inspector.
        hideAnnotationInspector(true);
    }

    /**
     * Returns the property inspector associated with this controller.
     */
    protected PropertyInspector getPropertyInspector() {
        return propertyInspector;
    }

    @Override
    public void onDisplayPropertyInspector(final PropertyInspector inspector) {
        // Nothing to do.
    }

    @Override
    public void onPreparePropertyInspector(final PropertyInspector inspector) {
        // Nothing to do.
    }

    @Override
    public void hideAnnotationInspector(boolean animated) {
        // The visibility check makes repeated hide calls do nothing.
        if (coordinatorController.isInspectorVisible(propertyInspector)) {
            coordinatorController.hideInspector(animated);
        }
    }

    @Override
    public boolean isAnnotationInspectorVisible() {
        return coordinatorController.isInspectorVisible(propertyInspector);
    }

    @Override
    public void onRemovePropertyInspector(final PropertyInspector inspector) {
        // Drops any pending restore state once the inspector is removed, so a later restore cannot
        // reopen it.
        savedInstanceState = null;
    }

    /**
     * Restores the view state of the inspector. Should be forwarded from a fragment or activity when available.
     *
     * @param savedInstanceState The bundle from the bundle based instance state from the calling fragment or activity.
     */
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // The key ends with the concrete class name, so several controllers can share one outState
        // without overwriting each other. If nothing was saved, bundle is null and onRestoreState
        // does nothing.
        final Bundle bundle = savedInstanceState.getParcelable(STATE_CONTROLLER_SAVED_STATE + getClass().getName());
        this.savedInstanceState = bundle;
        onRestoreState();
    }

    /**
     * Restores the saved controller state. Override to load additional controller state.
     */
    protected void onRestoreState() {
        final Bundle savedInstanceState = this.savedInstanceState;
        // Pending state stays stored while unbound, so a later onRestoreState call can still apply
        // it.
        if (savedInstanceState != null && isBoundToAnnotationController()) {
            final boolean isVisible = this.savedInstanceState.getBoolean(STATE_INSPECTOR_IS_VISIBLE, false);
            if (isVisible) {
                // The inspector is shown before its view state is restored, because the state was
                // saved only while it was visible.
                showAnnotationInspector(false);
                final Parcelable savedState = this.savedInstanceState.getParcelable(STATE_INSPECTOR_VIEW_STATE);
                if (savedState != null) {
                    propertyInspector.onRestoreInstanceState(savedState);
                }
            }
            // State is cleared after use, so it is applied at most once.
            this.savedInstanceState = null;
        }
    }

    /**
     * Returns whether the controller is bound to an annotation controller. Saved state is only restored when it is.
     */
    protected boolean isBoundToAnnotationController() {
        // With false, the base class never applies saved state. Subclasses must override this to
        // enable restoring.
        return false;
    }

    /**
     * Saves the state of the inspector if this is the active inspector. Should be forwarded to fragments or activities when the state of the parent class is saved.
     *
     * @param outState A {@link Bundle} that should receive the saved state of this component.
     */
    public void onSaveInstanceState(final Bundle outState) {
        final Bundle componentState = new Bundle();
        componentState.putBoolean(STATE_INSPECTOR_IS_VISIBLE, isAnnotationInspectorVisible());
        if (isAnnotationInspectorVisible()) {
            final Parcelable viewState = propertyInspector.onSaveInstanceState();
            componentState.putParcelable(STATE_INSPECTOR_VIEW_STATE, viewState);
        }
        outState.putParcelable(STATE_CONTROLLER_SAVED_STATE + getClass().getName(), componentState);
    }

    @Override
    public void showAnnotationInspector(boolean animated) {
        if (!coordinatorController.isInspectorVisible(propertyInspector)) {
            coordinatorController.showInspector(propertyInspector, animated);
        }
    }

    @Override
    public void toggleAnnotationInspector(boolean animated) {
        if (coordinatorController.isInspectorVisible(propertyInspector)) {
            hideAnnotationInspector(animated);
        } else {
            showAnnotationInspector(animated);
            // The analytics event is sent only when showing through toggle, not by calling
            // showAnnotationInspector directly.
            GlobalState.getAnalyticsRegistry().newEvent("show_annotation_inspector").dispatch();
        }
    }
}
