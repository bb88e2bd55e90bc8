package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MviIntentsSuspendLambdaTwo(
    private val viewModel: PeltaVioViewModel
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector is never used; invocation only triggers the view model's postSync.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        with(viewModel) { postSync() }
    }
}
