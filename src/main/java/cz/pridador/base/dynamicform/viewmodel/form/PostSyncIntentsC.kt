/*
 * Invoking it calls postSync on the view model it holds and emits nothing into the collector it is
 * given.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsC(
    private val viewModel: MviViewModel<*, *>
) {

    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
