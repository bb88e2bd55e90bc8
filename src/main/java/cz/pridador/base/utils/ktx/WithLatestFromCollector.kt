package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

private class WithLatestFromCollector(
    private val upstream: Flow<Any?>,
    private val channel: SendChannel<Unit>,
    private val mutex: Mutex,
    private val ref: Ref.ObjectRef<ValueHolder<Any?>?>
) {

    // Signals readiness on start, then keeps the latest value of the other flow.
    suspend operator fun CoroutineScope.invoke() {
        // Readiness is sent as collection starts, before any value, so the other side can wait for
        // subscription.
        upstream.onStart { channel.send(Unit) }.collect { v ->
            mutex.withLock {
                // Wrapping in ValueHolder lets a null value still count as received.
                ref.element = ValueHolder(v)
            }
        }
    }
}
