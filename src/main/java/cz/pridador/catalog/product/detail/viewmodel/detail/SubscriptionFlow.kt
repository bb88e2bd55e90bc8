/*
 * Maps action/state pairs to a Flow of subscriptions. Each collect collects the source again and
 * passes every pair through a new SubscriptionCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SubscriptionFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<Subscription> {
    override suspend fun collect(collector: FlowCollector<Subscription>) {
        source.collect(SubscriptionCollector(collector))
    }
}
