/*
 * Reducer that copies the view state with a newly created AudiobookListCommand as its navigation
 * command, leaving other fields unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.media.audio.navigation.command.AudiobookListCommand

object OpenPlayerStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(oldState: AudiobookDetailViewState): AudiobookDetailViewState {
        return oldState.copy(navigationCommand = AudiobookListCommand())
    }
}
