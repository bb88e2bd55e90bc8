/*
 * Filters upstream down to OptionChanged pairs via OptionIntentFilterCollector, emitting each kept
 * element unchanged and in order.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionIntentFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        return upstream.collect(OptionIntentFilterCollector(collector))
    }
}
