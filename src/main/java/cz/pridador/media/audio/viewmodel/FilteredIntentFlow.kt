/*
 * Flow that collects its source through FilteredIntentCollector, so downstream collectors see only
 * OnPreviousClicked pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlow<T>(
    private val source: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(FilteredIntentCollector(collector))
    }
}
