/*
 * Wraps a source flow so that each collection sees only the OnViewLoaded pairs that
 * FilterViewIntentCollector lets through.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterViewIntentFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FilterViewIntentCollector(collector))
    }
}
