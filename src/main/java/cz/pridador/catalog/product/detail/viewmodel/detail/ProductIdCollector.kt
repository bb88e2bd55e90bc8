package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdCollector(private val collector: FlowCollector<Int>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Unchecked cast: any action other than OnPeltaVioClicked throws
        // ClassCastException, so the source must be filtered first.
        val productId = (value.first as ProductDetailAction.OnPeltaVioClicked).productListItem.product.id
        collector.emit(productId)
    }
}
