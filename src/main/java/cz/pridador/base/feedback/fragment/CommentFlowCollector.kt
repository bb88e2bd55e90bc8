package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector passing on the comment value of the feedback form items, skipping states without one
 */
class CommentFlowCollector(
    private val collector: FlowCollector<Value.TextValue>,
) : FlowCollector<FeedbackFormViewState> {
    /**
     * States without form data or without a comment emit nothing. Repeated equal comments are
     * still passed on each time.
     */
    override suspend fun emit(value: FeedbackFormViewState) =
        value.formItems.getData()?.comment?.let { collector.emit(it) } ?: Unit
}
