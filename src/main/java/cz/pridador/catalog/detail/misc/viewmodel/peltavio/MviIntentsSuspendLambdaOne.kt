package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MviIntentsSuspendLambdaOne(
    private val viewModel: PeltaVioViewModel
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * Ignores p1; each call just runs the view model's postSync.
     */
    override suspend fun invoke(p1: FlowCollector<*>) {
        with(viewModel) { postSync() }
    }
}
