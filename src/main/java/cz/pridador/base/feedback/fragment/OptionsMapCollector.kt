/*
 * Takes the options list out of each form view state and emits it downstream.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class OptionsMapCollector(
    private val collector: FlowCollector<List<Value.BooleanValue>>
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // A state without form data or options is dropped rather than emitted as null, but an
        // empty list is non-null and is still emitted.
        val options = value.formItems.getData()?.options ?: return
        collector.emit(options)
    }
}
