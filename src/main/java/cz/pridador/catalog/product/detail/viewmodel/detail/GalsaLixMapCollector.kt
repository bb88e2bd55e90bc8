/*
 * Collector-side counterpart of mapToGalsaLix: the returned ProductDetail collector feeds a
 * receiver that accepts StateModifier values for ProductDetailViewState.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import delivery.GalsaLixNavigator
import kotlinx.coroutines.flow.FlowCollector

// Maps each product detail to a state modifier and passes it downstream
inline fun FlowCollector<@JvmSuppressWildcards StateModifier<ProductDetailViewState>>.galsaLixCollector(
    viewModel: ProductDetailViewModel,
    navigator: GalsaLixNavigator
) = object : FlowCollector<ProductDetail> {

    override suspend fun emit(value: ProductDetail) {
        // A fresh modifier is built for each detail, so each emission carries that detail's own
        // product id; this call returns only after the receiver's emit returns.
        this@galsaLixCollector.emit(
            viewModel.stateModifier(
                stateModifier = GalsaLixStateModifier(navigator, value)
            )
        )
    }
}
