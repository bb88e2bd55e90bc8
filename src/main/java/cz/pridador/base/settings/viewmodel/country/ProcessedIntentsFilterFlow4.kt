/*
 * Selects from an upstream flow of intent pairs only those whose intent is OnSaveClicked, with the
 * second value unchanged. A new filtering collector wraps the downstream on every collect, and the
 * upstream is collected anew each time. Completion and exceptions come straight from the upstream.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProcessedIntentsFilterFlow4<T> (
    private val upstream: Flow<Pair<CountrySettingsIntent, T>>,
) : Flow<Pair<CountrySettingsIntent.OnSaveClicked, T>> {
    override suspend fun collect(collector: FlowCollector<Pair<CountrySettingsIntent.OnSaveClicked, T>>) {
        this.upstream.collect(
            ProcessedIntentsFilterCollector4(
                downstream = collector
            )
        )
    }

    private class ProcessedIntentsFilterCollector4<T> (
        private val downstream: FlowCollector<Pair<CountrySettingsIntent.OnSaveClicked, T>>,
    ) : FlowCollector<Pair<CountrySettingsIntent, T>> {
        override suspend fun emit(value: Pair<CountrySettingsIntent, T>) {
            if (value.first is CountrySettingsIntent.OnSaveClicked) {
                // The unchecked cast passes the same pair object on and only narrows its declared
                // type.
                this.downstream.emit(value as Pair<CountrySettingsIntent.OnSaveClicked, T>)
            }
        }
    }
}
