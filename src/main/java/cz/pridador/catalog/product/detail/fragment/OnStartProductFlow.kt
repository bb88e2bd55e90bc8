/*
 * Turns a flow of ProductWithAmount into OnBuyProductClicked actions by collecting the source
 * through OnStartProductCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartProductFlow(
    private val source: Flow<ProductWithAmount>,
) : Flow<ProductDetailAction.OnBuyProductClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnBuyProductClicked>,
    ) {
        // A new collection of source starts on every collect call, and each emitted value waits
        // for the downstream collector before the next one.
        source.collect(OnStartProductCollector(collector))
    }
}
