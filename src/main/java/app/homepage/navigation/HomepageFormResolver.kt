/*
 * Resolves any AppAction into a PushFormCommand that carries the action's form unchanged, without
 * checking or reading anything else from the action.
 */
package app.homepage.navigation

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.homepage.navigation.command.PushFormCommand

class HomepageFormResolver : ActionResolver2 {
    override suspend fun resolveAction(action: AppAction): PushFormCommand =
        PushFormCommand(form = action.form)

    companion object
}
