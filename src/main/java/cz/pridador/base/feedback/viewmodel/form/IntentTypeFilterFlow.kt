/*
 * Narrows a flow of action/state pairs to OnRetryClicked actions. Every collect runs the upstream
 * flow through an IntentTypeFilterCollector, leaving the element type and values untouched.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentTypeFilterFlow(
    private val flow: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>,
) : Flow<Pair<FeedbackFormAction, FeedbackFormViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<FeedbackFormAction, FeedbackFormViewState>>,
    ) {
        flow.collect(
            IntentTypeFilterCollector(
                collector = collector,
            ),
        )
    }

}
