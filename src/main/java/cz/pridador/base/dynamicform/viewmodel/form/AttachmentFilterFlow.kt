/*
 * Wraps an event-and-state flow so that downstream collectors see only add-file click events, and
 * every other event is dropped without being emitted. The filtering happens value by value inside
 * a private collector, which forwards each matching pair unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentFilterFlow(
    private val source: Flow<Pair<FormEvent, DynamicFormViewState>>
) : Flow<Pair<FormEvent, DynamicFormViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, DynamicFormViewState>>) {
        source.collect(
            AttachmentFilterCollector(
                collector
            )
        )
    }

    private class AttachmentFilterCollector(
        private val collector: FlowCollector<Pair<FormEvent, DynamicFormViewState>>
    ) : FlowCollector<Pair<FormEvent, DynamicFormViewState>> {

        override suspend fun emit(value: Pair<FormEvent, DynamicFormViewState>) {
            // Matching values keep the broad pair type, so a consumer that needs the narrower
            // event type must cast.
            if (value.first is FormEvent.OnAddFileClicked) {
                collector.emit(value)
            }
        }
    }
}
