/*
 * Turns an untyped upstream flow into a flow of repository Params. Each collection wraps the
 * downstream collector in CountryMapCollector, which forwards one Params per upstream value.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream pair to repository params built from the intro flag.
class CountryFlow(private val upstream: Flow<*>) : Flow<CountrySettingsMenuLocalRepository.Params>  {

    override suspend fun collect(collector: FlowCollector<CountrySettingsMenuLocalRepository.Params>) {
        upstream.collect(CountryMapCollector(collector))
    }

    class CountryMapCollector(private val collector: FlowCollector<CountrySettingsMenuLocalRepository.Params>) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            (value as Pair<*, *>).first.let {
                // Each upstream value must be a Pair whose first element is an OnViewInitialized
                // action, or the cast throws ClassCastException.
                collector.emit(CountrySettingsMenuLocalRepository.Params((it as CountrySettingsAction.OnViewInitialized).intro))
            }
        }
    }
}
