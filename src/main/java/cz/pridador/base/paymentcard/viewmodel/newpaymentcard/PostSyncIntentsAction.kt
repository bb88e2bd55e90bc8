/*
 * Suspending function object that, when invoked, calls postSync on the held view model and emits
 * nothing into the given collector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsAction(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<PaymentCardAction>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<PaymentCardAction>,
    ) {
        viewModel.postSync()
    }
}
