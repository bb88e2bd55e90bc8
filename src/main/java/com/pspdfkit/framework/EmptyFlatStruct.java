/*
 * A BufferWithLength subtype that declares nothing of its own.
 */
package com.pspdfkit.framework;

public final class EmptyFlatStruct extends BufferWithLength {
}
