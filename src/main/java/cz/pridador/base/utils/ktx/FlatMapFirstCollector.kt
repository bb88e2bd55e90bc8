/*
 * Forwards a value only when it can take a shared mutex that is free.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

class FlatMapFirstCollector<T>(
    private val collector: FlowCollector<T>,
    private val lock: Mutex,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The lock stays held after emitting, so later values are dropped until something unlocks
        // it.
        if (lock.tryLock()) {
            collector.emit(value)
        }
    }
}
