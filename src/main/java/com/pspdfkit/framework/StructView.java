package com.pspdfkit.framework;

import java.nio.ByteBuffer;

public final class StructView extends BufferWithLength {
    /**
     * Binds to offset i in byteBuffer and returns this. Nothing is read here.
     */
    public final StructView initAt(int i, ByteBuffer byteBuffer) {
        this.length = i;
        this.buffer = byteBuffer;
        return this;
    }
}
