/*
 * Passes on only pairs whose action is FileAdded and silently drops the rest, so downstream code
 * can cast the action to FileAdded.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

internal class FilterIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        if (
            (value as Pair<FeedbackFormAction, FeedbackFormViewState>).first is FeedbackFormAction.FileAdded
        ) {
            collector.emit(value)
        }
    }

}
