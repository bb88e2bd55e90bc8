/*
 * Returns a new state object equal to the input, with every field kept as it was.
 */
package cz.pridador.media.audio.viewmodel

internal object ResetStateModifier : (AudiobookDetailViewState) -> AudiobookDetailViewState {
    override fun invoke(input: AudiobookDetailViewState): AudiobookDetailViewState {
        return input.copy()
    }
}
