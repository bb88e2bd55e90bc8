/*
 * Declares a FlatBufferTable subclass that adds no fields or methods.
 */
package com.pspdfkit.framework;

public final class EmptyTable extends FlatBufferTable {
}
