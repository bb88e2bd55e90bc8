/*
 * Suspending callable that ignores the given collector and only calls postSync on the held view
 * model.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsLambda(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
