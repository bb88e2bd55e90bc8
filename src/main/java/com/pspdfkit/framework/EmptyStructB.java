/*
 * Declares a second BufferWithLength subclass, which adds nothing of its own.
 */
package com.pspdfkit.framework;

public final class EmptyStructB extends BufferWithLength {
}
