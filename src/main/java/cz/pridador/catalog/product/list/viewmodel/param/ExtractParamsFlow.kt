/*
 * Exposes an action and state pair flow as a flow of params by collecting the upstream through
 * ExtractParamsCollector, so null params are dropped.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExtractParamsFlow(
    private val flow: Flow<Pair<ParamAction, ParamListViewState>>
) : Flow<ParamListParams> {

    override suspend fun collect(collector: FlowCollector<ParamListParams>) {
        flow.collect(ExtractParamsCollector(collector))
    }

}
