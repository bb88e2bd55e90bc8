/*
 * A cold flow that keeps only OnSave pairs: each collect wraps the collector in
 * FilteredIntentCollector and collects the source.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        source.collect(FilteredIntentCollector(collector))
}
