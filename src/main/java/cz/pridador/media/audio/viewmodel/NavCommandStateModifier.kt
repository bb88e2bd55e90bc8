/*
 * State modifier that returns a copy of the view state with navCommand replaced by the command
 * given at construction.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.navigation.command.NavCommand

internal class NavCommandStateModifier(val command: NavCommand) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState  =
        stateModifier.copy(navCommand = command)
}
