/*
 * Turns a flow of ProductWithAmount into a flow of OnDecreaseProductClicked actions by collecting
 * the source through OnStartAmountCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartAmountFlow(
    private val source: Flow<ProductWithAmount>,
) : Flow<ProductDetailAction.OnDecreaseProductClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnDecreaseProductClicked>,
    ) {
        // Each collect call collects source again, and completion or errors from the source end
        // this call as well.
        source.collect(OnStartAmountCollector(collector))
    }
}
