/*
 * Collects the source through YearMapCollector and emits one PeltaVioParams per incoming pair,
 * built from the selection already held in the state.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YearMapFlow(private val source: Flow<Pair<Any?, PeltaVioViewState>>) :
    Flow<PeltaVioParams> {

    override suspend fun collect(collector: FlowCollector<PeltaVioParams>) {
        source.collect(
            YearMapCollector(
                collector
            )
        )
    }
}
