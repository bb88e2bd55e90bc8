/*
 * Reads fields of a little-endian flat buffer table located by fromByteBuffer; each getter looks
 * up a field offset and returns false, 0 or null when getOffset gives 0. getVectorItem yields
 * nested ContainerTable instances over the same buffer.
 */
package com.pspdfkit.framework;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ContainerTable extends FlatBufferTable {
    
    public static ContainerTable fromByteBuffer(ByteBuffer byteBuffer) {
        final ContainerTable result = new ContainerTable();
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return result.initAt(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public final ContainerTable getVectorItem(int i) {
        final ContainerTable result = new ContainerTable();
        final int fieldOffset = getOffset(10);
        // Item i is reached through the offset stored i*4 bytes into the vector, so item 2 reads
        // at the start plus 8; i is not range-checked, so callers keep it below
        // getVectorItemCount().
        return fieldOffset != 0 ? result.initAt(getIndirect(getVector(fieldOffset) + (i * 4)), byteBuffer) : null;
    }

    public final int getVectorItemCount() {
        final int fieldOffset = getOffset(10);
        return fieldOffset != 0 ? getVectorLength(fieldOffset) : 0;
    }

    public final boolean getFlagAt14() {
        final int fieldOffset = getOffset(14);
        return fieldOffset != 0 && byteBuffer.get(fieldOffset + position) != 0;
    }

    public final boolean getFlagAt16() {
        final int fieldOffset = getOffset(16);
        return fieldOffset != 0 && byteBuffer.get(fieldOffset + position) != 0;
    }

    private ContainerTable initAt(int offset, ByteBuffer byteBuffer) {
        position = offset;
        this.byteBuffer = byteBuffer;
        return this;
    }

    public final UnionTable getStructAt18() {
        final UnionTable result = new UnionTable();
        final int fieldOffset = getOffset(18);
        // Follows a stored offset to a separate table, while getStructAt12 binds its struct in
        // place at the field.
        return fieldOffset != 0 ? result.init(getIndirect(fieldOffset + position), byteBuffer) : null;
    }

    public final UnsignedIntStruct getStructAt12() {
        final UnsignedIntStruct result = new UnsignedIntStruct();
        final int fieldOffset = getOffset(12);
        return fieldOffset != 0 ? result.initAt(fieldOffset + position, byteBuffer) : null;
    }
}
