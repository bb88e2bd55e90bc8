/*
 * Reducer that returns the incoming state's copy() without overriding any field.
 */
package cz.pridador.media.audio.viewmodel

internal object DefaultStateReducerB : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(stateModifier: AudiobookDetailViewState): AudiobookDetailViewState {
        return stateModifier.copy()
    }
}
