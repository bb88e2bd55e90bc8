/*
 * Maps each pair to PeltaVioParams using only the state. The first element is ignored, so any
 * intent produces parameters for the current selection.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.FlowCollector

class YearMapCollector(private val collector: FlowCollector<PeltaVioParams>) :
    FlowCollector<Pair<Any?, PeltaVioViewState>> {

    // Builds the request parameters from the year and month currently selected in the state.
    override suspend fun emit(pair: Pair<Any?, PeltaVioViewState>) {
        // Year and month are null when the state has no content data or no selected entry, and
        // requireNotNull throws on a null productId.
        collector.emit(
            PeltaVioParams(
                productId = requireNotNull(pair.second.productId).toInt(),
                year = pair.second.contentState.getData()?.ranges?.yearRange?.firstOrNull { it.selected },
                month = pair.second.contentState.getData()?.ranges?.monthRange?.firstOrNull { it.selected }
            )
        )
    }
}
