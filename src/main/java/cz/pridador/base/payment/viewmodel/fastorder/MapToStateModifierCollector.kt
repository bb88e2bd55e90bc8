/*
 * Maps each emitted payment-method list to a view-model state modifier that applies
 * SetPaymentMethodsModifier, and emits it downstream.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class MapToStateModifierCollector<T>(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>>,
    private val viewModel: FastOrderViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier(
                invoke = SetPaymentMethodsModifier(value as List<PaymentMethod>),
            ),
        )
    }
}
