/*
 * Builds a lambda that ignores its flow collector and calls postSync on the given view model.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal object IntentsPostSyncLambda {
  operator fun invoke(viewModel: MviViewModel<*, *>): suspend (FlowCollector<*>) -> Unit =
    { viewModel.postSync() }
}
