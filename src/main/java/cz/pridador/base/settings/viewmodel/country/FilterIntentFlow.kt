/*
 * Flow wrapper that applies FilterIntentCollector, so collectors receive only country-click pairs
 * from the source.
 */
package cz.pridador.base.settings.viewmodel.country

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIntentFlow(
    private val flow: Flow<Pair<CountrySettingsAction, *>>
) : Flow<Pair<CountrySettingsAction, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<CountrySettingsAction, *>>) {
        flow.collect(FilterIntentCollector(collector = collector))
    }
}
