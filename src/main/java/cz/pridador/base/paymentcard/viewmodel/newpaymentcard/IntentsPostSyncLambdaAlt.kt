/*
 * Same behavior as IntentsPostSyncLambda but public: the returned lambda ignores its collector and
 * calls viewModel.postSync().
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

object IntentsPostSyncLambdaAlt {
    operator fun invoke(viewModel: MviViewModel<*, *>): suspend (FlowCollector<*>) -> Unit = {
        viewModel.postSync()
    }
}
