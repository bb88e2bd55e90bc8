package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Action run on the intents flow collector; it posts the view model's state synchronously.
 */
internal fun intentsStart(
    viewModel: PeltaVioViewModel
): suspend FlowCollector<PeltaVioIntent>.() -> Unit = {
    viewModel.postSync()
}
