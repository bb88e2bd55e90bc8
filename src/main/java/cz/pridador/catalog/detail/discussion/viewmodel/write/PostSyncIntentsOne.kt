/*
 * A suspending function that ignores the collector it is given and only calls postSync on the held
 * view model.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsOne(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
