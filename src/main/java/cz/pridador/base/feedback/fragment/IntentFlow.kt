/*
 * Turns each Unit from source into a FeedbackFormAction.OnBackClicked action, with
 * IntentMapCollector doing the mapping of each item.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFlow(
    private val source: Flow<Unit>
) : Flow<FeedbackFormAction.OnBackClicked> {

    /**
     * Each Unit from source becomes one action, in the same order.
     */
    override suspend fun collect(collector: FlowCollector<FeedbackFormAction.OnBackClicked>) {
        source.collect(IntentMapCollector(collector))
    }
}
