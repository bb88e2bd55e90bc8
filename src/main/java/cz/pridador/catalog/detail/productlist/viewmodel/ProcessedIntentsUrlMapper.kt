/*
 * Returns the url from the view-initialization action's params. The no-arg pair and both view
 * states are unused.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

private suspend fun _ProcessedIntentsUrlMapper_0(
    noArgPair: Pair<DetailProductListAction.NoArgAction, DetailProductListViewState>,
    viewInitializedPair: Pair<DetailProductListAction.OnViewInitialized, DetailProductListViewState>,
): String {
    return viewInitializedPair.first.params.url
}
