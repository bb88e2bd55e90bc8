/*
 * Declares a third FlatBufferTable subclass with no members of its own.
 */
package com.pspdfkit.framework;

public final class EmptyTableC extends FlatBufferTable {
}
