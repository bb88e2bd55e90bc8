package com.pspdfkit.ui.special_mode.manager;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface TextSelectionManager {

    public static class OnTextSelectionModeChangeListener {
    
        public void onEnterTextSelectionMode(com.pspdfkit.ui.special_mode.controller.TextSelectionController textSelectionController) { }

        public void onExitTextSelectionMode(com.pspdfkit.ui.special_mode.controller.TextSelectionController textSelectionController) { }
}

    public static class OnTextSelectionChangeListener {
    
        public boolean onTextSelectionChange(com.pspdfkit.datastructures.TextSelection textSelection, com.pspdfkit.datastructures.TextSelection textSelection1) { return false; }
}

    void registerTextSelectionModeChangeListener( com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionModeChangeListener listener);

    void registerTextSelectionChangeListener( com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionChangeListener listener);

    void unregisterTextSelectionModeChangeListener( com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionModeChangeListener listener);

    void unregisterTextSelectionChangeListener( com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionChangeListener listener);
}
