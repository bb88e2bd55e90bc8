package com.pspdfkit.framework;

// Stand-in for the unavailable PDF library (PSPDFKit): only the members that the bundled
// com.pspdfkit files call, inferred from those calls. No renderer or engine stands behind it;
// it returns plain empty results.

public class FlatBufferBuilder {

    public void a(int i, int i1) { }

    public void a(float f) { }

    public int a() { return 0; }

    public void d(int i) { }

    public void a(int i, int i1, int i2) { }

    public void b(int i, int i1) { }

    public int c() { return 0; }

    public void a(int i, boolean b) { }

    public boolean m;

    public void a(byte o) { }

    public void e(int i) { }

    public void a(short o) { }

    public void a(int i, float f) { }

    public void c(int i, int i1) { }

    public int b() { return 0; }

    public void b(int i) { }

    public void c(int i) { }

    public FlatBufferBuilder(byte o) { }

    public int space;

    public java.nio.ByteBuffer bb;

}
