/*
 * Turns a flow of FeedbackFormViewState into a Flow<Int> of comment validation states. The source
 * is collected only when the returned flow is collected.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<FeedbackFormViewState>.commentValidationStateFlow(): Flow<Int> =
    CommentValidationStateFlow(this)

private class CommentValidationStateFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call starts its own collection of the source and wraps the given collector,
        // so two collectors mean two source collections.
        source.collect(CommentValidationStateCollector(collector))
    }
}
