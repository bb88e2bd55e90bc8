/*
 * Relays text selection events to two listener lists: mode listeners hear when selection starts
 * and finishes, and change listeners vote on each selection change. Every notifier calls
 * MainThread.checkMainThread before reaching a listener. onTextSelectionChanged passes the
 * previous and new selection to each change listener in turn and returns false at the first
 * refusal, so later listeners are not asked; it returns true only if none refused or none is
 * registered.
 */
package com.pspdfkit.framework;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

/**
 * Forwards text selection related events to the registered listeners.
 */
public final class TextSelectionDispatcher implements TextSelectionModeListener {

  private final ListenerList<TextSelectionManager.OnTextSelectionModeChangeListener> modeChangeListeners = new ListenerList<>();
  private final ListenerList<TextSelectionManager.OnTextSelectionChangeListener> changeListeners = new ListenerList<>();

  @Override
  public void onTextSelectionStarted(final TextSelectionController textSelectionController) {
    // Start and finish both go to the same mode list, differing only in which callback each
    // listener receives.
    MainThread.checkMainThread("Text selection listeners touched on non ui thread.");

    for (final TextSelectionManager.OnTextSelectionModeChangeListener listener : modeChangeListeners) {
      listener.onEnterTextSelectionMode(textSelectionController);
    }
  }

  @Override
  public void onTextSelectionFinished(final TextSelectionController textSelectionController) {
    MainThread.checkMainThread("Text selection listeners touched on non ui thread.");

    for (final TextSelectionManager.OnTextSelectionModeChangeListener listener : modeChangeListeners) {
      listener.onExitTextSelectionMode(textSelectionController);
    }
  }

  @Override
  public boolean onTextSelectionChanged(final TextSelection previousTextSelection, final TextSelection newTextSelection) {
    MainThread.checkMainThread("Text selection listeners touched on non ui thread.");

    for (final TextSelectionManager.OnTextSelectionChangeListener listener : changeListeners) {
      // Example: with change listeners A and B, if A returns false then B never sees this change
      // and the caller gets false; if both return true the caller gets true.
      if (!listener.onTextSelectionChange(previousTextSelection, newTextSelection)) {
        return false;
      }
    }
    // An empty list also yields true, so with no change listener registered every selection change
    // is allowed.
    return true;
  }

  @Override
  public void registerTextSelectionModeChangeListener(final TextSelectionManager.OnTextSelectionModeChangeListener listener) {
    // Registration and removal skip the thread check, and each of these methods touches only one
    // of the two lists.
    modeChangeListeners.add(listener);
  }

  @Override
  public void registerTextSelectionChangeListener(final TextSelectionManager.OnTextSelectionChangeListener listener) {
    changeListeners.add(listener);
  }

  @Override
  public void unregisterTextSelectionModeChangeListener(final TextSelectionManager.OnTextSelectionModeChangeListener listener) {
    modeChangeListeners.remove(listener);
  }

  @Override
  public void unregisterTextSelectionChangeListener(final TextSelectionManager.OnTextSelectionChangeListener listener) {
    changeListeners.remove(listener);
  }
}
