/*
 * Lock strategy whose lock and unlock do nothing, so it gives no mutual exclusion.
 */
package util.concurrent

object NoOpLock : LockStrategy {
    override fun lock() {}
    override fun unlock() {}
}
