/*
 * Filters a stream of form events paired with extra data down to file picked events, passing each
 * matching pair on unchanged and dropping the rest without buffering.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentFilterFlow(
    private val upstream: Flow<Pair<FormEvent, *>>
) : Flow<Pair<FormEvent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, *>>) {
        upstream.collect(ProcessedIntentFilterCollector(collector))
    }

    private class ProcessedIntentFilterCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only the pair's first element is tested; the second element passes through as is.
            if ((value as Pair<*, *>).first is FormEvent.OnFilePicked) {
                collector.emit(value)
            }
        }

    }
}
