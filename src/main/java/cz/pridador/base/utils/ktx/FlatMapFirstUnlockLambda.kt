/*
 * Releases the given mutex whenever it is invoked, ignoring both the collector and the cause.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

private class FlatMapFirstUnlockLambda(
    private val lock: Mutex
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        // Mutex.unlock throws if the mutex is not locked.
        lock.unlock()
    }
}
