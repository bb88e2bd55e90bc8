/*
 * A reducer that keeps loaded content visible by only setting isLoading when content is Success;
 * any other content state is replaced with DataResult.Loading.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult

private object ToggleLoadingModifier : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(stateModifier: ProductDetailViewState): ProductDetailViewState {
        return if (stateModifier.contentState is DataResult.Success) stateModifier.copy(isLoading = true)
        else stateModifier.copy(DataResult.Loading)
    }
}
