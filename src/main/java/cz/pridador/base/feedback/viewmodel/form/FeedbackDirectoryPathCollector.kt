/*
 * Passes each state's feedback directory path downstream, dropping states where it is null and
 * ignoring the action half of the pair.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackDirectoryPathCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Pair<Any?, FeedbackFormViewState>> {
    override suspend fun emit(value: Pair<Any?, FeedbackFormViewState>) {
        value.second.feedbackDirectoryPath?.let {
            collector.emit(it)
        }
    }
}
