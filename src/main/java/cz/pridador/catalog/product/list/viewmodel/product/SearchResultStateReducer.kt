/*
 * State reducer that copies the state with chatSearchResult replaced by the given result and every
 * other field unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.model.data.ChatSearchResult

internal class SearchResultStateReducer(
    private val result: ChatSearchResult,
) : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState): ProductListViewState =
        state.copy(
            chatSearchResult = result,
        )
}
