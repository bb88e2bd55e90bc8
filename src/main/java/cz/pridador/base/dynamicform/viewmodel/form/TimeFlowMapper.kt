/*
 * Maps each pair from the source flow into TimePickedParams for the time-picked use case. It takes
 * the value, hour and minute from the OnTimeValuePicked event in the pair's first element.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.TimePickedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeFlowMapper(
    private val source: Flow<Pair<*,*>>
): Flow<TimePickedUseCase.TimePickedParams> {

    class TimeUseCaseMapper(
        private val collector: FlowCollector<TimePickedUseCase.TimePickedParams>
    ): FlowCollector<Pair<*,*>> {
        override suspend fun emit(value: Pair<*, *>) {
            // Every incoming first element must be OnTimeValuePicked. Any other type throws
            // ClassCastException and ends the collection.
            val clickedValue = value.first as FormEvent.OnTimeValuePicked
            collector.emit(
                TimePickedUseCase.TimePickedParams(
                    clickedValue.value,
                    clickedValue.hour,
                    clickedValue.minute
                )
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<TimePickedUseCase.TimePickedParams>) {
        source.collect(TimeUseCaseMapper(collector))
    }
}
