/*
 * Maps each Permission from the source flow to one state modifier for ParamListViewState and emits
 * it downstream. Building the modifier is left to the view model's stateModifier. The actual
 * change to the state is delegated to SetPermissionModifier.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionMapFlow(
    private val flow: Flow<Permission>,
    private val viewModel: ParamListViewModel
) : Flow<StateModifier<ParamListViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<ParamListViewState>>
    ) {
        flow.collect(PermissionMapCollector(collector, viewModel))
    }

    class PermissionMapCollector(
        private val collector: FlowCollector<StateModifier<ParamListViewState>>,
        private val viewModel: ParamListViewModel
    ) : FlowCollector<Permission> {
        override suspend fun emit(value: Permission) {
            // The lambda runs SetPermissionModifier against its receiver state, so the modifier
            // only replaces locationPermission with the value captured here.
            collector.emit(viewModel.stateModifier { SetPermissionModifier(value).invoke(this) })
        }

    }
}
