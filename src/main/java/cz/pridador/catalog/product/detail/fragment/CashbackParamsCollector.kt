/*
 * Turns every value from an untyped stream into an OnCashbackClicked action and forwards it;
 * CashbackParamsFlow creates one of these for each collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class CashbackParamsCollector<T>(private val collector: FlowCollector<ProductDetailAction.OnCashbackClicked>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values must be ProductCashbackParams; any other value makes the cast throw and
        // ends the collection.
        collector.emit(ProductDetailAction.OnCashbackClicked(value as ProductCashbackParams))
    }

}
