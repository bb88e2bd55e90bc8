package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the comment value of the feedback form items
 */
class CommentFlow(
    private val flow: Flow<FeedbackFormViewState>,
) : Flow<Value.TextValue> {
    /**
     * Each collect starts a separate collection of the wrapped flow, so every collector gets its
     * own states.
     */
    override suspend fun collect(collector: FlowCollector<Value.TextValue>) =
        flow.collect(CommentFlowCollector(collector))
}
