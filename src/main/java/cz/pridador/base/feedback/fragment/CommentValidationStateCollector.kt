/*
 * Adapts a collector of Int so it can receive FeedbackFormViewState values, passing on only each
 * state's commentValidationState.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.FlowCollector

internal class CommentValidationStateCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<FeedbackFormViewState> {

    /**
     * Runs once per source state with no deduplication, so equal consecutive values are all
     * forwarded.
     */
    override suspend fun emit(value: FeedbackFormViewState) {
        downstream.emit(value.commentValidationState)
    }

}
