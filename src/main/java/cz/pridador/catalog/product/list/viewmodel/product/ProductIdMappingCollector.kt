/*
 * Maps each processed pair to the id of the clicked product and emits that id downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdMappingCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<ProductListAction, ProductListAction.OnProductClicked>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListAction.OnProductClicked>) {
        // The id is read from the cast first element, not the typed second one, so a first element
        // other than OnProductClicked throws ClassCastException.
        return collector.emit((value.first as ProductListAction.OnProductClicked).product.id)
    }
}
