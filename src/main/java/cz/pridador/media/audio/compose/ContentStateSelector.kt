/*
 * Selector that picks only contentState from the library view state and returns it as Any? to fit
 * a generic one-argument function slot.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewState

class ContentStateSelector : Function1<AudiobookLibraryViewState, Any?> {

    override fun invoke(state: AudiobookLibraryViewState): Any? {
        return state.contentState
    }

}
