/*
 * Wraps each app action in a SetupFormCommand and passes itself along, so that command can read
 * setupNavigationRouter through this resolver.
 */
package cz.pridador.media.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.gdpr.GdprNavigation

class SetupActionResolver (
    internal val setupNavigationRouter: GdprNavigation
) : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return SetupFormCommand(action, this)
    }

    companion object
}
