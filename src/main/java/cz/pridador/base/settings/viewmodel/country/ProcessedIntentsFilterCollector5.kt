/*
 * Flow collector that passes on only pairs whose first element is an OnViewInitialized intent and
 * drops every other pair, leaving the second element unchanged.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.FlowCollector

private class ProcessedIntentsFilterCollector5<T> (
    private val downstream: FlowCollector<Pair<CountrySettingsIntent.OnViewInitialized, T>>,
) : FlowCollector<Pair<CountrySettingsIntent, T>> {
    override suspend fun emit(value: Pair<CountrySettingsIntent, T>) {
        if (value.first is CountrySettingsIntent.OnViewInitialized) {
            this.downstream.emit(value as Pair<CountrySettingsIntent.OnViewInitialized, T>)
        }
    }
}
