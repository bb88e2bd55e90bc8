/*
 * Invoking it calls postSync on the held view model and returns that call's result, ignoring the
 * collector argument.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsLambda(val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) = kotlin.run {
        viewModel.postSync()
    }
}
