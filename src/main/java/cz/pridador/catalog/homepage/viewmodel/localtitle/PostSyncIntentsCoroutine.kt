/*
 * Wraps a view model so that it can be invoked as a suspend block that calls postSync.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsCoroutine internal constructor(
    private val viewModel: MviViewModel<*, *>,
) {
    /**
     * The collector argument is ignored, and only the view model's postSync runs.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
