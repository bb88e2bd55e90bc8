/*
 * Restricts an upstream flow of pairs to those whose action is OnViewInitialized.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class IntentFilterFlow2<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    /**
     * Collects the upstream through an [IntentFilterCollector].
     */
    public override suspend fun collect(collector: FlowCollector<T>) {
        // The element type stays T because the filter forwards the original pair untouched.
        upstream.collect(IntentFilterCollector2(collector))
    }
}
