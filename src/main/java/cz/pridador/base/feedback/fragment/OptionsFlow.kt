/*
 * Adapts a stream of form view states into a stream of boolean option lists, with
 * OptionsMapCollector taking the list from each state.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionsFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<List<Value.BooleanValue>> {

    /**
     * The output type differs from the input, so each state goes through the mapping collector
     * before it reaches the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<List<Value.BooleanValue>>) {
        source.collect(OptionsMapCollector(collector))
    }
}
