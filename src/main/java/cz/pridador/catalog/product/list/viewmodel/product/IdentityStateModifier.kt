/*
 * A state modifier that returns its input ProductListViewState as the same instance, not a copy.
 */
package cz.pridador.catalog.product.list.viewmodel.product

public object IdentityStateModifier : (ProductListViewState) -> ProductListViewState {
    public override fun invoke(state: ProductListViewState): ProductListViewState = state
}
