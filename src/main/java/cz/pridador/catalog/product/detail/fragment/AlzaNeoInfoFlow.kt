/*
 * Adapts a flow of ProductAlzaNeoInfo into ProductDetailAction.OnAlzaNeoClicked actions, wrapping
 * each upstream value in exactly one action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductAlzaNeoInfo
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlzaNeoInfoFlow(
    private val flow: Flow<ProductAlzaNeoInfo>
) : Flow<ProductDetailAction.OnAlzaNeoClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnAlzaNeoClicked>) {
        // Each collect call collects the wrapped flow again and suspends until that flow completes
        // or throws.
        flow.collect(AlzaNeoInfoFlowCollector(collector))
    }
}
