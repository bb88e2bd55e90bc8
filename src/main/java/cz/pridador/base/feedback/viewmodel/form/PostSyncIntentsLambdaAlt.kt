/*
 * Suspending callable that leaves the passed collector unused and only triggers postSync on the
 * held view model.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsLambdaAlt(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
