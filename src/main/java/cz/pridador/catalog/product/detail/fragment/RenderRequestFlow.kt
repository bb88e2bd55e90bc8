/*
 * Flow adapter that maps a Unit signal flow to render-request actions by collecting the source
 * through a RenderRequestCollector on each collect call.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#map
class RenderRequestFlow(
    private val source : Flow<Unit>
) : Flow<ProductDetailAction.RenderRequest> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.RenderRequest>) {
        source.collect(RenderRequestCollector(collector))
    }
}
