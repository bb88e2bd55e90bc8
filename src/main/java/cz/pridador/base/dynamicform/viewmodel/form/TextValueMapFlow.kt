/*
 * Maps form event pairs to number-change parameters typed for integer values, taking each event's
 * value and text. Every source pair yields exactly one output in the same order, and the pair's
 * second element is dropped.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.viewmodel.form.usecase.NumberValueChangeUseCase
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TextValueMapFlow(
    private val source: Flow<Pair<FormEvent, *>>,
) : Flow<NumberValueChangeUseCase.NumberValueChangedParams<Value.IntegerValue, DynamicFormValue.Integer>> {
    override suspend fun collect(collector: FlowCollector<NumberValueChangeUseCase.NumberValueChangedParams<Value.IntegerValue, DynamicFormValue.Integer>>) {
        source.collect(TextValueMapCollector(collector))
    }

    public class TextValueMapCollector(
        private val collector: FlowCollector<NumberValueChangeUseCase.NumberValueChangedParams<Value.IntegerValue, DynamicFormValue.Integer>>,
    ) : FlowCollector<Pair<FormEvent, *>> {
        override suspend fun emit(value: Pair<FormEvent, *>) {
            val event = value.first as FormEvent.OnIntegerValueChanged
            // The type arguments of the params are inferred from the declared collector type. The
            // incoming first element must be an OnIntegerValueChanged, or the cast above throws
            // ClassCastException and the collection stops.
            collector.emit(NumberValueChangeUseCase.NumberValueChangedParams(event.value, event.text))
        }
    }
}
