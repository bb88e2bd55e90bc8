/*
 * Wraps an untyped flow so that each of its elements becomes OnSaveClicked when collected;
 * collecting delegates straight to the upstream through a new FilterOtherSignalCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FilterOtherSignalFlow(
    private val upstream: Flow<*>
) : Flow<ParamAction.OnSaveClicked> {
    override suspend fun collect(collector: FlowCollector<ParamAction.OnSaveClicked>) {
        upstream.collect(FilterOtherSignalCollector(collector))
    }
}
