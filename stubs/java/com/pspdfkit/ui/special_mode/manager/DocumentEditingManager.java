package com.pspdfkit.ui.special_mode.manager;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public interface DocumentEditingManager {

    public static class OnDocumentEditingModeChangeListener {
    
        public void onEnterDocumentEditingMode(com.pspdfkit.ui.special_mode.controller.DocumentEditingController documentEditingController) { }
}

    public static class OnDocumentEditingPageSelectionChangeListener {
    
        public void onDocumentEditingPageSelectionChanged(com.pspdfkit.ui.special_mode.controller.DocumentEditingController documentEditingController) { }
}

    void registerDocumentEditingModeChangeListener( com.pspdfkit.ui.special_mode.manager.DocumentEditingManager.OnDocumentEditingModeChangeListener listener);

    void registerDocumentEditingPageSelectionChangeListener( com.pspdfkit.ui.special_mode.manager.DocumentEditingManager.OnDocumentEditingPageSelectionChangeListener listener);

    void unregisterDocumentEditingModeChangeListener( com.pspdfkit.ui.special_mode.manager.DocumentEditingManager.OnDocumentEditingModeChangeListener listener);

    void unregisterDocumentEditingPageSelectionChangeListener( com.pspdfkit.ui.special_mode.manager.DocumentEditingManager.OnDocumentEditingPageSelectionChangeListener listener);
}
