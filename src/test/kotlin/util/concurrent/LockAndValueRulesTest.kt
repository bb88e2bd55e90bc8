/*
 * Tests the locking and value rules: which lock LockStrategy.create picks, how a CancellableLock
 * waits for a lock held elsewhere, and how delegated values are read.
 */
package util.concurrent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

class LockAndValueRulesTest {

    @Test
    fun lockFactoryGivesACancellableLockOnlyWithBothCallbacks() {
        assertTrue(LockStrategy.create(Runnable {}, {}) is CancellableLock)
        assertFalse(LockStrategy.create(null, {}) is CancellableLock)
        assertFalse(LockStrategy.create(Runnable {}, null) is CancellableLock)
    }

    @Test
    fun cancellableLockChecksForCancellationWhileWaitingAndPassesInterruptionOn() {
        val inner = ReentrantLock()
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // Another thread holds inner until release opens, so each CancellableLock below must wait;
        // held.await makes sure the lock is taken first.
        val holder = Thread { inner.lock(); held.countDown(); release.await(); inner.unlock() }.apply { start() }
        held.await()

        val checks = AtomicInteger()
        val cancelled = CancellableLock(inner, Runnable {
            // The first check passes and the second throws, so lock() fails with that exception
            // after exactly two checks.
            if (checks.incrementAndGet() == 2) throw IllegalStateException("cancelled")
        }) { throw AssertionError("not interrupted") }
        val thrown = runCatching { cancelled.lock() }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
        assertEquals(2, checks.get())

        val handled = mutableListOf<InterruptedException>()
        val interrupted = CancellableLock(inner, Runnable {}) { handled += it }
        // With the flag set before lock(), the wait is interrupted and the handler gets one
        // InterruptedException, while lock() still returns normally.
        Thread.currentThread().interrupt()
        interrupted.lock()
        assertEquals(1, handled.size)

        release.countDown()
        holder.join(TimeUnit.SECONDS.toMillis(5))
        // The holder has let go, so the lock is taken without waiting and this failing check never
        // runs.
        val free = CancellableLock(inner, Runnable { throw AssertionError("no wait") }) {}
        free.lock()
        assertTrue(inner.isHeldByCurrentThread)
        free.unlock()
    }

    @Test
    fun noOpLockNeverBlocksAndDelegatesReadTheValueOnEveryAccess() {
        NoOpLock.lock(); NoOpLock.lock(); NoOpLock.unlock()

        val reads = AtomicInteger()
        val value = object : ComputableValue<Int> {
            override fun isComputed() = false
            override fun invoke() = reads.incrementAndGet()
        }
        // Each read of property calls invoke, so two reads give 1, then 2.
        val property by value
        assertEquals(1, property)
        assertEquals(2, property)
        val same = Any()
        val computed = object : ComputedValue<Any> { override fun invoke() = same }
        val other by computed
        assertSame(same, other)
    }
}
