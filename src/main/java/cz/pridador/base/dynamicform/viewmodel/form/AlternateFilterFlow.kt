/*
 * Passes through only the pairs from the source flow whose first element is an
 * OnAttachmentValuePicked event, and drops all others. Each collect starts a new collection of the
 * source.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlternateFilterFlow(
    private val source: Flow<Pair<*,*>>
): Flow<Pair<*,*>> {

    class AlternateFilterCollector(
        private val collector: FlowCollector<Pair<*,*>>
    ): FlowCollector<Pair<*,*>> {
        override suspend fun emit(value: Pair<*, *>) {
            // The second element is never checked, so its type has no effect on filtering.
            if (value.first is FormEvent.OnAttachmentValuePicked) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(AlternateFilterCollector(collector))
    }
}
