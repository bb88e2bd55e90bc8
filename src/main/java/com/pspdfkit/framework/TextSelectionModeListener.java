package com.pspdfkit.framework;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;

/**
 * Extends TextSelectionManager with callbacks for a text selection's start, change and finish; the
 * change callback receives the old and new selections and returns a boolean to its caller.
 */
public interface TextSelectionModeListener extends TextSelectionManager {
    void onTextSelectionStarted(TextSelectionController controller);
    boolean onTextSelectionChanged(TextSelection oldTextSelection, TextSelection newTextSelection);
    void onTextSelectionFinished(TextSelectionController controller);
}
