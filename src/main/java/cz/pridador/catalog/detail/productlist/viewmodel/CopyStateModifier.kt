package cz.pridador.catalog.detail.productlist.viewmodel

/**
 * Returns a new state with the same field values.
 */
internal object CopyStateModifier : (DetailProductListViewState) -> DetailProductListViewState {

    override fun invoke(state: DetailProductListViewState) = state.copy()
}
