package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdMappingCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<ProductListWish, ProductListAction.ProductClicked>> {

    override suspend fun emit(value: Pair<ProductListWish, ProductListAction.ProductClicked>) {
        // The wish must be ProductClicked or the cast throws; the paired action is ignored.
        return collector.emit((value.first as ProductListWish.ProductClicked).product.id)
    }
}
