/*
 * Maps form event pairs one for one to option-toggle parameters, copying the event's value and
 * option and ignoring the pair's second element. Emission runs in the collecting coroutine without
 * buffering.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.SetOptionToggleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OptionMapFlow(
    private val source: Flow<Pair<FormEvent, *>>,
) : Flow<SetOptionToggleUseCase.SetOptionToggleParams> {
    override suspend fun collect(collector: FlowCollector<SetOptionToggleUseCase.SetOptionToggleParams>) {
        source.collect(OptionMapCollector(collector))
    }

    public class OptionMapCollector(
        private val collector: FlowCollector<SetOptionToggleUseCase.SetOptionToggleParams>,
    ) : FlowCollector<Pair<FormEvent, *>> {
        override suspend fun emit(value: Pair<FormEvent, *>) {
            // A first element that is not an OnSetOptionClicked throws ClassCastException here and
            // ends the collection, so the source must carry only that event.
            val event = value.first as FormEvent.OnSetOptionClicked
            collector.emit(SetOptionToggleUseCase.SetOptionToggleParams(event.value, event.option))
        }
    }
}
