package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda for the post sync action in [MviViewModel.intents].
 *
 * @param viewModel The MviViewModel to run [MviViewModel.postSync]
 */
internal class MviIntentsPostSyncLambda2(private val viewModel: MviViewModel<*, *>) {
    /**
     * The collector is never used. Nothing is emitted; only postSync runs.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
