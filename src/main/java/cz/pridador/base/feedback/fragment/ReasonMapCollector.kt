/*
 * Takes the reason value out of each form view state and emits it downstream.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class ReasonMapCollector(
    private val collector: FlowCollector<Value.SetValue>
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // A state without form data, or whose reason is null, is dropped, so the collector
        // receives only non-null values and nothing for such states.
        val items = value.formItems.getData()?.reason ?: return
        collector.emit(items)
    }
}
