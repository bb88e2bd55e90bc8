/*
 * Adapts a stream of FeedbackFormViewState into a Flow<Boolean> by collecting the source through a
 * BackPressMapCollector that wraps the downstream collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowForwarder(
    private val source: Flow<FeedbackFormViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BackPressMapCollector(collector = collector))
    }
}
