/*
 * Emits, for each incoming boolean form value, whatever onToggle returns for a copy whose
 * innermost boolean is flipped. process wraps the upstream in a ToggleFlow, and its
 * ToggleCollector does the flip in emit before passing the callback result downstream. The flip is
 * built with copies, so the incoming value object is left unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanToggleUseCase<T>(val onToggle: (DynamicFormValue.Boolean) -> T) : UseCase<DynamicFormValue.Boolean, T> {

    override fun Flow<DynamicFormValue.Boolean>.process(): Flow<T> =
        ToggleFlow(this, this@BooleanToggleUseCase)

    class ToggleFlow<T>(
        private val upstream: Flow<Any>,
        private val useCase: BooleanToggleUseCase<T>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) =
            upstream.collect(ToggleCollector(collector, useCase))

        class ToggleCollector<T>(
            private val collector: FlowCollector<T>,
            private val useCase: BooleanToggleUseCase<T>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as DynamicFormValue.Boolean
                // The nested copies change only the innermost flag, so true reaches onToggle as
                // false and false reaches it as true, with every other field kept.
                collector.emit(useCase.onToggle(value.copy(value = value.value.copy(value = value.value.value.not()))))
            }
        }
    }
}
