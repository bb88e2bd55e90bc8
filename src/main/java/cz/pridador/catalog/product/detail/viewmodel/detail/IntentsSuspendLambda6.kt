/*
 * Suspending callable that ignores its flow collector and only calls postSync on the view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class IntentsSuspendLambda6(private val viewModel: ProductDetailViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
