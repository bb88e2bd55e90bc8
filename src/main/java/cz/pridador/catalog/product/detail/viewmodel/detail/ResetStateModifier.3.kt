package cz.pridador.catalog.product.detail.viewmodel.detail

/**
 * One shared instance; pass it wherever a state reducer is expected.
 */
object ResetStateModifier : (ProductDetailViewState) -> ProductDetailViewState {

    // Every field keeps its default in this copy.
    override fun invoke(prevState: ProductDetailViewState): ProductDetailViewState {
        return prevState.copy()
    }
}
