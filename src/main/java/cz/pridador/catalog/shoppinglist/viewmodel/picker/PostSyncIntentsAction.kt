package cz.pridador.catalog.shoppinglist.viewmodel.picker

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsAction(private val viewModel: MviViewModel<*, *>) {

    /**
     * Nothing is emitted to the collector; the only effect is viewModel.postSync().
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
