/*
 * Suspends on the wrapped view model's postSync whenever invoked, whatever flow collector is
 * passed in as the argument.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class InitialIntentsPostSync(private val viewModel: MviViewModel<PaymentCardAction, NewPaymentCardViewState>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
