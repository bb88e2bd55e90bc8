/*
 * Wraps a view model as a suspend callable. Each invoke calls that view model's postSync and emits
 * nothing to the given collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsLambda(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<ProductListAction>) {
        viewModel.postSync()
    }
}
