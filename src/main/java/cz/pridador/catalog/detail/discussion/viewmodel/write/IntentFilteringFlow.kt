/*
 * Wraps a source flow so that each collection routes values through IntentFilteringCollector, and
 * only Cancel-event pairs reach the caller.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilteringFlow<T>(
    private val source: Flow<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The source is collected again on every collect call, with a fresh filter each time.
        source.collect(
            collector = IntentFilteringCollector(
                collector = collector,
            ),
        )
    }

}
