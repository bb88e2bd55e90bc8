/*
 * Builds the handler that turns reload parameters into view-state modifiers. For each
 * LoadProductListParams it first emits the modifier that sets the params state to loading, then
 * passes on what the load use case produces for that item.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

internal fun reloadFlatMapper(
    viewModel: ProductListViewModel,
): suspend FlowCollector<StateModifier<ProductListViewState>>.(LoadProductListParams) -> Unit {
    return { item ->
        // Loads once, resetting the state to loading before the result arrives
        emitAll(
            viewModel.loadProductListUseCase.processItem(item)
                .take(1)
                .onStart(reloadStateEmitter(viewModel))
        )
    }
}
