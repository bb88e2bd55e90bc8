/*
 * Lock strategy that forwards lock and unlock to a wrapped Lock, which defaults to a new reentrant
 * lock and is visible to subclasses.
 */
package util.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DelegatingLock(
    protected val delegate: Lock = ReentrantLock()
) : LockStrategy {
    override fun lock() = delegate.lock()
    override fun unlock() = delegate.unlock()
}
