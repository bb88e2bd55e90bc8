/*
 * Flow view of an event stream that keeps only `OnViewLoaded` pairs. It wraps the downstream
 * collector in `FilteredIntentCollector`.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlow<T>(
    private val upstream: Flow<Pair<AfterOrderEvent, T>>
) : Flow<Pair<AfterOrderEvent, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<AfterOrderEvent, T>>) {
        // Filtering happens per collection, and the upstream is collected anew each time.
        upstream.collect(FilteredIntentCollector(collector))
    }
}
