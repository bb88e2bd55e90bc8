package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class ColorPickerView extends android.view.View {

    public static class ColorPickedListener {
    
        public void onColorPicked(com.pspdfkit.framework.ColorPickerView colorPicker, int color) { }
}

    public ColorPickerView(android.content.Context context, int[] ints, boolean b) {
        super(context);
    }

    public void setShowSelectionIndicator(boolean show) { }

    public void setOnColorPickedListener(ColorPickedListener listener) { }

    public void setSelectedColor(int color) { }

}
