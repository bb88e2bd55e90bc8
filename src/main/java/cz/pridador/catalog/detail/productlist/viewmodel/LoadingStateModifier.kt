/*
 * Single stateless reducer that shows the progress dialog and copies every other field of the
 * state unchanged.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

internal object LoadingStateModifier :
    (DetailProductListViewState) -> DetailProductListViewState {
    override fun invoke(state: DetailProductListViewState): DetailProductListViewState = state.copy(
        progressDialogVisible = true,
    )
}
