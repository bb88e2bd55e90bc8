/*
 * Forwards an OnBuyProductClicked built only from the product of each ProductWithAmount. The
 * amount is dropped, whereas OnStartAmountCollector passes the whole value on.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartProductCollector(
    private val collector: FlowCollector<ProductDetailAction.OnBuyProductClicked>,
) : FlowCollector<ProductWithAmount> {
    override suspend fun emit(value: ProductWithAmount) {
        collector.emit(ProductDetailAction.OnBuyProductClicked(value.product))
    }
}
