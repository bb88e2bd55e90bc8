/*
 * Exposes a flow of intent pairs as a flow of Booleans by sending each emission through
 * ShowOnlyWithoutAnswerEmitter.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowOnlyWithoutAnswerFlowForwarder(private val flow: Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ShowOnlyWithoutAnswerEmitter(collector))
    }
}
