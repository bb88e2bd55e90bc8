/*
 * Writes a small flat buffer table through a FlatBufferBuilder: startTable passes 1, two add
 * methods pass fixed slot numbers with the caller's values, and endTable returns the builder's
 * int.
 */
package com.pspdfkit.framework;

public final class SimpleTable extends FlatBufferTable {

    public static void startTable(FlatBufferBuilder builder) {
        builder.d(1);
    }
    public static void addOffset12(FlatBufferBuilder builder, int value) {
        builder.a(12, value, 4);
    }
    public static void addSlot0(FlatBufferBuilder builder, int value) {
        builder.b(0, value);
    }


    public static int endTable(FlatBufferBuilder builder) {
        return builder.c();
    }
}
