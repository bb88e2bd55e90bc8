package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * A [ScopedFlowCollector] that forwards all collected elements to a [SendChannel].
 *
 * This collector manages a job that collects from a [Flow] and sends each item to the provided [SendChannel].
 * The destination channel can be set after creation.
 *
 * Important: Calling [startCollecting] again will automatically cancel the currently active collection job
 * before starting a new one.
 *
 * @property channel The destination channel for all emitted elements. Can be modified.
 */
class ForwardingCollector<T:Any>(
    internal var channel: SendChannel<T>? = null
) : ScopedFlowCollector<T> {
    /**
     * Holds only the most recently launched collection; earlier jobs are no longer referenced.
     */
    private var job: Job? = null

    /**
     * Starts collecting from the receiver flow.
     * This will automatically cancel any previously running collection job.
     * @param scope The coroutine scope in which the collection will be launched.
     */
    override fun Flow<T>.startCollecting(
        scope: CoroutineScope
    ) {
        // Cancel first so the previous collection stops forwarding before a new one starts.
        job?.cancel()
        // channel is read for each element, so reassigning it redirects later elements, and
        // elements are dropped while it is null.
        job = collectInScope(scope) { channel?.send(it) }
    }
}
