/*
 * Adapts a Boolean collector so that each incoming value, whatever its type, is forwarded
 * downstream as true.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.FlowCollector

internal class MappedTrueCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val mappedValue = true
        collector.emit(mappedValue)
    }
}
