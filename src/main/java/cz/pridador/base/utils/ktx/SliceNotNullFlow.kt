/*
 * A flow that maps each source value through a suspending transform and emits only the non-null
 * results, through MapNotNullCollector.
 */
package cz.pridador.base.utils.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliceNotNullFlow<T : Any, R : Any>(
    private val source: Flow<T>,
    private val transform: suspend (T) -> R?
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        source.collect(MapNotNullCollector(collector, transform))
    }
}
