/*
 * Wraps an untyped flow so that collecting it yields OnGroupClicked actions, delegating each
 * collect to the upstream through a new ParamGroupCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ParamGroupFlow(
    private val upstream: Flow<*>
) : Flow<ParamAction.OnGroupClicked> {
    override suspend fun collect(collector: FlowCollector<ParamAction.OnGroupClicked>) {
        upstream.collect(ParamGroupCollector(collector))
    }
}
