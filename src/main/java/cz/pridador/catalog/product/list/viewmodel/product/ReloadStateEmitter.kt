/*
 * Returns the onStart block used by reloadFlatMapper. The block emits one state modifier, made
 * through the view model's stateModifier helper, that applies ResetStatusStateModifier.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import kotlinx.coroutines.flow.FlowCollector

internal fun reloadStateEmitter(
    viewModel: ProductListViewModel,
): suspend FlowCollector<StateModifier<ProductListViewState>>.() -> Unit {
    return {
        emit(viewModel.stateModifier { ResetStatusStateModifier(this) })
    }
}
