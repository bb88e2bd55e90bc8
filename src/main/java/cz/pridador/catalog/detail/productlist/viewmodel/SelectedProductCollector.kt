/*
 * Emits the product of a favourite-click action taken from the first element of a pair.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedProductCollector<T>(
    private val collector: FlowCollector<DetailProductListProduct>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The second element of the pair is ignored. Any other shape throws ClassCastException.
        collector.emit(((value as Pair<*, *>).first as DetailProductListAction.OnFavouriteProductClicked).product)
    }
}
