/*
 * Filters upstream down to ReasonClicked pairs via ValueIntentFilterCollector, emitting each kept
 * element unchanged and in order.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueIntentFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        return upstream.collect(ValueIntentFilterCollector(collector))
    }
}
