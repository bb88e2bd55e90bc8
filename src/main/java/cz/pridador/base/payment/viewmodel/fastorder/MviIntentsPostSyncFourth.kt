/*
 * A suspend block that only calls postSync on the view model and never emits anything to the given
 * collector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncFourth(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        viewModel.postSync()
    }
}
