package cz.pridador.base.utils.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A controller interface for managing the collection of a [kotlinx.coroutines.flow.Flow].
 *
 * A ScopedFlowCollector can start collecting elements from a [Flow] such that they are
 * scoped to a specific [CoroutineScope].
 *
 * @param T The type of the elements emitted by the Flow being collected.
 */
interface ScopedFlowCollector<T> {
    /**
     * Starts collecting elements from the receiver flow within the given [scope].
     *
     * The collection process is tied to the provided [scope], meaning the flow
     * will automatically stop collecting if this scope is cancelled.
     *
     * @param scope The coroutine scope that defines the lifespan of the collection.
     */
    fun Flow<T>.startCollecting(
        scope: CoroutineScope,
    )
}
