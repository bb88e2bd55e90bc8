/*
 * Forwards only pairs whose action is OnRetryClicked, unchanged. Every other pair is dropped, so
 * the downstream collector sees retry clicks only.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

internal class IntentTypeFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        if ((value as Pair<FeedbackFormAction, FeedbackFormViewState>).first is FeedbackFormAction.OnRetryClicked) {
            collector.emit(value)
        }
    }

}
