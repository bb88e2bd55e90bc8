/*
 * Reads fields from a FlatBuffers table that starts at position in byteBuffer. getOffset finds a
 * field's offset through the table's vtable, and the other methods follow relative offsets from
 * there to vectors and strings. Strings are decoded as UTF-8 with a decoder and a char buffer kept
 * per thread, so threads never share them.
 */
package com.pspdfkit.framework;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

// Reads fields of a flat buffer table.
public class FlatBufferTable {
    public static final ThreadLocal<Charset> UTF8 = new ThreadLocal<Charset>() {
        @Override
        protected final Charset initialValue() {
            return Charset.forName("UTF-8");
        }
    };
    private static final ThreadLocal<CharsetDecoder> DECODER = new ThreadLocal<CharsetDecoder>() {
        @Override
        protected final CharsetDecoder initialValue() {
            return Charset.forName("UTF-8").newDecoder();
        }
    };
    /**
     * Per-thread scratch buffer for getString, replaced by a larger one when a string needs more
     * room and reused afterwards.
     */
    private static final ThreadLocal<CharBuffer> charBufferCache = new ThreadLocal<>();
    public int position;
    public ByteBuffer byteBuffer;

    /** Return the offset in the buffer of the data inside a vector field. */
    public final int getVector(int offset) {
        int o = offset + position;
        // The int at o is a relative offset to the vector, whose first 4 bytes hold its length;
        // e.g. o = 40 holding 12 gives 40 + 12 + 4 = 56, the first element.
        return o + byteBuffer.getInt(o) + 4;
    }


    /** Return the length of a vector whose offset is found at the given Field. */
    public final int getVectorLength(int offset) {
        int o = offset + position;
        o += byteBuffer.getInt(o);
        return byteBuffer.getInt(o);
    }


    /** Retrieve the relative offset of the given Field. */
    public final int getOffset(int offset) {
        int o = position;
        // The table begins with a signed offset back to its vtable, whose first short holds the
        // vtable's size in bytes.
        o -= byteBuffer.getInt(o);
        // A field offset past the end of the vtable reads as 0, meaning the field is absent; e.g.
        // a vtable size of 8 and an offset of 10 return 0.
        return offset < byteBuffer.getShort(o) ? byteBuffer.getShort(o + offset) : 0;
    }

    /** Follow the relative offset stored at the given position. */
    public final int getIndirect(int offset) {
        return offset + byteBuffer.getInt(offset);
    }

    public final String getString(int offset) {
        final CharsetDecoder decoder = DECODER.get();
        decoder.reset();

        offset += byteBuffer.getInt(offset);
        // duplicate() keeps the shared buffer's position and limit untouched but starts in
        // big-endian order, so little-endian is set for reading the length prefix.
        ByteBuffer src = byteBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int length = src.getInt(offset);
        offset += 4;
        ((Buffer) src).position(offset);
        ((Buffer) src).limit(offset + length);

        // A UTF-8 decoder yields at most one char per byte, so a 5-byte string needs room for 5
        // chars.
        int expected = (int) (length * decoder.maxCharsPerByte());
        CharBuffer dst = charBufferCache.get();
        if (null == dst || dst.capacity() < expected) {
            dst = CharBuffer.allocate(expected);
            charBufferCache.set(dst);
        }
        ((Buffer) dst).clear();

        try {
            CoderResult result = decoder.decode(src, dst, true);
            if (!result.isUnderflow()) {
                result.throwException();
            }
        } catch (CharacterCodingException e) {
            // Malformed or unmappable bytes are rethrown as an unchecked Error.
            throw new Error(e);
        }

        // flip limits the view to the decoded chars and toString copies them, so later reuse of
        // dst on this thread does not alter the returned string.
        return ((Buffer) dst).flip().toString();
    }
}
