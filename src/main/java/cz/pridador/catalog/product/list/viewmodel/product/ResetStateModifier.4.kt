/*
 * Returns stateModifier.copy() called with no arguments, so for a data class every property keeps
 * its current value.
 */
package cz.pridador.catalog.product.list.viewmodel.product

internal object ResetStateModifier : (ProductListViewState) -> ProductListViewState {

    override fun invoke(stateModifier: ProductListViewState): ProductListViewState {
        return stateModifier.copy()
    }
}
