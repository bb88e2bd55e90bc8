/*
 * Returns the view state it receives without changing it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

private object IdentityStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(stateModifier: ProductListViewState) = stateModifier
}
