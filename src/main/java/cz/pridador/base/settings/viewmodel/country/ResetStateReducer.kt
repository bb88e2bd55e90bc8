/*
 * Reducer that sets menu items back to Loading and leaves all other state fields as they were.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateReducer : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        return state.copy(menuItems = DataResult.Loading)
    }
}
