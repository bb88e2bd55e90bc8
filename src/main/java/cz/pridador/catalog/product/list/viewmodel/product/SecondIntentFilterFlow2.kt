/*
 * Narrows an upstream of pairs to those starting with a ViewInitialized action, using a new
 * SecondIntentFilterCollector on each collect.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow2<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SecondIntentFilterCollector(collector))
    }
}
