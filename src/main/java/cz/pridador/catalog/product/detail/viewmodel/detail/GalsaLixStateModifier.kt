/*
 * Reducer that replaces the view state's navCommand with the navigator's deliveryAvailable command
 * for the captured product detail.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import delivery.GalsaLixNavigator

class GalsaLixStateModifier(
    private val navigator: GalsaLixNavigator,
    private val detail: ProductDetail
) : (ProductDetailViewState) -> ProductDetailViewState {

    /**
     * Every other state field is copied unchanged, and the params carry only detail.product.id.
     */
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
        state.copy(
            navCommand = navigator.deliveryAvailable(GalsaLixParams(detail.product.id))
        )
}
