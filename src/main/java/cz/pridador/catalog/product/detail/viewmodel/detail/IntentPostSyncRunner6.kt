/*
 * A suspending invokable that calls postSync on the held view model each time it runs, whatever
 * collector is passed.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class IntentPostSyncRunner6(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<Nothing?>) {
        viewModel.postSync()
    }
}
