/*
 * Forwards a pair to the wrapped collector only when its first element is an OnPaymentCardSelected
 * event, and silently drops all other pairs.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.FlowCollector

internal class FirstIntentFilterCollector<T: Pair<*, *>>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T){
        if (value.first is AfterOrderEvent.OnPaymentCardSelected)
            collector.emit(value)
    }
}
