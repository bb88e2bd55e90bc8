/*
 * Builds load parameters for each month-change intent from the intent together with the view state
 * that came with it. Each collect subscribes to the source again and converts every pair as it
 * arrives.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnMonthChanged
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase as PeltaVioUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PeltaVioParamsFlow(
    private val source: Flow<Pair<PeltaVioIntent, PeltaVioViewState>>
) : Flow<PeltaVioUseCase.PeltaVioParams> {
    override suspend fun collect(
        collector: FlowCollector<PeltaVioUseCase.PeltaVioParams>
    ) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<PeltaVioUseCase.PeltaVioParams>
    ) : FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>> {
        override suspend fun emit(value: Pair<PeltaVioIntent, PeltaVioViewState>) {
            // The product id comes from the state, not the intent, and a null id throws
            // IllegalArgumentException. The year is the first selected entry of yearRange, or null
            // when there is no loaded data, no ranges or no selection. The month range is read
            // from the intent, which must be OnMonthChanged.
            downstream.emit(
                PeltaVioUseCase.PeltaVioParams(
                    requireNotNull(value.second.productId).toInt(),
                    value.second.contentState.getData()?.ranges?.yearRange?.firstOrNull { it.selected },
                    (value.first as PeltaVioIntent.OnMonthChanged).range
                )
            )
        }
    }
}
