package com.pspdfkit.framework;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Enters and exits annotation modes.
 */
public interface AnnotationModeHandler {

  /**
   * Enters the given annotation creation mode.
   *
   * @param annotationTool The tool to enter.
   */
  void enterAnnotationCreationMode(final AnnotationTool annotationTool);

  /**
   * Exits the currently active mode.
   */
  void exitCurrentlyActiveMode();
}
