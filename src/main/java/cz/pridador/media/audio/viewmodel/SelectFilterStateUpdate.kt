/*
 * Reducer that marks only filters of the target's type as selected and sets the refreshing flag.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.Filter

internal class SelectFilterStateUpdate(
  private val target: Filter,
) : Function1<AudiobookLibraryViewState, AudiobookLibraryViewState> {
  override fun invoke(stateModifier: AudiobookLibraryViewState): AudiobookLibraryViewState {
    val currentlySelected = stateModifier.filters.find { it.selected }
    // Uses equality, so no current selection, or a target whose selected flag differs from the
    // current entry, also counts as a change.
    val shouldRefresh = currentlySelected != target
    // Example: content is Success and the current filter is reselected, so refreshing becomes
    // true. Switching to another filter gives false.
    val shouldShowRefreshingProgress = stateModifier.contentState is DataResult.Success<*> && !shouldRefresh
    // Selection is decided by the target's subtype, not by equality, so only the entry types
    // matching the target become selected.
    return stateModifier.copy(
        filters = stateModifier.filters.map { filter ->
            when (filter) {
                is Filter.All -> filter.copy(selected = target is Filter.All)
                is Filter.OnlyDownloaded -> filter.copy(selected = target is Filter.OnlyDownloaded)
            }
        },
        refreshing = shouldShowRefreshingProgress,
    )
  }
}
