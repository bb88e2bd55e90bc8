/*
 * Adapts a stream of picked attachment pairs into a stream of state modifiers; nothing runs until
 * collect is called, and each collection subscribes to the source flow again.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentValueFlow(
    private val flow: Flow<Pair<DynamicFormValue.Attachment, Value.AttachmentValue>>,
    private val viewModel: DynamicFormViewModel
) :
    Flow<StateModifier<DynamicFormViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<DynamicFormViewState>>) {
        flow.collect(AttachmentValueCollector(collector, viewModel))
    }
}
