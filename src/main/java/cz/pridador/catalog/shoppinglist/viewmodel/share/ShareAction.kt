/*
 * Intents the share screen sends to its view model: close, dismiss, start with a shopping list, or
 * change whether the shared list can be modified.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.share

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.MviIntent

sealed class ShareAction : MviIntent {
    object Closed : ShareAction()
    object Dismissed : ShareAction()
    data class OnViewInitialized(val shoppingList: ShoppingList) : ShareAction()
    data class OnShareModifiableChanged(val modifiable: Boolean) : ShareAction()
}
