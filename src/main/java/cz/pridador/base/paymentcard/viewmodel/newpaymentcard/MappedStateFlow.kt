/*
 * Flow adapter that maps a stream of CardFormInfo into StateModifier values for
 * NewPaymentCardViewState. It holds the view model so that each collector can build its modifiers
 * through it.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CardFormInitializeUseCase
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStateFlow(
    private val upstream: Flow<CardFormInitializeUseCase.CardFormInfo>,
    private val viewModel: NewPaymentCardViewModel,
) : Flow<StateModifier<NewPaymentCardViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<NewPaymentCardViewState>>) {
        // Each collect call starts its own upstream collection with a new MappedStateCollector.
        upstream.collect(MappedStateCollector(collector, viewModel))
    }
}
