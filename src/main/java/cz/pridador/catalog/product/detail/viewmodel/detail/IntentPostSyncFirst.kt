/*
 * Exposes the view model's postSync as a suspending invoke operator, callable like a function.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class IntentPostSyncFirst(private val viewModel: ProductDetailViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
