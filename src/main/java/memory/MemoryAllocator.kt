package memory

/**
 * Since free may be ignored, callers cannot rely on it to release memory.
 */
public interface MemoryAllocator {
    /**
     * Allocates a [Memory] of [size] bytes.
     */
    public fun alloc(size: Int): Memory

    /**
     * Allocates a [Memory] of [size] bytes.
     */
    public fun alloc(size: Long): Memory

    /**
     * Frees the [instance] from this allocator.
     * This call might be ignored if the allocator ignores free calls.
     */
    public fun free(instance: Memory)
}
