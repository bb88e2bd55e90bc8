package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsSyncCollectorCopy(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {

    // The collector is not used; invoking only triggers a sync of the view model.
    override suspend fun invoke(collector: FlowCollector<*>) {
        // Same as IntentsSyncCollector: accepts any collector and only posts a sync.
        viewModel.postSync()
    }
}
