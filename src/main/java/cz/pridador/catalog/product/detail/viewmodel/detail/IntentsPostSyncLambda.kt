/*
 * Invoking it calls postSync on the held view model and ignores the given collector, so nothing is
 * emitted.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
