/*
 * Limits an upstream flow of (action, state) pairs to those with ReloadClicked actions.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SecondIntentFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    /**
     * Collects the upstream through a [SecondIntentFilterCollector].
     */
    public override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call wraps the downstream collector in a new SecondIntentFilterCollector,
        // and the element type stays unchanged.
        upstream.collect(SecondIntentFilterCollector(collector))
    }
}
