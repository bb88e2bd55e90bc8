/*
 * A first-in, first-out queue that drops its oldest element when it is full. It can also replace a
 * matching element by putting the updated value at the tail.
 */
package cz.pridador.base.analytics.util

import java.util.LinkedList
import java.util.Queue

class BoundedQueue<T> private constructor(
    private val maxSize: Int,
    private val queue: LinkedList<T>,
) : Queue<T> by queue {
    constructor(capacity: Int) : this(capacity, LinkedList())

    override val size: Int get() = queue.count()

    override fun add(element: T): Boolean {
        // A maxSize of 0 means there is no limit. Example: with maxSize 2 and contents [a, b],
        // add(c) removes a and leaves [b, c].
        if (maxSize != 0 && maxSize == size) {
            remove()
        }
        return queue.add(element)
    }

    fun updateOrAdd(selector: (T) -> Boolean, update: (T?) -> T): Boolean {
        val existing = queue.indexOfFirst(selector)
        return if (existing == -1) {
            add(update(null))
        } else {
            val match = queue[existing]
            queue.removeAt(existing)
            // This adds straight to the backing list and skips the size check. The size stays the
            // same because one element was removed just before.
            queue.add(update(match))
        }
    }
}
