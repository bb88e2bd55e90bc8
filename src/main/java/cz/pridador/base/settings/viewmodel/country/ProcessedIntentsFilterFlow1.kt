/*
 * Narrows a flow of intent pairs to those whose intent is OnRetryClicked, leaving the second value
 * unchanged. Each collect call subscribes to the upstream again through a new filtering collector,
 * so no state is shared between collections. Completion and any exception from the upstream reach
 * the caller of collect.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProcessedIntentsFilterFlow1<T> (
    private val upstream: Flow<Pair<CountrySettingsIntent, T>>,
) : Flow<Pair<CountrySettingsIntent.OnRetryClicked, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<CountrySettingsIntent.OnRetryClicked, T>>) {
        this.upstream.collect(
            ProcessedIntentsFilterCollector1(
                downstream = collector
            )
        )
    }

    private class ProcessedIntentsFilterCollector1<T> (
        private val downstream: FlowCollector<Pair<CountrySettingsIntent.OnRetryClicked, T>>,
    ) : FlowCollector<Pair<CountrySettingsIntent, T>> {
        override suspend fun emit(value: Pair<CountrySettingsIntent, T>) {
            if (value.first is CountrySettingsIntent.OnRetryClicked) {
                // The cast only narrows the static type; the same pair object goes downstream.
                this.downstream.emit(value as Pair<CountrySettingsIntent.OnRetryClicked, T>)
            }
        }
    }
}
