/*
 * Collects the source through YearFilterCollector, passing on only year-change pairs whose
 * requested year differs from the year selected in the state, so reselecting that year emits
 * nothing.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnYearChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YearFilterFlow(private val source: Flow<Pair<OnYearChanged, PeltaVioViewState>>) :
    Flow<Pair<OnYearChanged, PeltaVioViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<OnYearChanged, PeltaVioViewState>>) {
        source.collect(
            YearFilterCollector(
                collector
            )
        )
    }
}
