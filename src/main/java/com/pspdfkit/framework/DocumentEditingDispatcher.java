/*
 * Fans document editing events out to two listener lists, one for entering the mode and one for
 * changes to the page selection. Each notifier calls MainThread.checkMainThread first and then
 * calls every listener in its list with the same controller. The register and unregister methods
 * add to or remove from exactly one list each and perform no thread check.
 */
package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;
import com.pspdfkit.ui.special_mode.manager.DocumentEditingManager;

/**
 * Forwards document editing related events to the registered listeners.
 */
public final class DocumentEditingDispatcher implements DocumentEditingEvents {

  /** Entry/Exit of this mode. */
  public final ListenerList<DocumentEditingManager.OnDocumentEditingModeChangeListener> modeChangeListeners = new ListenerList<>();

  /** Page/s selection change. */
  private final ListenerList<DocumentEditingManager.OnDocumentEditingPageSelectionChangeListener> pageSelectionListeners = new ListenerList<>();

  @Override
  public void notifyEnterDocumentEditingMode(final DocumentEditingController documentEditingController) {
    // The check precedes any listener call; with an empty list only the check runs.
    MainThread.checkMainThread("Document Editing listeners touched on non ui thread.");

    for (final DocumentEditingManager.OnDocumentEditingModeChangeListener listener : modeChangeListeners) {
      listener.onEnterDocumentEditingMode(documentEditingController);
    }
  }

  /**
   * Same pattern as entering the mode, but aimed at the page selection list; each listener
   * receives only the controller, not the selected pages themselves.
   */
  public void notifyDocumentEditingPageSelectionChanged(final DocumentEditingController documentEditingController) {
    MainThread.checkMainThread("Document Editing listeners touched on non ui thread.");

    for (final DocumentEditingManager.OnDocumentEditingPageSelectionChangeListener listener : pageSelectionListeners) {
      listener.onDocumentEditingPageSelectionChanged(documentEditingController);
    }
  }

  @Override
  public void registerDocumentEditingModeChangeListener(final DocumentEditingManager.OnDocumentEditingModeChangeListener listener) {
    modeChangeListeners.add(listener);
  }

  @Override
  public void registerDocumentEditingPageSelectionChangeListener(final DocumentEditingManager.OnDocumentEditingPageSelectionChangeListener listener) {
    pageSelectionListeners.add(listener);
  }

  @Override
  public void unregisterDocumentEditingModeChangeListener(final DocumentEditingManager.OnDocumentEditingModeChangeListener listener) {
    // Removal touches only the mode list, so a listener registered for page selection changes
    // stays registered there.
    modeChangeListeners.remove(listener);
  }

  @Override
  public void unregisterDocumentEditingPageSelectionChangeListener(final DocumentEditingManager.OnDocumentEditingPageSelectionChangeListener listener) {
    pageSelectionListeners.remove(listener);
  }
}
