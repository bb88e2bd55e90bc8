/*
 * Forwards the subscription carried by each subscription-click action and ignores the paired view
 * state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.Subscription
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionCollector(private val collector: FlowCollector<Subscription>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Unchecked cast: any other action throws ClassCastException, so the source must be
        // filtered to OnSubscriptionClicked first.
        val subscription = (value.first as ProductDetailAction.OnSubscriptionClicked).subscription
        collector.emit(subscription)
    }
}
