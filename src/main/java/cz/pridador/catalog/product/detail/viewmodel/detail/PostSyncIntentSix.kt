package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Flow start action that synchronously posts the view model's current state. */
internal class PostSyncIntentSix(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector is never used: this start action emits nothing and only posts the current
     * state.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
