/*
 * Reducer that hides the progress dialog and sets message to an Event wrapping the given string
 * resource. Menu items are left unchanged.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetMessageReducer(private val resource: StringResource) : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        return state.copy(progressDialogVisible = false, message = Event(resource))
    }
}
