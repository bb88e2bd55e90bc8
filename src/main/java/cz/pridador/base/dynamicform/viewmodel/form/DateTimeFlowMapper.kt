/*
 * Turns each pair from the source flow into the DateTime value carried by its OnDateValueClicked
 * first element. It emits one value for each pair, in order.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DateTimeFlowMapper(
    private val source: Flow<Pair<*,*>>
): Flow<DynamicFormValue.DateTime> {

    class DateTimeValueCollector(
        private val collector: FlowCollector<DynamicFormValue.DateTime>
    ): FlowCollector<Pair<*,*>> {
        override suspend fun emit(value: Pair<*, *>) {
            // Precondition: every pair's first element must be OnDateValueClicked. Any other type
            // throws ClassCastException, which ends the collection.
            val clickedValue = value.first as FormEvent.OnDateValueClicked
            collector.emit(clickedValue.value)
        }
    }

    override suspend fun collect(collector: FlowCollector<DynamicFormValue.DateTime>) {
        source.collect(DateTimeValueCollector(collector))
    }
}
