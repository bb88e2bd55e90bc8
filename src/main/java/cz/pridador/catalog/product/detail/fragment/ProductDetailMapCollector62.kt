/*
 * Forwards each incoming value downstream as an OnSubscriptionClicked action; a value that is not
 * a Subscription makes the cast throw and ends collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector62<T>(private val downstream: FlowCollector<ProductDetailAction.OnSubscriptionClicked>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.OnSubscriptionClicked(value as Subscription))
    }
}
