/*
 * Wraps a flow so that its collectors receive only pairs whose first element is a
 * PickAttachmentIntent.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        flow.collect(IntentFilterCollector(collector))
}
