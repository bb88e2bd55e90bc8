/*
 * Flow that collects its source through FilteredIntentCollectorB, so downstream collectors receive
 * only OnViewInitialized pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlowB<T>(
    private val source: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(FilteredIntentCollectorB(collector))
    }
}
