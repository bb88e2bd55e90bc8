/*
 * Runs the use case for each incoming value and answers with a state modifier that keeps the state
 * as it is.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take

internal class ReloadSectionCollector(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val useCase: UseCase<Any?, *>,
    private val viewModel: ProductListViewModel
) : FlowCollector<Any?> {

    /**
     * Values are handled one at a time, because the next upstream value waits until this call
     * returns. If the use case flow completes without emitting, the modifier is still emitted. If
     * it throws, the exception propagates and nothing is emitted.
     */
    override suspend fun emit(value: Any?) {
        // Waits for the first result of the use case, then leaves the state unchanged
        useCase.processItem(value).take(1).collect()
        collector.emit(viewModel.noChangeStateModifier())
    }
}
