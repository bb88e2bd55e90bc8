/*
 * Reads the product from a state's content so that ProductDetailFlow7 can turn its pairs into
 * products.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

/** Emits the loaded product of the current state; values without loaded data are skipped. */
internal class ProductDetailMapper(
    private val collector: FlowCollector<ProductDetail>,
) : FlowCollector<Pair<*, ProductDetailViewState>> {
    override suspend fun emit(
        value: Pair<*, ProductDetailViewState>,
    ) {
        // The first element of the pair is ignored. If getData() or the product lookup yields
        // null, return@emit leaves before emitting, so that value is skipped.
        collector.emit(
            value.let { (_, state) ->
                state
                    .contentState
                    .getData()
                    ?.product
            } ?: return@emit,
        )
    }
}
