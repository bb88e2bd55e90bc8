/*
 * Turns each Int it receives into a state change whose navCommand opens the delivery availability
 * destination for that value. It then passes the change to the wrapped collector, so one value
 * leads to one navigation.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.utils.mvi.StateModifier
import delivery.GalsaLixNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class GalsaLixCollector(
    private val collector: FlowCollector<StateModifier<ShoppingListViewState>>,
    private val viewModel: ShoppingListViewModel,
    private val navigator: GalsaLixNavigator
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The navigation command is built when each value arrives, wrapping the Int in
        // GalsaLixParams.
        val modifier = viewModel.stateModifier { copy(navCommand = navigator.deliveryAvailable(GalsaLixParams(value))) }
        collector.emit(modifier)
    }
}
