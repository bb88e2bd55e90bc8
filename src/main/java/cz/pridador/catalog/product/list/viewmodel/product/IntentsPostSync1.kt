/*
 * Adapts a view model's postSync call to a suspend function over a flow collector, which it
 * ignores.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class IntentsPostSync1(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
