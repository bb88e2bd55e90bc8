/*
 * Turns a stream of form events paired with extra data into boolean field values, emitting each
 * event's value through a wrapping collector.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFieldFlow(
    private val upstream: Flow<Pair<FormEvent, *>>
) : Flow<DynamicFormValue.Boolean> {
    override suspend fun collect(collector: FlowCollector<DynamicFormValue.Boolean>) {
        upstream.collect(BooleanFieldMapCollector(collector))
    }

    private class BooleanFieldMapCollector<T>(
        private val collector: FlowCollector<DynamicFormValue.Boolean>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The upstream must already hold only toggle events; any other event fails with
            // ClassCastException when its value is read, and the pair's second element is ignored.
            with(value as Pair<FormEvent.OnBooleanValueToggled, *>) {
                collector.emit(first.value)
            }
        }
    }

}
