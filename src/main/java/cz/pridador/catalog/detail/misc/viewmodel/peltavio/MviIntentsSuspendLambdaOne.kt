package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MviIntentsSuspendLambdaOne(
    private val viewModel: PeltaVioViewModel
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * Ignores the collector; each call just runs the view model's postSync.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        with(viewModel) { postSync() }
    }
}
