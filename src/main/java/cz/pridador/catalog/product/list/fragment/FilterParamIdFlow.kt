/*
 * Wraps an untyped flow so that collecting it yields OnOtherParamsClicked actions, delegating each
 * collect to the upstream through a new FilterParamIdCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FilterParamIdFlow(
    private val upstream: Flow<*>
) : Flow<ParamAction.OnOtherParamsClicked> {
    override suspend fun collect(collector: FlowCollector<ParamAction.OnOtherParamsClicked>) {
        upstream.collect(FilterParamIdCollector(collector))
    }
}
