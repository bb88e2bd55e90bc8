/*
 * Resolves an app action into a pack navigation command by handing the action's form meta to the
 * catalog navigation's pack method and returning its result.
 */
package app.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.catalog.CatalogNavigation

class PackActionHandler(
    private val listNavigationRouter: CatalogNavigation
) : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return listNavigationRouter.pack(action.form.meta)
    }

    companion object
}
