package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that calls viewModel.postSync().
 *
 * @property viewModel MVI ViewModel
 */
class MviIntentsSuspendLambda(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<*>) -> Unit {

    /**
     * The collector is ignored; invoking only calls postSync on the view model and emits nothing.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
