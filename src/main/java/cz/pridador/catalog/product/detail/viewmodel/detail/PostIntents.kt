/*
 * Calls postSync on the given view model and does no other work.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel

suspend fun postIntents(
    viewModel: MviViewModel<ProductDetailAction, ProductDetailViewState>
) {
    viewModel.postSync()
}
