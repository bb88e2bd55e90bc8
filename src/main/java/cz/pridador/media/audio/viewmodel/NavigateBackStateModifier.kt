/*
 * Returns a copy of the detail view state whose navCommand is a new BackCommand, with every other
 * field unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.navigation.command.BackCommand

internal object NavigateBackStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {

    override operator fun invoke(input: AudiobookDetailViewState) = input.copy(
        navCommand = BackCommand()
    )
}
