/*
 * Resolves any app action to a new ReaderNavigationCommand without reading the action, so every
 * action routed here leads to the same reader navigation.
 */
package cz.pridador.media.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.reader.navigation.ReaderNavigationCommand

class ReaderActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return ReaderNavigationCommand()
    }

    companion object
}
