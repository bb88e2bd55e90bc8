/*
 * Collecting this flow collects the source pair flow through a new EnabledCollector, so each
 * source pair becomes one InputChangedData carrying a Boolean.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledFlow(private val source: Flow<Pair<*, *>>) :
    Flow<ChangeFormUseCase.InputChangedData<Boolean>> {

    override suspend fun collect(collector: FlowCollector<ChangeFormUseCase.InputChangedData<Boolean>>) {
        // Each collection of this flow starts a separate collection of the source.
        source.collect(EnabledCollector(collector))
    }
}
