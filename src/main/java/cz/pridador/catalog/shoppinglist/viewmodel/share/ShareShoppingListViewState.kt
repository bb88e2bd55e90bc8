/*
 * Immutable state of the share screen, whose defaults describe a screen with no shopping list, no
 * share URL and nothing to dismiss.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.share

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState

/**
 * As a data class, each update is made with copy(), which leaves the other fields unchanged, and
 * navCommand fulfils NavigationViewState.
 */
data class ShareShoppingListViewState(
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val currentShoppingList: ShoppingList? = null,
    val shareModifiable: Boolean = false,
    val shouldDismiss: Boolean = false,
    val shareUrl: String? = null,
    val recalculatePositioning: Event<Boolean> = Event(false),
) : State, NavigationViewState
