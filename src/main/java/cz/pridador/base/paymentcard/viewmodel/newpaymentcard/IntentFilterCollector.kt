/*
 * Wraps a collector so that only pairs whose first element is a PickAttachmentIntent reach it.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Every emitted value must be a Pair, or this cast throws ClassCastException.
        val x = value as Pair<*, *>
        if (x.first is CheckPermissionUseCase.PickAttachmentIntent) {
            collector.emit(value)
        }
    }
}
