/*
 * A state transformer that stores the given navigation command in the product list view state and,
 * in the same copy, sets the chat search result back to None.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(
    private val command: NavCommand,
) : (ProductListViewState) -> ProductListViewState {

    override fun invoke(state: ProductListViewState): ProductListViewState {
        return state.copy(navCommand = command, chatSearchResult = ChatSearchResult.None)
    }

}
