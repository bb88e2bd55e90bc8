/*
 * Converts form event pairs into form-loading parameters, each built from the event's isDialog
 * flag and params. There is one output per input, in order, and the pair's second element is
 * unused.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.LoadFormForRenderDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProcessedIntentsMapFlow(
    private val source: Flow<Pair<FormEvent, *>>,
) : Flow<LoadFormForRenderDataUseCase.LoadFormParams> {
    override suspend fun collect(collector: FlowCollector<LoadFormForRenderDataUseCase.LoadFormParams>) {
        source.collect(ProcessedIntentsMapCollector(collector))
    }

    public class ProcessedIntentsMapCollector(
        private val collector: FlowCollector<LoadFormForRenderDataUseCase.LoadFormParams>,
    ) : FlowCollector<Pair<FormEvent, *>> {
        override suspend fun emit(value: Pair<FormEvent, *>) {
            // The cast targets FormEvent.ViewInitialized. A pair holding any other event type
            // throws ClassCastException and aborts the collection, so only that type may reach
            // this collector.
            val event = value.first as FormEvent.ViewInitialized
            collector.emit(LoadFormForRenderDataUseCase.LoadFormParams(event.isDialog, event.params))
        }
    }
}
