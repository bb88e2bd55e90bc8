/*
 * Wraps an untyped flow so that collecting it yields OnHierarchicalFilterClicked actions; each
 * collect subscribes to the upstream afresh through a new CheckableFilterCollector, which does the
 * casting.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class CheckableFilterFlow(
    private val upstream: Flow<*>
) : Flow<ParamAction.OnHierarchicalFilterClicked> {
    override suspend fun collect(collector: FlowCollector<ParamAction.OnHierarchicalFilterClicked>) {
        upstream.collect(CheckableFilterCollector(collector))
    }
}
