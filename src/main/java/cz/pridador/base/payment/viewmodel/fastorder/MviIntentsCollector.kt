/*
 * A suspend action that ignores the collector it receives and calls postSync on the view model;
 * its shape matches the action that Flow.onStart takes.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsPostSync(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        this.viewModel.postSync()
    }
}
