/*
 * Turns an app action into a category navigation command by passing the action's form meta
 * straight to the catalog navigation's category method.
 */
package app.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.catalog.CatalogNavigation

class CategoryActionResolver(
    val listNavigationRouter: CatalogNavigation
) : ActionResolver2 {

    /**
     * The result of category() is returned as is, so a null result means this action leads
     * nowhere.
     */
    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return listNavigationRouter.category(action.form.meta)
    }

    companion object
}
