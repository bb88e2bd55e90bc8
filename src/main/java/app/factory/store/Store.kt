package app.factory.store

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.shoppinglist.navigation.command.AddToListCommand

/**
 * Resolves the action that adds a shared shopping list: it opens the list picker with the action.
 */
class Store : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand? = AddToListCommand(action)
}
