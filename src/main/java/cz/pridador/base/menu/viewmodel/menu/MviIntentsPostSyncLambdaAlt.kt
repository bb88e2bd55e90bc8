/*
 * Wraps a view model so that invoking this object runs its postSync().
 */
package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda function that calls viewModel.postSync() when invoked
 */
class MviIntentsPostSyncLambdaAlt(private val viewModel: MviViewModel<*, *>) {
    /**
     * Suspends until viewModel.postSync() returns, so the caller resumes only afterwards.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
