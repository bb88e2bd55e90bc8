/*
 * Fits the suspend function type that takes a FlowCollector of MviIntent, so it can be handed to
 * anything expecting that shape of job.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls [MviViewModel.postSync] on the given view model.
 */
class IntentsPostSyncJob(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<MviIntent>) -> Unit {
    /**
     * The star-projected viewModel type lets any MviViewModel be passed, whatever its type
     * arguments; invoking only calls postSync.
     */
    override suspend operator fun invoke(sender: FlowCollector<MviIntent>) {
        viewModel.postSync()
    }
}
