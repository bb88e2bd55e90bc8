/*
 * Maps the view state to its onlyAvailable flag. FilteredItemsInfoContent uses it to derive the
 * switch state.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewState

class OnlyAvailableSelector : (ProductVariantsViewState) -> Boolean {
    override fun invoke(state: ProductVariantsViewState) = state.onlyAvailable
}
