/*
 * Resolves an app action into a showroom-picking navigation command built from the action's href,
 * so it returns a non-null command for each action it receives.
 */
package app.navigation.detail

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.navigation.command.PickShowroomNavCommand

class HrefActionResolver : ActionResolver2 {
    companion object {}

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return PickShowroomNavCommand(action.href)
    }
}
