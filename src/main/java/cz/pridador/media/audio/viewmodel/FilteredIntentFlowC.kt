/*
 * Flow that collects its source through FilteredIntentCollectorC, so downstream collectors receive
 * only OnRefreshClicked pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlowC<T>(
    private val source: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(FilteredIntentCollectorC(collector))
    }
}
