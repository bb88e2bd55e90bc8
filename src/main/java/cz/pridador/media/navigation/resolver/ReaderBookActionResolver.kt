/*
 * Resolves any app action to a new ReaderBookNavigationCommand without reading the action, so
 * every action routed here leads to the same book navigation.
 */
package cz.pridador.media.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.reader.navigation.ReaderBookNavigationCommand

class ReaderBookActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return ReaderBookNavigationCommand()
    }

    companion object
}
