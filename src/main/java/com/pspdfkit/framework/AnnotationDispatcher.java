/*
 * Fans annotation events out to six separate listener lists, one per listener kind, which callers
 * fill through the register and unregister methods. Each notifier method first calls
 * MainThread.checkMainThread and then walks one list in iteration order, passing its arguments
 * through unchanged. All notifiers but one return nothing; onSelectionRequested asks each selected
 * listener in turn and stops at the first refusal, so its result is the combined vote. The lists
 * are the only state this class keeps, and the thread check is the only ordering rule it enforces
 * on callers.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.PSPDFAnnotationManager;

/**
 * Forwards annotation related events to the registered listeners.
 */
public final class AnnotationDispatcher implements AnnotationModeListener {

  /**
   * Selected listeners are reached by both onAnnotationChanged and onSelectionRequested, so one
   * registration both receives those notifications and takes part in the selection vote.
   */
  private final ListenerList<PSPDFAnnotationManager.OnAnnotationSelectedListener> selectedListeners = new ListenerList<>();
  private final ListenerList<PSPDFAnnotationManager.OnAnnotationDeselectedListener> deselectedListeners = new ListenerList<>();
  /**
   * Updated listeners are reached only from onAnnotationSelected.
   */
  private final ListenerList<PSPDFAnnotationManager.OnAnnotationUpdatedListener> updatedListeners = new ListenerList<>();

  /**
   * Creation mode listeners receive the started, finished and cancelled creation events, while a
   * creation reset goes only to the settings list declared next.
   */
  private final ListenerList<PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener> creationModeListeners = new ListenerList<>();
  private final ListenerList<PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener> creationModeSettingsListeners = new ListenerList<>();

  /**
   * Editing mode listeners receive the started, finished and cancelled editing events, all through
   * this one list.
   */
  private final ListenerList<PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener> editingModeListeners = new ListenerList<>();

  @Override
  public void onAnnotationChanged(final Annotation annotation, final boolean createUndoEntry) {
    // The thread check runs before any listener is called, and every notifier in this class opens
    // with the same check and message.
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    // The annotation and the undo flag are handed on unchanged; with no registered listener the
    // call does nothing beyond the thread check.
    for (final PSPDFAnnotationManager.OnAnnotationSelectedListener listener : selectedListeners) {
      listener.onAnnotationSelected(annotation, createUndoEntry);
    }
  }

  @Override
  public void onAnnotationDeselected(final Annotation annotation, final boolean createUndoEntry) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    for (final PSPDFAnnotationManager.OnAnnotationDeselectedListener listener : deselectedListeners) {
      listener.onAnnotationDeselected(annotation, createUndoEntry);
    }
  }

  /**
   * Returns {@code false} as soon as one listener vetoes the selection, {@code true} otherwise.
   */
  @Override
  public boolean onSelectionRequested(final AnnotationSelectionController annotationSelectionController, final Annotation annotation, final boolean createUndoEntry) {
    // Checked before the vote starts, so no listener is asked at all when the check does not pass.
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    for (final PSPDFAnnotationManager.OnAnnotationSelectedListener listener : selectedListeners) {
     // Short circuit: with selected listeners A, B and C where B returns false, A has already been
     // asked, C is never asked, and the caller gets false without A being told of the refusal.
     if (!listener.onPrepareAnnotationSelection(annotationSelectionController, annotation, createUndoEntry)) {
       return false;
     }
    }
    // Reached only when every listener returned true or the list is empty, so with no selected
    // listener registered each requested selection is allowed.
    return true;
  }

  @Override
  public void onAnnotationSelected(final Annotation annotation) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    // Only the annotation is passed on here; unlike the selected and deselected events there is no
    // undo flag to forward.
    for (final PSPDFAnnotationManager.OnAnnotationUpdatedListener listener : updatedListeners) {
      listener.onAnnotationUpdated(annotation);
    }
  }

  @Override
  public void onCreationStarted(final AnnotationCreationController annotationCreationController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    // The same controller instance goes to each listener, so all of them see one shared creation
    // state.
    for (final PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
      listener.onEnterAnnotationCreationMode(annotationCreationController);
    }
  }

  @Override
  public void onCreationFinished(final AnnotationCreationController annotationCreationController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    for (final PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
      listener.onChangeAnnotationCreationMode(annotationCreationController);
    }
  }

  @Override
  public void onCreationCancelled(final AnnotationCreationController annotationCreationController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    for (final PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
      listener.onExitAnnotationCreationMode(annotationCreationController);
    }
  }

  @Override
  public void onCreationReset(final AnnotationCreationController annotationCreationController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    // A creation reset is the one creation event routed to the settings listeners rather than the
    // mode listeners.
    for (final PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener : creationModeSettingsListeners) {
      listener.onAnnotationCreationModeSettingsChange(annotationCreationController);
    }
  }

  @Override
  public void onEditingStarted(final AnnotationEditingController annotationEditingController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    // Editing mode notifiers mirror the creation ones, each passing the single editing controller
    // to every listener in the editing list.
    for (final PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
      listener.onEnterAnnotationEditingMode(annotationEditingController);
    }
  }

  @Override
  public void onEditingFinished(final AnnotationEditingController annotationEditingController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    for (final PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
      listener.onExitAnnotationEditingMode(annotationEditingController);
    }
  }

  @Override
  public void onEditingCancelled(final AnnotationEditingController annotationEditingController) {
    MainThread.checkMainThread("Annotation listeners touched on non ui thread.");

    for (final PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
      listener.onChangeAnnotationEditingMode(annotationEditingController);
    }
  }

  /**
   * Registration and removal only change the lists; unlike the notifiers, none of these methods
   * performs the thread check.
   */
  @Override
  public void registerAnnotationSelectedListener(final PSPDFAnnotationManager.OnAnnotationSelectedListener listener) {
    selectedListeners.add(listener);
  }

  @Override
  public void registerAnnotationDeselectedListener(final PSPDFAnnotationManager.OnAnnotationDeselectedListener listener) {
    deselectedListeners.add(listener);
  }

  @Override
  public void registerAnnotationUpdatedListener(final PSPDFAnnotationManager.OnAnnotationUpdatedListener listener) {
    updatedListeners.add(listener);
  }

  /**
   * Removal hands the same reference to the list's remove method; what happens for a listener that
   * was never registered is left to that list.
   */
  @Override
  public void unregisterAnnotationSelectedListener(final PSPDFAnnotationManager.OnAnnotationSelectedListener listener) {
    selectedListeners.remove(listener);
  }

  @Override
  public void unregisterAnnotationDeselectedListener(final PSPDFAnnotationManager.OnAnnotationDeselectedListener listener) {
    deselectedListeners.remove(listener);
  }

  @Override
  public void unregisterAnnotationUpdatedListener(final PSPDFAnnotationManager.OnAnnotationUpdatedListener listener) {
    updatedListeners.remove(listener);
  }

  /**
   * Creation, settings and editing registrations follow the same shape as the annotation ones,
   * each touching exactly one list.
   */
  @Override
  public void unregisterAnnotationCreationModeChangeListener(PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener) {
    creationModeListeners.remove(listener);
  }

  @Override
  public void registerAnnotationCreationModeChangeListener(PSPDFAnnotationManager.OnAnnotationCreationModeChangeListener listener) {
    creationModeListeners.add(listener);
  }

  @Override
  public void unregisterAnnotationCreationModeSettingsChangeListener(PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
    creationModeSettingsListeners.remove(listener);
  }

  @Override
  public void registerAnnotationCreationModeSettingsChangeListener(PSPDFAnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
    creationModeSettingsListeners.add(listener);
  }

  @Override
  public void unregisterAnnotationEditingModeChangeListener(PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener) {
    editingModeListeners.remove(listener);
  }

  @Override
  public void registerAnnotationEditingModeChangeListener(PSPDFAnnotationManager.OnAnnotationEditingModeChangeListener listener) {
    editingModeListeners.add(listener);
  }
}
