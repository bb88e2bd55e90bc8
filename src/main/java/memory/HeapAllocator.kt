/*
 * Hands out Memory backed by non-direct heap ByteBuffers.
 */
package memory

import io.ktor.utils.io.core.internal.failLongToIntConversion
import java.nio.ByteBuffer

/**
 * Allocates instances of [Memory] directly from the heap.
 */
public object HeapAllocator : MemoryAllocator {
    override fun alloc(size: Int): Memory {
        return Memory(ByteBuffer.allocate(size))
    }

    override fun alloc(size: Long): Memory {
        // Sizes at or above Int.MAX_VALUE fail before narrowing.
        if (size >= Int.MAX_VALUE) failLongToIntConversion(size, "size")
        return alloc(size.toInt())
    }

    /**
     * Does nothing; heap buffers need no release.
     */
    override fun free(instance: Memory) {
    }
}
