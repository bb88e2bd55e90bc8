/*
 * Lets through only pairs that carry an OnPaymentCardClicked action, by collecting its source
 * through IntentFilterCollector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFlow<T>(
    private val source: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this.source.collect(IntentFilterCollector(collector))
    }
}
