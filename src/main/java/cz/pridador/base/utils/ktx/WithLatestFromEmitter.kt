/*
 * Pairs each incoming value with the latest value another collector stored in the shared
 * reference, sending the combined result into a channel; both sides take the same mutex.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

private class WithLatestFromEmitter(
    private val mutex: Mutex,
    private val ref: Ref.ObjectRef<ValueHolder<Any?>?>,
    private val channel: SendChannel<Any?>,
    private val combine: suspend (Any?, Any?) -> Any?
) : FlowCollector<Any?> {

    // Values arriving before the other flow has produced anything are dropped.
    override suspend fun emit(value: Any?) {
        mutex.withLock {
            (ref.element as? ValueHolder<*>)?.let {
                // The lock stays held while combine runs and send suspends, so writers of the
                // reference wait until delivery finishes.
                channel.send(combine(value, it.value))
            }
        }
    }
}
