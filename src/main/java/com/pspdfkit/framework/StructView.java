package com.pspdfkit.framework;

import java.nio.ByteBuffer;

public final class StructView extends BufferWithLength {
    /**
     * Binds to offset in byteBuffer and returns this. Nothing is read here.
     */
    public final StructView initAt(int offset, ByteBuffer byteBuffer) {
        this.length = offset;
        this.buffer = byteBuffer;
        return this;
    }
}
