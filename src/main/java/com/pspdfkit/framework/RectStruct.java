/*
 * Binds a struct view to a buffer offset through initAt and, in createRect, writes four floats
 * through a FlatBufferBuilder, returning the builder's int result.
 */
package com.pspdfkit.framework;

import java.nio.ByteBuffer;

public final class RectStruct extends BufferWithLength {
    public final RectStruct initAt(int offset, ByteBuffer byteBuffer) {
        this.length = offset;
        this.buffer = byteBuffer;
        return this;
    }

    public static int createRect(FlatBufferBuilder builder, float f, float f2, float f3, float f4) {
        builder.a(4, 16);
        builder.a(f4);
        builder.a(f3);
        builder.a(f2);
        builder.a(f);
        return builder.a();
    }
}
