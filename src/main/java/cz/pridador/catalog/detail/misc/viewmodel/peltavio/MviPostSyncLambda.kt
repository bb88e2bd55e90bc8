package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Suspend action that waits for the view model's postSync. */
internal fun <T> productClickedIntentsOnStart(
    viewModel: MviViewModel<*, *>,
): suspend FlowCollector<T>.() -> Unit = {
    viewModel.postSync()
}
