/*
 * Turns each add-file click, paired with the view state, into the attachment that the click
 * carries, and ignores the state half. The mapping is lazy and one-to-one: nothing runs until
 * collect is called, and each upstream value yields exactly one emission.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentMapFlow(
    private val source: Flow<Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>>
) : Flow<DynamicFormValue.Attachment> {

    override suspend fun collect(collector: FlowCollector<DynamicFormValue.Attachment>) {
        source.collect(
            AttachmentMapCollector(
                collector
            )
        )
    }

    private class AttachmentMapCollector(
        private val collector: FlowCollector<DynamicFormValue.Attachment>
    ) : FlowCollector<Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>> {

        override suspend fun emit(value: Pair<FormEvent.OnAddFileClicked, DynamicFormViewState>) {
            collector.emit(value.first.value)
        }
    }
}
