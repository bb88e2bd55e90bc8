/*
 * Wraps a ByteBuffer as addressable memory with absolute get and put, so the buffer's position is
 * never moved. Each Long overload rejects values at or above Int.MAX_VALUE and then delegates to
 * its Int counterpart.
 */
package memory

import io.ktor.utils.io.core.internal.failLongToIntConversion
import java.nio.ByteBuffer
import java.nio.ByteOrder

@JvmInline
public value class Memory(public val buffer: ByteBuffer) {
    /**
     * Reports the limit rather than the capacity, so a slice or a narrowed buffer shows only its
     * visible bytes.
     */
    public val size: Long get() = buffer.limit().toLong()
    public val size32: Int get() = buffer.limit().toInt()

    public fun loadAt(index: Int): Byte {
        return buffer.get(index)
    }

    public fun loadAt(index: Long): Byte {
        if (index >= Int.MAX_VALUE) failLongToIntConversion(index, "index")
        return buffer.get(index.toInt())
    }

    public fun storeAt(index: Int, value: Byte) {
        buffer.put(index, value)
    }

    public fun storeAt(index: Long, value: Byte) {
        if (index >= Int.MAX_VALUE) failLongToIntConversion(index, "index")
        buffer.put(index.toInt(), value)
    }

    public fun slice(offset: Int, length: Int): Memory {
        return Memory(buffer.sliceSafe(offset, length))
    }

    public fun slice(offset: Long, length: Long): Memory {
        if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
        if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
        return slice(offset.toInt(), length.toInt())
    }

    public fun copyTo(
        destination: Memory,
        offset: Int,
        length: Int,
        destinationOffset: Int
    ) {
        // Fast path: when both buffers expose writable backing arrays, copy directly. The
        // arrayOffset terms map buffer indexes to array indexes for sliced buffers.
        if (
            buffer.hasArray() && destination.buffer.hasArray() &&
            !buffer.isReadOnly && !destination.buffer.isReadOnly
        ) {
            System.arraycopy(
                buffer.array(),
                buffer.arrayOffset() + offset,
                destination.buffer.array(),
                destination.buffer.arrayOffset() + destinationOffset,
                length
            )
        } else {
            // The duplicates give their own position and limit, leaving both original buffers
            // unchanged. For example, offset 4 with length 8 copies source bytes 4 through 11.
            val srcCopy = buffer.duplicate().apply { position(offset); limit(offset + length) }
            destination.buffer.duplicate().apply { position(destinationOffset) }.put(srcCopy)
        }
    }

    public fun copyTo(
        destination: Memory,
        offset: Long,
        length: Long,
        destinationOffset: Long
    ) {
        if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
        if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
        if (destinationOffset >= Int.MAX_VALUE) failLongToIntConversion(destinationOffset, "destinationOffset")
        copyTo(destination, offset.toInt(), length.toInt(), destinationOffset.toInt())
    }

    companion object {
        /**
         * Shared zero-length instance, with its byte order explicitly set to big-endian.
         */
        val Empty: Memory = Memory(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))
    }
}
