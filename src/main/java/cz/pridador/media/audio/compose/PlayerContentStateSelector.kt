/*
 * Selector that picks only playerContentState from the library view state and returns it as Any?
 * for a generic one-argument slot.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewState

class PlayerContentStateSelector : Function1<AudiobookLibraryViewState, Any?> {

    override fun invoke(state: AudiobookLibraryViewState): Any? {
        return state.playerContentState
    }

}
