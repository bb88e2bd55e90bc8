/*
 * Collects the source through MonthFilterCollector, so downstream receives only month-change pairs
 * whose requested month differs from the month selected in the state, and repeat selections emit
 * nothing.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnMonthChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MonthFilterFlow(private val source: Flow<Pair<OnMonthChanged, PeltaVioViewState>>) :
    Flow<Pair<OnMonthChanged, PeltaVioViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<OnMonthChanged, PeltaVioViewState>>) {
        source.collect(
            MonthFilterCollector(
                collector
            )
        )
    }
}
