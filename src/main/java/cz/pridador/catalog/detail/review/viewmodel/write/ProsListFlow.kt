/*
 * Collecting this flow collects the source pair flow through a new ProsListCollector, so each
 * source pair becomes one InputChangedData carrying a pros list.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.usecase.ChangeFormUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProsListFlow(private val source: Flow<Pair<*, *>>) :
    Flow<ChangeFormUseCase.InputChangedData<List<String>>> {

    override suspend fun collect(collector: FlowCollector<ChangeFormUseCase.InputChangedData<List<String>>>) {
        // Each collection of this flow starts a separate collection of the source.
        source.collect(ProsListCollector(collector))
    }
}
