/*
 * Maps a stream of form events paired with extra data into text value change parameters. A private
 * collector reads the text change event of each pair and emits one parameter object holding its
 * value and typed text, keeping upstream order.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.viewmodel.form.usecase.TextValueChangeUseCase.TextValueChangedParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TextFieldFlow(
    private val upstream: Flow<Pair<FormEvent, *>>
) : Flow<TextValueChangedParams> {
    override suspend fun collect(collector: FlowCollector<TextValueChangedParams>) {
        upstream.collect(TextFieldMapCollector(collector))
    }

    private class TextFieldMapCollector<T>(
        private val collector: FlowCollector<TextValueChangedParams>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The upstream must hold only text change events; any other event fails with
            // ClassCastException when its fields are read.
            with(value as Pair<FormEvent.OnTextValueChanged, *>) {
                collector.emit(
                    TextValueChangedParams(
                        value = first.value,
                        textInput = first.text
                    )
                )
            }
        }
    }
}
