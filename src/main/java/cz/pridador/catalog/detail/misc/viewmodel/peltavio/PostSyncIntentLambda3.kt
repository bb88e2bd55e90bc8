/*
 * Invoking this lambda object triggers postSync on the wrapped view model; the collector argument
 * is accepted but never used.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentLambda3(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
