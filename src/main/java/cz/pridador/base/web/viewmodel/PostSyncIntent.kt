/*
 * Builds a collector lambda that ignores its receiver and calls postSync on the view model.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal fun PostSyncIntent(
    viewModel: MviViewModel<*, *>
): suspend FlowCollector<*>.() -> Unit = { viewModel.postSync() }
