/*
 * Adapts a stream of form view states into a stream of reason set values, with ReasonMapCollector
 * taking the value from each state.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReasonFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<Value.SetValue> {

    /**
     * Each call collects source again, with a new mapping collector wrapping the caller's
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Value.SetValue>) {
        source.collect(ReasonMapCollector(collector))
    }
}
