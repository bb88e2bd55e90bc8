/*
 * Lets through only the pairs of an upstream intent flow whose intent is OnViewInitialized,
 * keeping the second value as is. Each collect creates its own inner collector and collects the
 * upstream again, so repeated collection repeats the upstream work. Upstream completion and
 * failure pass straight through.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProcessedIntentsFilterFlow3<T> (
    private val upstream: Flow<Pair<CountrySettingsIntent, T>>,
) : Flow<Pair<CountrySettingsIntent.OnViewInitialized, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<CountrySettingsIntent.OnViewInitialized, T>>) {
        this.upstream.collect(
            ProcessedIntentsFilterCollector3(
                downstream = collector
            )
        )
    }

    private class ProcessedIntentsFilterCollector3<T> (
        private val downstream: FlowCollector<Pair<CountrySettingsIntent.OnViewInitialized, T>>,
    ) : FlowCollector<Pair<CountrySettingsIntent, T>> {
        override suspend fun emit(value: Pair<CountrySettingsIntent, T>) {
            // The type check comes before the cast; other intent types never reach the downstream.
            if (value.first is CountrySettingsIntent.OnViewInitialized) {
                this.downstream.emit(value as Pair<CountrySettingsIntent.OnViewInitialized, T>)
            }
        }
    }
}
