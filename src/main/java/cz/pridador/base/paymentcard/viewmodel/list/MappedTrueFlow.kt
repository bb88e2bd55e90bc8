/*
 * Wraps any flow so that each upstream emission reaches the collector as true, through
 * MappedTrueCollector.
 */
package cz.pridador.base.paymentcard.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedTrueFlow(private val flow: Flow<*>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(MappedTrueCollector(collector))
    }
}
