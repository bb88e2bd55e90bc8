package com.pspdfkit.framework;

import java.nio.ByteBuffer;

/**
 * A buffer together with an int value.
 */
public class BufferWithLength {
    /** The buffer. */
    public ByteBuffer buffer;

    /**
     * Plain mutable field. Nothing here keeps it in step with buffer.
     */
    public int length;
}
