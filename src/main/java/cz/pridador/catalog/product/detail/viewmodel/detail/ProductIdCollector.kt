package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdCollector(
    private val collector: FlowCollector<Int>,
    // Unless another selector is given (the id of the state's loaded product), this is an
    // unchecked cast: any action other than OnPeltaVioClicked throws ClassCastException, so the
    // source must be filtered first.
    private val productId: (Pair<*, *>) -> Int? = { (it.first as ProductDetailAction.OnPeltaVioClicked).productListItem.product.id },
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Nothing is emitted for a pair without a product id.
        val productId = productId(value as Pair<*, *>) ?: return
        collector.emit(productId)
    }
}
