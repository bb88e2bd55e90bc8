package com.pspdfkit.ui.inspector;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class PropertyInspector extends android.widget.FrameLayout {

    public static class ItemDecoration {
    
        public void getItemOffsets( android.graphics.Rect outRect, com.pspdfkit.ui.inspector.PropertyInspectorView child, com.pspdfkit.ui.inspector.PropertyInspector parent) { }

        public void onDrawOver( android.graphics.Canvas c, com.pspdfkit.ui.inspector.PropertyInspector parent) { }
}

    public PropertyInspector(android.content.Context context) {
        super(context);
    }

    public int getInspectorViewCount() { return 0; }

    public com.pspdfkit.ui.inspector.PropertyInspectorView getInspectorView(int i) { return null; }

    @Override
    public android.os.Parcelable onSaveInstanceState() { return super.onSaveInstanceState(); }

    @Override
    public void onRestoreInstanceState(android.os.Parcelable state) { super.onRestoreInstanceState(state); }
}
