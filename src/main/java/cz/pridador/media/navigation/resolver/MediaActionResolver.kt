/*
 * Resolves every app action to an OpenMusicCommand, whatever the action contains.
 */
package cz.pridador.media.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.navigation.command.OpenMusicCommand

class MediaActionResolver : ActionResolver2 {
    override suspend fun resolveAction(action: AppAction): NavCommand? {
        // A new command is created on each call.
        return OpenMusicCommand()
    }
    companion object
}
