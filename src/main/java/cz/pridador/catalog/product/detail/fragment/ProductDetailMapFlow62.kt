/*
 * Maps a flow of Subscription values to OnSubscriptionClicked actions; each collect starts its own
 * upstream collection via ProductDetailMapCollector62, and upstream errors or cast failures
 * propagate to the caller.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapFlow62(private val upstream: Flow<Subscription>) : Flow<ProductDetailAction.OnSubscriptionClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnSubscriptionClicked>) {
        this.upstream.collect(ProductDetailMapCollector62(collector))
    }
}
