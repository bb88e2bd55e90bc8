/*
 * Reads the toast message of each view state through asEvent and forwards the result when it is
 * non-null. A state whose message yields null emits nothing.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class StartRenderingToastFlowCollector(private val collector: FlowCollector<StringResource>
) : FlowCollector<ProductDetailViewState> {

    override suspend fun emit(value: ProductDetailViewState) {
        value.toastMsg.asEvent?.let { collector.emit(it) }
    }
}
