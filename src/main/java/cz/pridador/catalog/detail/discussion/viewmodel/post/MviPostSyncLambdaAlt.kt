/*
 * Suspends on postSync of the given view model and returns its result, without touching the
 * collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private suspend fun MviPostSyncLambdaAlt(viewModel: MviViewModel<*, *>, collector: FlowCollector<*>) =
    viewModel.postSync()
