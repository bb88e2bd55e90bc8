/*
 * Turns each picked pair of attachment field and attachment value into a form-state modifier, then
 * emits it to the downstream collector it wraps.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentValueCollector(
    private val collector: FlowCollector<StateModifier<DynamicFormViewState>>,
    private val viewModel: DynamicFormViewModel
) :
    FlowCollector<Pair<DynamicFormValue.Attachment, Value.AttachmentValue>> {
    override suspend fun emit(value: Pair<DynamicFormValue.Attachment, Value.AttachmentValue>) {
        // The value is first put into a copy of the field, so onValueChanged receives the whole
        // updated field with its other properties unchanged.
        collector.emit(
            viewModel.onValueChanged(value.component1().copy(value = value.component2()))
        )
    }
}
