/*
 * Adapts a flow of action and state pairs into a flow of directory paths by collecting through
 * FeedbackDirectoryPathCollector.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FeedbackDirectoryPathFlow(private val source: Flow<Pair<Any?, FeedbackFormViewState>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(FeedbackDirectoryPathCollector(collector))
}
