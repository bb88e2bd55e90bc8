/*
 * Narrows a flow of intent pairs to those carrying an OnViewInitialized intent, with the paired
 * value untouched. Every collect starts a fresh upstream collection through a new inner collector,
 * and that collector keeps no state. The flow ends when the upstream ends, and upstream errors
 * propagate to the collector.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProcessedIntentsFilterFlow2<T> (
    private val upstream: Flow<Pair<CountrySettingsIntent, T>>,
) : Flow<Pair<CountrySettingsIntent.OnViewInitialized, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<CountrySettingsIntent.OnViewInitialized, T>>) {
        this.upstream.collect(
            ProcessedIntentsFilterCollector2(
                downstream = collector
            )
        )
    }

    private class ProcessedIntentsFilterCollector2<T> (
        private val downstream: FlowCollector<Pair<CountrySettingsIntent.OnViewInitialized, T>>,
    ) : FlowCollector<Pair<CountrySettingsIntent, T>> {
        override suspend fun emit(value: Pair<CountrySettingsIntent, T>) {
            // Pairs whose intent is of any other type are dropped without emitting anything.
            if (value.first is CountrySettingsIntent.OnViewInitialized) {
                this.downstream.emit(value as Pair<CountrySettingsIntent.OnViewInitialized, T>)
            }
        }
    }
}
