package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend lambda from MviViewModel.intents that calls postSync on the view model.
public class IntentsPostSyncLambda(
    private val viewModel: MviViewModel<*, *>,
) {
    /**
     * The collector is ignored. Each invocation only runs postSync, once.
     */
    public suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
