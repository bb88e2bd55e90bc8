/*
 * A suspending function object that calls postSync on its view model whenever it is invoked with
 * any collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentPostSyncAction3(private val viewModel: MviViewModel<*, *>): suspend (FlowCollector<*>) -> Unit {
    public override suspend operator fun invoke(collector: FlowCollector<*>) {
        // Nothing is emitted to the collector.
        viewModel.postSync()
    }
}
