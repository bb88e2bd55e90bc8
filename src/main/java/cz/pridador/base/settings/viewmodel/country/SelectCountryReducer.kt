/*
 * Reducer that selects a country in the state by its id alone, through copyAndSelectCountryById.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.api.settings.api.model.Country

internal class SelectCountryReducer(private val country: Country) : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        return state.copyAndSelectCountryById(country.id)
    }
}
