/*
 * Reads the view state from the second element of each pair and emits the id of the product that
 * state shows.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class ProductIdCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        val state = pair.second as ProductDetailViewState
        // A value is dropped when its content has no data or no product.
        val id = state.contentState.getData()?.product?.product?.id ?: return
        collector.emit(id)
    }
}
