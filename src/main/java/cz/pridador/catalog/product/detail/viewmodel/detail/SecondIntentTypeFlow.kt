/*
 * Limits an upstream action-pair flow to OnSubscriptionClicked pairs by collecting it through a
 * new SecondIntentTypeFilter for each downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentTypeFlow(
    private val upstream: Flow<Pair<ProductDetailAction, *>>
) : Flow<Pair<ProductDetailAction, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, *>>) {
        upstream.collect(SecondIntentTypeFilter(collector))
    }
}
