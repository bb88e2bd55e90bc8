/*
 * Collects the source through MonthMapCollector and emits one PeltaVioParams per pair. A collector
 * failure, such as a failed cast or a null productId, ends collection with that exception.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnYearChanged
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MonthMapFlow(private val source: Flow<Pair<Any?, PeltaVioViewState>>) :
    Flow<PeltaVioParams> {

    override suspend fun collect(collector: FlowCollector<PeltaVioParams>) {
        source.collect(
            MonthMapCollector(
                collector
            )
        )
    }
}
