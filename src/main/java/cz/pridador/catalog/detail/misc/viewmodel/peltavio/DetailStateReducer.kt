/*
 * Reduces the view state to one that carries a product-detail navigation command for a given
 * product.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import product.navigation.ProductDetailNavigation

class DetailStateReducer(
    private val navigation: ProductDetailNavigation,
    private val amount: ProductWithAmount,
) : (PeltaVioViewState) -> PeltaVioViewState {
    override fun invoke(state: PeltaVioViewState): PeltaVioViewState {
        // The copy keeps every other field of the state and replaces only navCommand, which is
        // built from the product's id wrapped in ProductDetailParams.WithId.
        return state.copy(
            navCommand = navigation.productDetail(
                ProductDetailParams.WithId(amount.product.id)
            )
        )
    }
}
