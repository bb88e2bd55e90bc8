/*
 * Narrows an event-and-state flow to set-option click events only, forwarding each match unchanged
 * and silently dropping everything else. The filtering lives in a private collector wrapped around
 * the downstream one, so nothing is read from the source until collect runs.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitFilterFlow(
    private val source: Flow<Pair<FormEvent, DynamicFormViewState>>,
) : Flow<Pair<FormEvent, DynamicFormViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<FormEvent, DynamicFormViewState>>) {
        source.collect(
            SubmitFilterCollector(
                collector
            )
        )
    }

    private class SubmitFilterCollector(
        private val collector: FlowCollector<Pair<FormEvent, DynamicFormViewState>>
    ) : FlowCollector<Pair<FormEvent, DynamicFormViewState>> {

        override suspend fun emit(value: Pair<FormEvent, DynamicFormViewState>) {
            if (value.first is FormEvent.OnSetOptionClicked) {
                collector.emit(value)
            }
        }
    }
}
