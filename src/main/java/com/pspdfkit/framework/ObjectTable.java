/*
 * Reads and writes a flat buffer table. fromByteBuffer binds a view to the root table of a
 * little-endian buffer, and the getters read a short, a float and five vector lengths from fixed
 * field offsets, falling back to 0 when getOffset reports a field as absent. The static methods
 * write through a FlatBufferBuilder: startTable, the add methods and endTable pass fixed slot
 * numbers with the caller's values, and the vector helpers pass arrays element by element;
 * endTable and the helpers return the int the builder yields.
 */
package com.pspdfkit.framework;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ObjectTable extends FlatBufferTable {
    
    public static ObjectTable fromByteBuffer(ByteBuffer byteBuffer) {
        final ObjectTable result = new ObjectTable();
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root table lies at the int stored at the buffer's position plus that position:
        // position 8 holding 12 binds the table at 20. Setting little-endian order changes the
        // caller's buffer as well.
        result.position = byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position();
        result.byteBuffer = byteBuffer;
        return result;
    }

    public final short getSlot4Short() {
        final int offset = getOffset(4);
        // The stored offset is relative to the table, so the read happens at position plus offset;
        // an absent field reads as 0.
        return offset != 0 ? byteBuffer.getShort(position + offset) : 0;
    }

    public final float getSlot36Float() {
        final int offset = getOffset(36);
        // An absent field reads as 0.0f, the same as a stored zero.
        return offset != 0 ? byteBuffer.getFloat(position + offset) : 0.0f;
    }

    public final int getSlot14Length() {
        final int fieldOffset = getOffset(14);
        // Gives the vector's element count; an absent vector and an empty one both give 0, so the
        // count cannot tell them apart.
        return fieldOffset != 0 ? getVectorLength(fieldOffset) : 0;
    }

    public final int getSlot18Length() {
        final int fieldOffset = getOffset(18);
        return fieldOffset != 0 ? getVectorLength(fieldOffset) : 0;
    }

    public final int getSlot16Length() {
        final int fieldOffset = getOffset(16);
        return fieldOffset != 0 ? getVectorLength(fieldOffset) : 0;
    }

    public final int getSlot40Length() {
        final int fieldOffset = getOffset(40);
        return fieldOffset != 0 ? getVectorLength(fieldOffset) : 0;
    }

    public final int getSlot66Length() {
        final int fieldOffset = getOffset(66);
        return fieldOffset != 0 ? getVectorLength(fieldOffset) : 0;
    }

    public static void startTable(FlatBufferBuilder builder) {
        // Each add method below passes its own fixed slot number, from 4 up to 49, with the
        // caller's value unchanged, except the two optional ones, which may make no builder call
        // at all.
        builder.d(59);
    }
    public static void addSlot5(FlatBufferBuilder builder, int value) {
        builder.b(5, value);
    }
    public static void addSlot6(FlatBufferBuilder builder, int value) {
        builder.b(6, value);
    }
    public static void addSlot7(FlatBufferBuilder builder, int value) {
        builder.b(7, value);
    }
    public static void addSlot47Bool(FlatBufferBuilder builder, boolean value) {
        builder.a(47, value);
    }
    public static void addSlot45(FlatBufferBuilder builder, int value) {
        builder.b(45, value);
    }
    // Written only when defaults are forced or the value differs from the default.
    public static void addOptionalByte48(FlatBufferBuilder builder, byte value) {
        if (builder.m || value != 0) {
            builder.a(value);
            builder.e(48);
        }
    }
    public static void addSlot49Bool(FlatBufferBuilder builder, boolean value) {
        builder.a(49, value);
    }
    public static void addSlot16(FlatBufferBuilder builder, int value) {
        builder.a(16, value, 4);
    }
    // Written only when defaults are forced or the value differs from the default.
    public static void addOptionalShort19(FlatBufferBuilder builder, short value) {
        if (builder.m || value != 0) {
            builder.a(value);
            builder.e(19);
        }
    }
    public static void addSlot10(FlatBufferBuilder builder, int value) {
        builder.b(10, value);
    }
    public static void addSlot18(FlatBufferBuilder builder, int value) {
        builder.b(18, value);
    }
    public static void addSlot8(FlatBufferBuilder builder, int value) {
        builder.a(8, value, 4);
    }
    public static void addSlot24(FlatBufferBuilder builder, int value) {
        builder.b(24, value);
    }
    public static void addSlot17Float(FlatBufferBuilder builder, float value) {
        builder.a(17, value);
    }
    public static void addSlot38(FlatBufferBuilder builder, int value) {
        builder.b(38, value);
    }
    public static void addSlot39(FlatBufferBuilder builder, int value) {
        builder.b(39, value);
    }
    public static void addSlot14(FlatBufferBuilder builder, int value) {
        builder.c(14, value);
    }
    public static void addSlot13(FlatBufferBuilder builder, int value) {
        builder.c(13, value);
    }
    public static void addSlot43(FlatBufferBuilder builder, int value) {
        builder.c(43, value);
    }
    public static void addSlot16Float(FlatBufferBuilder builder, float value) {
        builder.a(16, value);
    }
    public static void addSlot25Float(FlatBufferBuilder builder, float value) {
        builder.a(25, value);
    }
    public static void addSlot37(FlatBufferBuilder builder, int value) {
        builder.b(37, value);
    }
    public static void addSlot36(FlatBufferBuilder builder, int value) {
        builder.b(36, value);
    }
    public static void addSlot31(FlatBufferBuilder builder, int value) {
        builder.b(31, value);
    }
    public static void addSlot4(FlatBufferBuilder builder, int value) {
        builder.c(4, value);
    }
    public static void addSlot40(FlatBufferBuilder builder, int value) {
        builder.b(40, value);
    }
    public static void addSlot12(FlatBufferBuilder builder, int value) {
        builder.c(12, value);
    }
    public static void addSlot41(FlatBufferBuilder builder, int value) {
        builder.b(41, value);
    }
    public static void addSlot42(FlatBufferBuilder builder, int value) {
        builder.c(42, value);
    }
    public static void addSlot11(FlatBufferBuilder builder, int value) {
        builder.c(11, value);
    }
    
    public static int endTable(FlatBufferBuilder builder) {
        return builder.c();
    }

    public static int createShortVector(FlatBufferBuilder builder, short[] sArr) {
        builder.a(2, sArr.length, 2);
        // Elements go to the builder from the last index down to 0; an empty array skips the loop,
        // and the method returns the builder's b() after only the opening call.
        for (int i = sArr.length - 1; i >= 0; i--) {
            builder.a(sArr[i]);
        }
        return builder.b();
    }

    public static int createIntVector(FlatBufferBuilder builder, int[] iArr) {
        builder.a(4, iArr.length, 4);
        // Same pattern as createShortVector with 4 in place of 2, handing each element to the
        // builder's b from last to first.
        for (int i = iArr.length - 1; i >= 0; i--) {
            builder.b(iArr[i]);
        }
        return builder.b();
    }

    public static int createIntArrayVector(FlatBufferBuilder builder, int[] iArr) {
        builder.a(4, iArr.length, 4);
        for (int i = iArr.length - 1; i >= 0; i--) {
            // Identical to createIntVector except that each element goes through the builder's c
            // instead of b.
            builder.c(iArr[i]);
        }
        return builder.b();
    }
}
