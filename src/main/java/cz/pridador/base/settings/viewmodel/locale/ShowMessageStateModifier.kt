/*
 * Sets locales to a fresh DataResult.Error() and sets message to a new Event wrapping the
 * resource, both in one copy of the state.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ShowMessageStateModifier(
    private val resource: StringResource
) : (LocaleViewState) -> LocaleViewState {
    override fun invoke(state: LocaleViewState) =
        state.copy(
            locales = DataResult.Error(),
            message = Event(resource)
        )
}
