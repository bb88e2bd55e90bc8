/*
 * Passes on from an upstream flow of action pairs only those whose first element is
 * FeedbackFormAction.OnBackClicked, dropping every other pair; the filtering happens inside the
 * wrapping collector as each value is emitted.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Processed intents flow that passes on only back-click intents.
 */
class ProcessedIntentFlow(
    private val upstream: Flow<Pair<out FeedbackFormAction, *>>,
) : Flow<Pair<out FeedbackFormAction, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<out FeedbackFormAction, *>>) {
        upstream.collect(ProcessedIntentHandlerStateCollector(collector))
    }
}

class ProcessedIntentHandlerStateCollector(
    private val downstream: FlowCollector<Pair<out FeedbackFormAction, *>>,
) : FlowCollector<Pair<out FeedbackFormAction, *>> {

    override suspend fun emit(value: Pair<out FeedbackFormAction, *>) {
        // The second element of the pair is never inspected and goes downstream unchanged.
        if (value.first is FeedbackFormAction.OnBackClicked) {
            downstream.emit(value)
        }
    }
}
