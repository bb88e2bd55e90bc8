/*
 * A cold flow that emits one Unit per source value, with each collect wrapping the collector in
 * UnitMapCopyCollector.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnitMapFlowCopy<T>(private val source: Flow<T>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(UnitMapCopyCollector(collector))
}
