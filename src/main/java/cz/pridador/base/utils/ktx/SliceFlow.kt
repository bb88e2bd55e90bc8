/*
 * A flow that maps each source value through a suspending transform, handing the per-value work to
 * MapCollector on every collect.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliceFlow<T : Any, R : Any>(
    private val source: Flow<T>,
    private val transform: suspend (T) -> R
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        source.collect(MapCollector(collector, transform))
    }
}
