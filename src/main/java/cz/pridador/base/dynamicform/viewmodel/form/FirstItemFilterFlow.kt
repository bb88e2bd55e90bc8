/*
 * Wraps a source of form event pairs so that each collection subscribes to it again and sends
 * every pair through its own collector, like a filter operator.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards only pairs whose first element is a ViewInitialized event.
public class FirstItemFilterFlow(
    private val source: Flow<Pair<FormEvent, *>>,
) : Flow<Pair<FormEvent, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, *>>) {
        source.collect(FirstItemFilterCollector(collector))
    }

    public class FirstItemFilterCollector(
        private val collector: FlowCollector<Pair<FormEvent, *>>,
    ) : FlowCollector<Pair<FormEvent, *>> {
        override suspend fun emit(value: Pair<FormEvent, *>) {
            // The pair is forwarded unchanged, second element included. Any other event is
            // dropped, and nothing is emitted for it.
            if (value.first is FormEvent.OnViewInitialized) {
                collector.emit(value)
            }
        }
    }
}
