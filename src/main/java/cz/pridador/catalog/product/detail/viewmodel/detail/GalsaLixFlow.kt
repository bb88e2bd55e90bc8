/*
 * Maps each emitted product detail to whatever viewModel.stateModifier returns for a new
 * GalsaLixStateModifier that holds that detail and the given navigator.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import delivery.GalsaLixNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<ProductDetail>.mapToGalsaLix(
    viewModel: ProductDetailViewModel,
    navigator: GalsaLixNavigator
) = map {
    viewModel.stateModifier(
        stateModifier = GalsaLixStateModifier(navigator, it)
    )
}
