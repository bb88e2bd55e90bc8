/*
 * Maps every incoming app action, whatever it contains, to an OpenAudioLibraryCommand with default
 * arguments, which pushes the audiobook screen.
 */
package cz.pridador.music.navigation

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

class AudioLibraryActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        return OpenAudioLibraryCommand()
    }

    companion object
}
