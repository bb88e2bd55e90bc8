/*
 * Suspend function that ignores the collector it is given and only calls postSync on the view
 * model.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncCoroutineTwo(
    private val viewModel: ParamListViewModel
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
