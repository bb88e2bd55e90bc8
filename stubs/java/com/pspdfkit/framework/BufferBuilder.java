package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class BufferBuilder {

    public Object createString(String string) { return null; }

    public void prep(int i, int i1) { }

    public void putFloat(float f) { }

    public void offset() { }

    public int endVector() { return 0; }

    public void putInt(int i) { }

    public int space;

    public Object buffer;
}
