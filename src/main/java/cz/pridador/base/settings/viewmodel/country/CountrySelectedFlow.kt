/*
 * Adapts a Flow of Country values into a Flow of state modifiers by routing each country through a
 * CountrySelectedCollector.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountrySelectedFlow(
    private val flow: Flow<Country>,
    private val viewModel: CountrySettingsViewModel
) : Flow<StateModifier<CountryViewState>> {

    /**
     * Each collect call starts a separate collection of the source flow, using a new wrapping
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<CountryViewState>>) {
        flow.collect(
            CountrySelectedCollector(
                viewModel = viewModel,
                collector = collector
            )
        )
    }
}
