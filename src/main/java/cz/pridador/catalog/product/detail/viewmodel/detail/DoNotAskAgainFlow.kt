/*
 * Exposes an untyped upstream as a Boolean stream, leaving each value's extraction to
 * DoNotAskAgainCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoNotAskAgainFlow(private val flow: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(DoNotAskAgainCollector(collector))
    }
}
