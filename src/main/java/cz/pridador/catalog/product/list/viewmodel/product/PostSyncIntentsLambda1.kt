/*
 * Callable wrapper: invoking it with any collector calls postSync on the held view model and emits
 * nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

@JvmInline
value class PostSyncIntentsLambda1(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
