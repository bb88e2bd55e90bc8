package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;
import com.pspdfkit.ui.special_mode.manager.DocumentEditingManager;

/**
 * Dispatches document editing related events.
 */
public interface DocumentEditingEvents extends DocumentEditingManager {

  /**
   * Notifies the listeners that the document editing mode was entered.
   *
   * @param documentEditingController The interface that allows to interact with the edit mode.
   */
  void notifyEnterDocumentEditingMode(final DocumentEditingController documentEditingController);
}
