/*
 * Maps each intent and state pair to one PeltaVioParams. MonthMapFlow drives it by collecting its
 * source through this collector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnYearChanged
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.FlowCollector

class MonthMapCollector(private val collector: FlowCollector<PeltaVioParams>) :
    FlowCollector<Pair<Any?, PeltaVioViewState>> {

    // Builds the request parameters from the requested year and the month currently selected in the state.
    override suspend fun emit(pair: Pair<Any?, PeltaVioViewState>) {
        // The cast throws unless the first element is OnYearChanged, and requireNotNull throws on
        // a null productId. Month is null when the state has no content data or no selected month
        // entry.
        collector.emit(
            PeltaVioParams(
                productId = requireNotNull(pair.second.productId).toInt(),
                year = (pair.first as OnYearChanged).range,
                month = pair.second.contentState.getData()?.ranges?.monthRange?.firstOrNull { it.selected }
            )
        )
    }
}
