/*
 * Reads a little-endian FlatBuffers root table, exposing the length of the vector in its first
 * field slot.
 */
package com.pspdfkit.framework;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LittleEndianTable extends FlatBufferTable {

    public static LittleEndianTable fromByteBuffer(ByteBuffer bb) {
        LittleEndianTable endianTable = new LittleEndianTable();
        // This switches the caller's buffer to little-endian order. The int at the current
        // position is a relative offset, so with position 8 and a stored value of 16 the table
        // starts at 24.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        endianTable.position = bb.getInt(bb.position()) + bb.position();
        endianTable.byteBuffer = bb;
        return endianTable;
    }

    public final int getValue() {
        int o = this.getOffset(4);
        // A zero field offset means the field is absent, which reports 0.
        return o != 0 ? this.getVectorLength(o) : 0;
    }
}
