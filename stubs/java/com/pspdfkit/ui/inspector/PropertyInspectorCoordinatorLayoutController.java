package com.pspdfkit.ui.inspector;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PropertyInspectorCoordinatorLayoutController {

    public static interface PropertyInspectorLifecycleListener {
    
        void onDisplayPropertyInspector( com.pspdfkit.ui.inspector.PropertyInspector inspector);

        void onPreparePropertyInspector( com.pspdfkit.ui.inspector.PropertyInspector inspector);

        void hideAnnotationInspector(boolean animated);

        boolean isAnnotationInspectorVisible();

        void onRemovePropertyInspector( com.pspdfkit.ui.inspector.PropertyInspector inspector);

        void showAnnotationInspector(boolean animated);
}

    public void registerPropertyInspectorLifecycleListener(PropertyInspectorLifecycleListener listener) { }

    public boolean isInspectorVisible(com.pspdfkit.ui.inspector.PropertyInspector propertyInspector) { return false; }

    public void hideInspector(boolean b) { }

    public void showInspector(com.pspdfkit.ui.inspector.PropertyInspector propertyInspector, boolean b) { }
}
