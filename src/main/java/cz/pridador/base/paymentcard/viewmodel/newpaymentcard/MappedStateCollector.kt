/*
 * Converts each CardFormInfo from upstream into a state modifier that the view model builds around
 * a DialogStateModifier, then emits it downstream, one modifier per info.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CardFormInitializeUseCase
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStateCollector(
    private val collector: FlowCollector<StateModifier<NewPaymentCardViewState>>,
    private val viewModel: NewPaymentCardViewModel,
) : FlowCollector<CardFormInitializeUseCase.CardFormInfo> {
    override suspend fun emit(value: CardFormInitializeUseCase.CardFormInfo) {
        // viewModel.stateModifier turns the plain DialogStateModifier function into the
        // StateModifier type the downstream collector accepts.
        collector.emit(viewModel.stateModifier(stateModifier = DialogStateModifier(value)))
    }

}
