/*
 * Maps each pair from the source flow into DatePickedParams for the date-picked use case. It
 * copies the value, year, month and day from the OnDateValuePicked event held as the pair's first
 * element.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.DatePickedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseCaseDateFlow(
    private val source: Flow<Pair<*,*>>
): Flow<DatePickedUseCase.DatePickedParams> {

    class DateUseCaseMapper(
        private val collector: FlowCollector<DatePickedUseCase.DatePickedParams>
    ): FlowCollector<Pair<*,*>> {
        override suspend fun emit(value: Pair<*, *>) {
            // Every first element must be OnDateValuePicked. Any other type throws
            // ClassCastException, which ends the collection of the source.
            val clickedValue = value.first as FormEvent.OnDateValuePicked
            collector.emit(
                DatePickedUseCase.DatePickedParams(
                    clickedValue.value,
                    clickedValue.year,
                    clickedValue.month,
                    clickedValue.day
                )
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<DatePickedUseCase.DatePickedParams>) {
        source.collect(DateUseCaseMapper(collector))
    }
}
