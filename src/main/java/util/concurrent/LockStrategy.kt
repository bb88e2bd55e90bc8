/*
 * Minimal lock and unlock contract. Its companion returns a cancellable lock only when both a
 * check and an interrupt handler are given, and a plain delegating lock otherwise.
 */
package util.concurrent

interface LockStrategy {
    fun lock()
    fun unlock()

    companion object LockFactory {
        fun create(
            runnable: Runnable?,
            onInterrupted: ((InterruptedException) -> Unit)?
        ): DelegatingLock {
            return if (runnable != null && onInterrupted != null)
                CancellableLock(runnable, onInterrupted) else DelegatingLock()
        }
    }
}
