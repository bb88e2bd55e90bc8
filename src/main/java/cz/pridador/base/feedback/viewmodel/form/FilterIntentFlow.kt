/*
 * Filters a flow of action/state pairs down to FileAdded actions by routing every upstream
 * emission through a FilterIntentCollector. Matching pairs pass through unchanged.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIntentFlow(
    private val flow: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>,
) : Flow<Pair<FeedbackFormAction, FeedbackFormViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<FeedbackFormAction, FeedbackFormViewState>>,
    ) {
        flow.collect(
            FilterIntentCollector(
                collector = collector,
            ),
        )
    }

}
