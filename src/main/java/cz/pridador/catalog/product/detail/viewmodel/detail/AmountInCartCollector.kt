package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart

import kotlinx.coroutines.flow.FlowCollector

class AmountInCartCollector(
    private val collector: FlowCollector<AmountInCart>
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        // Upstream must emit only OnIncreaseAccessoryClicked pairs; any other first element throws
        // ClassCastException.
        val action = value.first as ProductDetailAction.OnIncreaseAccessoryClicked
        collector.emit(action.productListProduct.amountInCart)
    }
}
