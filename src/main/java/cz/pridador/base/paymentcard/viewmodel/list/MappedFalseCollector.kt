/*
 * Adapts a Boolean collector so that every value reaching it, whatever its type, is forwarded as
 * false.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.FlowCollector

internal class MappedFalseCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val mappedValue = false
        collector.emit(mappedValue)
    }
}
