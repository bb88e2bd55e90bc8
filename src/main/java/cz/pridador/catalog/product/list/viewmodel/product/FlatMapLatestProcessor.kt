/*
 * For each intent pair, raises the view model's counter and then emits the first result of the
 * wrapped flow, running a post-sync step when that flow starts.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class FlatMapLatestProcessor(
    private val viewModel: ProductListViewModel,
    private val flow: Flow<Any?>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, intentTuple: Pair<*, *>) {
        // The counter rises before the flow is collected, so it grows even when the flow emits
        // nothing.
        viewModel.increaseCounter()
        // Because of take(1), collection stops after the first result, which cancels the upstream
        // once it has emitted.
        collector.emitAll(
            StartedResultFlow(
                flow.onStart(MviIntentsPostSyncCoroutine(viewModel))
            ).take(1)
        )
    }
}
