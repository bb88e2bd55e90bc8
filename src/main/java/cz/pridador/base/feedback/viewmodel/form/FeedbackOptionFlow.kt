/*
 * Wraps an upstream flow and turns each element into a FeedbackOption by routing every value
 * through OptionMapCollector, which expects OptionChanged pairs.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedbackOptionFlow<T>(
    private val upstream: Flow<T>,
) : Flow<FeedbackOption> {

    override suspend fun collect(collector: FlowCollector<FeedbackOption>) {
        return upstream.collect(OptionMapCollector(collector))
    }
}
