/*
 * Turns each emitted Country into a state modifier that selects that country by id, and sends it
 * downstream.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class CountrySelectedCollector(
    private val collector: FlowCollector<StateModifier<CountryViewState>>,
    private val viewModel: CountrySettingsViewModel
) : FlowCollector<Country> {

    override suspend fun emit(value: Country) {
        // If stateModifier returns null, emit returns early and nothing is sent for that country.
        collector.emit(viewModel.stateModifier(reducer = SelectCountryReducer(value)) ?: return)
    }
}
