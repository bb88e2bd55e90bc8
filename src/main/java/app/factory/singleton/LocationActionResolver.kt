/*
 * Resolves a location action into a command that opens a map at a geo target, which is taken
 * unchanged from the action's href.
 */
package app.factory.singleton

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.location.navigation.command.OpenMapCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

class LocationActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand =
        OpenMapCommand(OpenMapCommand.MapTarget.Geo(action.href))

    companion object
}
