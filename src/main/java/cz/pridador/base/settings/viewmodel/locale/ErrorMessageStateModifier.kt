/*
 * Puts the given string resource into the state's message, wrapped in a new Event, and keeps every
 * other field unchanged.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ErrorMessageStateModifier(
    private val resource: StringResource
) : (LocaleViewState) -> LocaleViewState {
    override fun invoke(state: LocaleViewState) =
        state.copy(message = Event(resource))
}
