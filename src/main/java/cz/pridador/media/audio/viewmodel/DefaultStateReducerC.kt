/*
 * Reducer that hands back the given state's copy() with every field left as it is.
 */
package cz.pridador.media.audio.viewmodel

internal object DefaultStateReducerC : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy()
    }
}
