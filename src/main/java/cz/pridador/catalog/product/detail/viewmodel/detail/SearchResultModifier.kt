/*
 * A reducer that stores the held chat search result in a copy of the view state, replacing any
 * earlier chatSearchResult value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.chat.common.model.data.ChatSearchResult

internal class SearchResultModifier(private val result: ChatSearchResult) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
        state.copy(chatSearchResult = result)
}
