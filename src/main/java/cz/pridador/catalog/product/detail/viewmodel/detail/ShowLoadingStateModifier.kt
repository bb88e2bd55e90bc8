/*
 * Reducer that shows the progress dialog and leaves every other state field unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlin.jvm.functions.Function1

internal object ShowLoadingStateModifier :
    Function1<ProductDetailViewState, ProductDetailViewState> {
    override fun invoke(state: ProductDetailViewState) = state.copy(progressDialogVisible = true)
}
