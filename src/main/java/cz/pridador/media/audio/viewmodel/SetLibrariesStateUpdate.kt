/*
 * Reducer that stores loaded libraries as content: Empty for an empty list, otherwise Success
 * wrapping an AudiobookLibraryList. It always clears refreshing, ending any progress flag that
 * SelectFilterStateUpdate set.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.AudiobookLibrary
import cz.pridador.media.audio.model.AudiobookLibraryList

internal class SetLibrariesStateUpdate(private val libraries: List<AudiobookLibrary>) : Function1<AudiobookLibraryViewState, AudiobookLibraryViewState> {
  override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState = stateModifier.copy(contentState = if (libraries.isEmpty()) DataResult.Empty else DataResult.Success(AudiobookLibraryList(libraries)), refreshing = false)
}
