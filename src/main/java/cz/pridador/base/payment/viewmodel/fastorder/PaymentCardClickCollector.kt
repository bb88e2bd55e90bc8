/*
 * Turns each clicked payment method into a navigation state modifier. It asks the view model to
 * navigate to the payment picker for that payment and emits the modifier it gets back.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.navigation.command.PaymentPickerCommand
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class PaymentCardClickCollector<T>(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>>,
    private val viewModel: FastOrderViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a PaymentMethod, or the cast throws. Its id is converted with toInt
        // before being passed to the picker command.
        val item = value as PaymentMethod
        this.collector.emit(
            viewModel.navigate(PaymentPickerCommand(paymentId = item.id.toInt())),
        )
    }
}
