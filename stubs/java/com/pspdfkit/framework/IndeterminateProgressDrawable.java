package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class IndeterminateProgressDrawable extends android.graphics.drawable.ColorDrawable {

    public IndeterminateProgressDrawable(android.content.Context context, android.widget.ImageView imageView) { }

    public final State state = new State();

    public static class State {
        public int backgroundColor;
        public int colorIndex;
        public int[] colors = new int[0];

        public void setColors(int[] colors) { this.colors = colors; }
    }

    public void setAlpha(int alpha) { }

    public void start() { }
}
