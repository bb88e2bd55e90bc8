package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class SimpleStruct {

    public Object assign(int i, java.nio.ByteBuffer byteBuffer) { return null; }

    public int position;

    public Object buffer;
}
