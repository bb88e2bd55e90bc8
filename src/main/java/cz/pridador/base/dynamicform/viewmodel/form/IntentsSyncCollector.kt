package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsSyncCollector(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {

    // The collector is not used; invoking only triggers a sync of the view model.
    override suspend fun invoke(collector: FlowCollector<*>) {
        // Accepts a collector of any element type, so one instance fits any flow.
        viewModel.postSync()
    }
}
