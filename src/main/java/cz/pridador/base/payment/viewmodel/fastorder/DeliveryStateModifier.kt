/*
 * A state reducer that sets the delivery list and clears both loading flags.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery

internal class DeliveryStateModifier(
    private val deliveries: List<FastOrderDelivery>,
) : Function1<FastOrderViewState, FastOrderViewState> {
    override fun invoke(receiver: FastOrderViewState): FastOrderViewState {
        // For example, a state with both flags true and no deliveries comes back with the given
        // list and both flags false, while copy keeps every other field.
        return receiver.copy(deliveries = deliveries, isDeliveryLoading = false, isLoading = false)
    }
}
