package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector passing on the email value of the feedback form items, skipping states without one
 */
class EmailFlowCollector(
    private val collector: FlowCollector<Value.TextValue>,
) : FlowCollector<FeedbackFormViewState> {
    /**
     * States without form data or without an email emit nothing. Repeated equal emails are still
     * passed on each time.
     */
    override suspend fun emit(value: FeedbackFormViewState) =
        value.formItems.getData()?.email?.let { collector.emit(it) } ?: Unit
}
