/*
 * Reducer for failures: menu items become an Error built with default arguments, and the resource
 * is set as an Event message. progressDialogVisible is left unchanged.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ShowStringResourceReducer(
    private val resource: StringResource
) : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        return state.copy(menuItems = DataResult.Error(), message = Event(value = resource))
    }
}
