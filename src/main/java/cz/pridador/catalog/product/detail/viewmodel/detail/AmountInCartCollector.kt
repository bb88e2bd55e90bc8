package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart

import kotlinx.coroutines.flow.FlowCollector

class AmountInCartCollector(
    private val collector: FlowCollector<AmountInCart>,
    // Upstream must emit only OnIncreaseAccessoryClicked pairs (or the action the given selector
    // reads, such as OnIncreaseProductClicked); any other first element throws
    // ClassCastException.
    private val amountInCart: (Any?) -> AmountInCart = { (it as ProductDetailAction.OnIncreaseAccessoryClicked).productListProduct.amountInCart },
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        // Emits the amount carried inside the action's product, so it is only as current as that
        // action.
        collector.emit(amountInCart(value.first))
    }
}
