/*
 * Wraps each FilterBranch in an OnChangeFilterBranchSelection action and emits it downstream.
 * Errors or cancellation raised by the downstream emit propagate back to the upstream flow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class FilterBranchSelectCollector<T : FilterBranch>(
    private val collector: FlowCollector<ParamAction.OnChangeFilterBranchSelection>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.OnChangeFilterBranchSelection(value))
    }
}
