package com.pspdfkit.framework;

import java.nio.ByteBuffer;

/**
 * Table whose only accessor follows a union field.
 */
public final class UnionTable extends FlatBufferTable {
    public UnionTable init(int _i, ByteBuffer _bb) {
        this.position = _i;
        this.byteBuffer = _bb;
        return this;
    }

    // Points the given table at the union referenced by field offset 10, or returns null when absent.
    public FlatBufferTable getUnion( FlatBufferTable obj) {
        int o = this.getOffset(10);
        if (o != 0) {
            int i = o + this.position;
            // A union offset is relative to where it is stored. For example, a field at byte 40
            // holding 12 points to byte 52.
            obj.position = i + this.byteBuffer.getInt(i);
            obj.byteBuffer = this.byteBuffer;
            return obj;
        }
        return null;
    }
}
