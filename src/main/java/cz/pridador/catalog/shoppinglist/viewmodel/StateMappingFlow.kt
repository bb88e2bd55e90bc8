package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import delivery.GalsaLixNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every upstream value to a state modifier through GalsaLixCollector.
internal class StateMappingFlow(
    private val source: Flow<Int>,
    private val viewModel: ShoppingListViewModel,
    private val navigator: GalsaLixNavigator,
) : Flow<StateModifier<ShoppingListViewState>> {
    /**
     * A new GalsaLixCollector is built on every collect call, so each collector gets
     * its own instance and the flow stays cold.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ShoppingListViewState>>) =
        source.collect(GalsaLixCollector(collector, viewModel, navigator))
}
