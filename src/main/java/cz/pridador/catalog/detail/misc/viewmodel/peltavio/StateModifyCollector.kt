/*
 * Turns each numeric upstream value into a view-model-built state modifier that copies the state
 * with productId set to that number.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class StateModifyCollector(
    private val collector: FlowCollector<StateModifier<PeltaVioViewState>>,
    private val viewModel: PeltaVioViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any Number is accepted. toInt truncates, so 5.9 gives 5, and a Long outside Int range
        // wraps; a non-number throws.
        val productId = (value as Number).toInt()
        val productIdValue = productId
        val modifier = viewModel.stateModifier { state ->
            state.copy(productId = productIdValue)
        }

        collector.emit(modifier)
    }
}
