/*
 * Reducer that returns the state's copy() and passes no replacement values.
 */
package cz.pridador.media.audio.viewmodel

internal object DefaultStateReducerD : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy()
    }
}
