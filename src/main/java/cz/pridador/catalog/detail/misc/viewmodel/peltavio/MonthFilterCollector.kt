package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnMonthChanged
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class MonthFilterCollector(private val collector: FlowCollector<Pair<OnMonthChanged, PeltaVioViewState>>) :
    FlowCollector<Pair<OnMonthChanged, PeltaVioViewState>> {

    // Passes the pair on only when the requested month differs from the currently selected one.
    override suspend fun emit(pair: Pair<OnMonthChanged, PeltaVioViewState>) {
        // With no loaded data or no selected month, the right side is null, so any non-null
        // requested month passes.
        if (pair.first.range.value != pair.second.contentState.getData()?.ranges?.monthRange?.firstOrNull { it.selected }?.value) {
            collector.emit(pair)
        }
    }
}
