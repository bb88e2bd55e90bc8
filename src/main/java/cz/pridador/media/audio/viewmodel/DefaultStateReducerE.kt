/*
 * Reducer that returns the incoming state's copy() with no field overridden.
 */
package cz.pridador.media.audio.viewmodel

internal object DefaultStateReducerE : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy()
    }
}
