package cz.pridador.catalog.product.list.viewmodel.product

/**
 * Returns a copy equal in every field, so the state stays unchanged.
 */
internal object EmptyStateModifier : (ProductListViewState) -> ProductListViewState {
    override fun invoke(it: ProductListViewState): ProductListViewState {
        return it.copy()
    }
}
