package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnYearChanged
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class YearFilterCollector(private val collector: FlowCollector<Pair<OnYearChanged, PeltaVioViewState>>) :
    FlowCollector<Pair<OnYearChanged, PeltaVioViewState>> {

    // Passes the pair on only when the requested year differs from the currently selected one.
    override suspend fun emit(pair: Pair<OnYearChanged, PeltaVioViewState>) {
        // With no loaded data or no selected year, the right side is null, so any non-null
        // requested year passes.
        if (pair.first.range.value != (pair.second.contentState.getData()?.ranges?.yearRange?.firstOrNull { it.selected }?.value)) {
            collector.emit(pair)
        }
    }
}
