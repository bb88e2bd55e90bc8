/*
 * Restricts an upstream flow of pairs to OnViewInitialized actions through a
 * ThirdIntentFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ThirdIntentFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    /**
     * Collects the upstream through a [ThirdIntentFilterCollector].
     */
    public override suspend fun collect(collector: FlowCollector<T>) {
        // A new wrapper is made on every collect call.
        upstream.collect(ThirdIntentFilterCollector(collector))
    }
}
