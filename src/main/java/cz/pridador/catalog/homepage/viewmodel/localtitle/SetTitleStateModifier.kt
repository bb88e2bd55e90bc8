/*
 * Applied to a view state, it clears the loading flag and puts the given string resource into
 * errorMessage, wrapped in an Event.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetTitleStateModifier(
    private val resource: StringResource
): (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(stateModifier: LocalTitleViewState): LocalTitleViewState {
        return stateModifier.copy(isLoading = false, errorMessage = Event(resource))
    }
}
