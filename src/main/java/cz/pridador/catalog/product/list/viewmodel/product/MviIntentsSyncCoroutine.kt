/*
 * Suspending function object that emits nothing to the flow collector it is given. Its only effect
 * is a postSync call on the wrapped view model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class MviIntentsSyncCoroutine(
    private val viewModel: MviViewModel<*, *>,
): suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
