/*
 * Maps each Int from the source flow to a state modifier that selects that delivery index,
 * wrapping the downstream collector so every value goes through the view model's stateModifier.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewInitializedFlow(
    private val source: Flow<Int>,
    private val viewModel: DeliverySuggestViewModel
) : Flow<StateModifier<DeliverySuggestViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DeliverySuggestViewState>>) {
        // The source runs only while this flow is collected, and collection ends when the source
        // completes.
        source.collect(ViewInitializedCollector(collector, viewModel))
    }

    class ViewInitializedCollector(
        private val collector: FlowCollector<StateModifier<DeliverySuggestViewState>>,
        private val viewModel: DeliverySuggestViewModel
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            collector.emit(
                viewModel.stateModifier(stateModifier = SelectDeliveryIndexModifier(value))
            )
        }
    }
}
