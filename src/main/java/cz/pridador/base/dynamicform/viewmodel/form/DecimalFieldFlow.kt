/*
 * Maps a stream of form events paired with extra data into number value change parameters.
 * Collecting it runs the upstream through a private collector that reads the decimal change event
 * of each pair and forwards its value together with the text the user typed. Each upstream element
 * yields exactly one emission, in the same order, with nothing buffered.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.viewmodel.form.usecase.NumberValueChangeUseCase.NumberValueChangedParams
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecimalFieldFlow(
    private val upstream: Flow<Pair<FormEvent, *>>
) : Flow<NumberValueChangedParams<Value.DecimalValue, DynamicFormValue.Decimal>> {
    override suspend fun collect(
        collector: FlowCollector<NumberValueChangedParams<Value.DecimalValue, DynamicFormValue.Decimal>>
    ) {
        upstream.collect(DecimalFieldMapCollector(collector))
    }

    private class DecimalFieldMapCollector<T>(
        private val collector: FlowCollector<NumberValueChangedParams<Value.DecimalValue, DynamicFormValue.Decimal>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only decimal change events may reach this point; reading the fields of any other
            // event throws ClassCastException, and the pair's second element is dropped.
            with(value as Pair<FormEvent.OnDecimalValueChanged, *>) {
                collector.emit(
                    NumberValueChangedParams(
                        value = first.value,
                        textInput = first.text
                    )
                )
            }
        }
    }
}
