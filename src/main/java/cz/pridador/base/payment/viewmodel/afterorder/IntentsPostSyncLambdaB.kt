/*
 * A suspend callable that ignores the collector it is given, emits nothing, and only calls
 * postSync on the held view model.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambdaB(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
