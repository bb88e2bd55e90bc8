/*
 * Marks the view state as failed: toastMsg gets the given string resource wrapped in an Event, and
 * loadState becomes an Error result. Other fields are unchanged.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class ErrorStateModifier(private val resource: StringResource) : Function1<AudiobookDetailViewState, AudiobookDetailViewState> {

	override fun invoke(it: AudiobookDetailViewState): AudiobookDetailViewState {
		return it.copy(toastMsg = Event(resource), loadState = DataResult.Error())
	}
}
