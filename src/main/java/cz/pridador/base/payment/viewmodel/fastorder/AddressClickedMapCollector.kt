/*
 * Turns each emitted address list into a pick-one navigation command titled with the
 * choose-address string, and passes it to the view model's navCommandHandler.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.dialog.navigation.command.PickSelectableItemNavCommand
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.FlowCollector
import resources.StringIds

internal class AddressClickedMapCollector(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>>,
    private val viewModel: FastOrderViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit lists of addresses. A non-List value fails here with
        // ClassCastException, and the element types are not checked.
        val addresses = value as List<FastOrderAddress>
        val result = this.viewModel.navCommandHandler(PickSelectableItemNavCommand(FastOrderAddress::class.java, addresses, AndroidStringResource.fromInt(StringIds.chooseAddress)))
        // A null handler result is dropped, which keeps the downstream type non-null.
        if (result != null) {
            collector.emit(result)
        }
    }
}
