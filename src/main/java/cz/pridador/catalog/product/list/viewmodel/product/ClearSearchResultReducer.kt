/*
 * Reducer that returns a copy of the view state with the chat search result reset to None, leaving
 * every other field as it was.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.model.data.ChatSearchResult

internal object ClearSearchResultReducer : (ProductListViewState) -> ProductListViewState {
    override fun invoke(state: ProductListViewState) = state.copy(
        chatSearchResult = ChatSearchResult.None
    )
}
