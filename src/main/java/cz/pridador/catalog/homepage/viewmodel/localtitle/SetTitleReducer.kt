/*
 * Reducer that returns a copy of the state with enabled set to false and the title set to a new
 * Event wrapping the held string resource.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

class SetTitleReducer(private val resource: StringResource): (LocalTitleViewState) -> LocalTitleViewState {

    override fun invoke(currentState: LocalTitleViewState): LocalTitleViewState = currentState.copy(
        enabled = false,
        title = Event(resource)
    )
}
