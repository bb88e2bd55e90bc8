package atomic

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A thread-safe boolean flag; [compareAndSet] lets exactly one caller flip it.
 */
class ConsumableFlag(initial: Boolean) {
    private val flag = AtomicBoolean(initial)

    var value: Boolean
        get() = flag.get()
        set(value) = flag.set(value)

    fun compareAndSet(expect: Boolean, update: Boolean): Boolean = flag.compareAndSet(expect, update)
}
