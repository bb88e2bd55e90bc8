package com.pspdfkit.framework;

import java.nio.ByteBuffer;

public final class UnsignedIntStruct extends BufferWithLength {
    // Reads the stored 32-bit value as unsigned.
    public final long getUnsignedInt() {
        // The mask drops sign extension, so a stored -1 returns 4294967295.
        return buffer.getInt(length) & 4294967295L;
    }

    /**
     * Stores offset in length, where reads take place, and returns this so an instance can be rebound.
     */
    public final UnsignedIntStruct initAt(int offset, ByteBuffer byteBuffer) {
        this.length = offset;
        this.buffer = byteBuffer;
        return this;
    }
}
