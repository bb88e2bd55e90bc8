/*
 * Resolves every AppAction to a HomepageRootCommand whose root is the Meta injected at
 * construction.
 */
package app.homepage.navigation

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.homepage.navigation.command.HomepageRootCommand

class HomepagePathResolver(
    private val homepagePath: Meta
) : ActionResolver2 {

    /**
     * The action is never read, so repeated calls give commands with the same root whatever action
     * arrives.
     */
    override suspend fun resolveAction(action: AppAction): HomepageRootCommand =
        HomepageRootCommand(root = homepagePath)

    companion object
}
