package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * A controller class for managing a single coroutine job that collects from a [Flow].
 *
 * This class ensures that at any given time, only one collector is launched.
 * If [startCollecting] is called while a previous job is still active,
 * the older job will be cancelled before the new one starts.
 *
 * @param action The suspend lambda to be executed for each element in the collected flow.
 */
open class SingleInstanceCollector<T>(
    private val action: suspend (T) -> Unit
) : ScopedFlowCollector<T> {
    /**
     * Holds only the latest job; replaced on every startCollecting call.
     */
    private var job: Job? = null

    /**
     * Starts collecting from the receiver flow.
     * Any previously running collection job is automatically cancelled.
     * @param scope The coroutine scope in which the collection will be launched.
     */
    override fun Flow<T>.startCollecting(
        scope: CoroutineScope,
    ) {
        // Cancellation is cooperative, so an element already inside action may still finish after
        // this call.
        job?.cancel()
        // action runs for each element inside the given scope, so cancelling that scope also stops
        // collection.
        job = collectInScope(scope) { action(it) }
    }
}
