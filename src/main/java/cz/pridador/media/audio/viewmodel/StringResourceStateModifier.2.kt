/*
 * Builds a state reducer for a failure, bound to the single StringResource passed in at
 * construction.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

/** Modifier stavu: nastaví chybový stav obsahu a zprávu pro toast. */
private class StringResourceStateModifier(private val resource: StringResource) :
    (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    /**
     * Sets content to a DataResult.Error() built without arguments, wraps the resource in a new
     * Event for the toast, sets isRefreshing to false and copies the other fields unchanged.
     */
    override fun invoke(state: AudiobookLibraryViewState): AudiobookLibraryViewState =
        state.copy(contentState = DataResult.Error(), toastMsg = Event(resource), isRefreshing = false)
}
